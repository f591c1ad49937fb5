/*
 * Checks the Baidu paths of the bridge from the game's side. A type 13 sign-in answers with the
 * SDK's uid and access token. Account change and session expiry reach the game's callbacks once
 * the main looper is idled. Pay reaches the SDK only with well-formed JSON, role info passes
 * through unchanged, and the update check logs that no newer version exists.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;

public class BaiduTest extends BridgeTest {

    @Test
    public void signInAnswersTheAccount() throws Exception {
        bridge("openThirdLogin", 13);
        assertEquals(BDGameSDK.getLoginUid(), lastLogin(13).getString("id"));
        assertEquals(BDGameSDK.getLoginAccessToken(), lastLogin(13).getString("token"));
    }

    @Test
    public void sessionAndAccountAnswersReachTheGame() throws Exception {
        BDGameSDK.changeAccount();
        // Runs what was posted to the main looper; until then the callback has not run and last
        // would not see it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, last("onBaiduChangeAccount")[0]);
        BDGameSDK.expireSession();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last("onBaiduSessionInvalid") != null);
    }

    @Test
    public void payAndRoleReachTheSdkAndBadJsonPaysNothing() throws Exception {
        bridge("baiduPay", "{\"orderId\":\"b1\",\"productName\":\"60钻石\",\"amount\":600,\"extInfo\":\"e\"}");
        // Element 2 of the last order must be "600", the JSON number 600 passed on as a string.
        assertEquals("600", BDGameSDK.orders.get(BDGameSDK.orders.size() - 1)[2]);
        int before = BDGameSDK.orders.size();
        // Truncated JSON: the order count must stay the same.
        bridge("baiduPay", "{\"orderId\":");
        assertEquals(before, BDGameSDK.orders.size());
        bridge("baiduReportRoleInfo", "{\"roleId\":\"7\"}");
        assertEquals("{\"roleId\":\"7\"}", BDGameSDK.roles.get(BDGameSDK.roles.size() - 1));
    }

    @Test
    public void updateCheckAsksWithThisVersionAndFindsNoneNewer() throws Exception {
        bridge("updateClient");
        String logs = org.robolectric.shadows.ShadowLog.getLogsForTag("AppActivity").toString();
        // One updateClient call runs both the Baidu and the Huawei update checks, and each logs
        // its answer under the AppActivity tag.
        assertTrue(logs, logs.contains("baidu update:-1,no version newer than 1"));
        assertTrue(logs, logs.contains("huawei update:false,no newer version"));
    }
}
