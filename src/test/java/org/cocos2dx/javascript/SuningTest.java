/*
 * Checks the Suning channel (17). Sign-in must answer with a non-empty id. Role reports and pay
 * must pass their two string arguments unchanged and in order into SNGameSDK's recorded arrays.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.suning.sdk.SNGameSDK;

import org.junit.Test;

public class SuningTest extends BridgeTest {

    @Test
    public void signInAnswersTheAccount() throws Exception {
        bridge("openThirdLogin", 17);
        assertEquals(false, lastLogin(17).getString("id").isEmpty());
    }

    @Test
    public void roleAndPayReachTheSdk() throws Exception {
        bridge("suningReportRoleInfo", "levelUp", "{\"roleId\":\"7\"}");
        assertArrayEquals(new String[]{"levelUp", "{\"roleId\":\"7\"}"}, SNGameSDK.roles.get(SNGameSDK.roles.size() - 1));
        bridge("suningPay", "user7", "60钻石");
        assertArrayEquals(new String[]{"user7", "60钻石"}, SNGameSDK.orders.get(SNGameSDK.orders.size() - 1));
    }
}
