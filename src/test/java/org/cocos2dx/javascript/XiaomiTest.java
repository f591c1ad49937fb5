/*
 * Tests the Xiaomi channel (16). Sign-in must answer only after togglePrivacyAgreement true. Pay
 * orders must land in MiCommplatform's list under their cpOrderId, while an order missing amount
 * and productName is refused. Role info must pass through unchanged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class XiaomiTest extends BridgeTest {

    @Test
    public void signInWorksOnlyAfterTheAgreement() throws Exception {
        // A fresh MiCommplatform has no agreement yet, so the first sign-in must send no login
        // callback.
        fresh(MiCommplatform.class);
        bridge("openThirdLogin", 16);
        assertNull(last("onThirdLoginCallBack"));
        bridge("togglePrivacyAgreement", true);
        bridge("openThirdLogin", 16);
        lastLogin(16);
    }

    @Test
    public void payAndRoleReachTheSdkAndBadJsonPaysNothing() throws Exception {
        MiCommplatform sdk = MiCommplatform.getInstance();
        bridge("xiaomiPay", "{\"cpOrderId\":\"x1\",\"amount\":600,\"productName\":\"60钻石\"}");
        assertEquals("x1", sdk.orders.get(sdk.orders.size() - 1)[0]);
        int before = sdk.orders.size();
        bridge("xiaomiPay", "{\"cpOrderId\":\"x2\"}");
        assertEquals(before, sdk.orders.size());
        bridge("xiaomiReportRole", "{\"roleId\":\"7\"}");
        assertEquals("{\"roleId\":\"7\"}", sdk.roles.get(sdk.roles.size() - 1));
    }
}
