/*
 * Drives the OPPO channel through the bridge. Sign-in on channel 15 must answer with a non-empty
 * token. Pay and role reports must land in GameCenterSDK's recorded lists, and a pay request whose
 * JSON is an array must add no order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;

public class OPPOTest extends BridgeTest {

    @Test
    public void signInAnswersTheSsoid() throws Exception {
        bridge("openThirdLogin", 15);
        assertEquals(false, lastLogin(15).getString("token").isEmpty());
    }

    @Test
    public void payAndRoleReachTheSdkAndBadJsonPaysNothing() throws Exception {
        bridge("oppoPay", "{\"orderId\":\"p1\",\"amount\":600,\"productName\":\"60钻石\",\"productDesc\":\"钻石\",\"attach\":\"a\"}");
        assertEquals("p1", GameCenterSDK.orders.get(GameCenterSDK.orders.size() - 1)[0]);
        // Taking the count just before the bad call makes the check ignore whatever the static
        // list already holds.
        int before = GameCenterSDK.orders.size();
        bridge("oppoPay", "[]");
        assertEquals(before, GameCenterSDK.orders.size());
        bridge("oppoReportRoleInfo", "{\"roleId\":\"7\"}");
        assertEquals("{\"roleId\":\"7\"}", GameCenterSDK.roles.get(GameCenterSDK.roles.size() - 1));
    }
}
