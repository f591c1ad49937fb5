/*
 * Checks the BSGameSdk paths of the bridge. A type 19 sign-in answers with the SDK's uid, and
 * thirdLogout clears it. Pay reaches the SDK only when amount can be read as a number, and role
 * info passes through unchanged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blackshark.gamesdk.BSGameSdk;

import org.junit.Test;

public class HeishaTest extends BridgeTest {

    @Test
    public void signInAndOut() throws Exception {
        bridge("openThirdLogin", 19);
        assertEquals(BSGameSdk.uid, lastLogin(19).getString("id"));
        bridge("thirdLogout");
        // After thirdLogout the SDK holds no uid.
        assertNull(BSGameSdk.uid);
    }

    @Test
    public void payAndRoleReachTheSdkAndBadJsonPaysNothing() throws Exception {
        bridge("heishaPay", "{\"orderId\":\"h1\",\"amount\":600,\"productName\":\"60钻石\"}");
        assertEquals("h1", BSGameSdk.orders.get(BSGameSdk.orders.size() - 1)[0]);
        int before = BSGameSdk.orders.size();
        // An amount of "many" can't be read as a number, so no order is placed even though the
        // other fields are fine.
        bridge("heishaPay", "{\"orderId\":\"h2\",\"amount\":\"many\",\"productName\":\"x\"}");
        assertEquals(before, BSGameSdk.orders.size());
        bridge("heishaReportRole", "{\"roleId\":\"7\"}");
        assertEquals("{\"roleId\":\"7\"}", BSGameSdk.roles.get(BSGameSdk.roles.size() - 1));
    }
}
