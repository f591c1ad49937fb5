/*
 * Tests the YYB channel through YSDKApi. Both sign-in channels, 10 and 11, must answer with
 * YSDKApi's openId, and logout must clear it. mdsBuy must pass its three strings in order, and GDT
 * actions must reach GDTAction.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.qq.gdt.action.GDTAction;
import com.tencent.ysdk.api.YSDKApi;

import org.json.JSONObject;
import org.junit.Test;

public class YYBTest extends BridgeTest {

    @Test
    public void wechatAndQQSignInAnswerWithTheirType() throws Exception {
        bridge("openThirdLogin", 10);
        assertEquals(YSDKApi.openId, lastLogin(10).getString("id"));
        bridge("openThirdLogin", 11);
        assertEquals(YSDKApi.openId, lastLogin(11).getString("id"));
        bridge("thirdLogout");
        assertNull(YSDKApi.openId);
    }

    @Test
    public void buyReachesYSDK() throws Exception {
        bridge("mdsBuy", "1", "gem60", "60钻石");
        assertArrayEquals(new String[]{"1", "gem60", "60钻石"}, YSDKApi.purchases.get(YSDKApi.purchases.size() - 1));
    }

    @Test
    public void gameTimerSendsAnInstructionAtEachStart() throws Exception {
        bridge("toggleAntiAddictGameTimer", true);
        // Starting the timer must send an onYSDKAntiAddict instruction as a JSON string, which is
        // parsed here to check for playedSeconds. Turning it off must stop YSDKApi's timer.
        JSONObject info = new JSONObject((String) last("onYSDKAntiAddict")[0]);
        assertEquals(true, info.has("playedSeconds"));
        bridge("toggleAntiAddictGameTimer", false);
        assertFalse(YSDKApi.timerRunning);
    }

    @Test
    public void gdtActionIsLogged() throws Exception {
        bridge("reportGDTAction", "REGISTER");
        assertEquals("REGISTER", GDTAction.actions.get(GDTAction.actions.size() - 1));
    }
}
