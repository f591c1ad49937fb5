/*
 * Covers the Rome channel (20) against the RomeService stub. It checks WeChat sign-in and logout,
 * sign-in by image code, and the device id learnt at start. It also checks that pay, WeChat pay
 * and role reports land in RomeService's recorded lists.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.rome.sdk.RomeService;

import org.cocos2dx.javascript.util.RomeUtils;
import org.junit.Test;

public class RomeTest extends BridgeTest {

    @Test
    public void wechatSignInAndOut() throws Exception {
        bridge("openThirdLogin", 20);
        assertEquals(RomeService.uid, lastLogin(20).getString("id"));
        bridge("thirdLogout");
        assertNull(RomeService.uid);
    }

    @Test
    public void imageCodeSignIn() throws Exception {
        // An empty code and captcha ask for a new challenge: the callback carries a Base64 image
        // string at index 0 and a captcha token at index 1.
        bridge("romeLogin", "", "");
        Object[] issued = last("onRomeLoginCallBack");
        // A wrong answer must not sign in and must issue a different captcha.
        bridge("romeLogin", "0", issued[1]);
        assertNull(last("onThirdLoginCallBack"));
        Object[] reissued = last("onRomeLoginCallBack");
        assertNotEquals(issued[1], reissued[1]);
        // The image string from the stub decodes to the answer text itself, so decoding it with
        // NO_WRAP gives the right code.
        bridge("romeLogin", new String(Base64.decode((String) reissued[0], Base64.NO_WRAP)), reissued[1]);
        assertEquals(RomeService.uid, lastLogin(20).getString("id"));
    }

    @Test
    public void deviceIdIsLearntAtStart() throws Exception {
        // getRomeDeviceId must both return the id and send it by callback.
        assertEquals(RomeUtils.deviceId, bridge("getRomeDeviceId"));
        assertEquals(RomeUtils.deviceId, last("onRomeDeviceIdCallBack")[0]);
        ShadowAppActivity.callbacks.clear();
        // Called directly, the callback must be posted to the main looper, so it is missing until
        // the looper is idled.
        AppActivity.getRomeDeviceId();
        assertNull("sent on the UI thread", last("onRomeDeviceIdCallBack"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RomeUtils.deviceId, last("onRomeDeviceIdCallBack")[0]);
    }

    @Test
    public void payRoleAndWxPayReachTheService() throws Exception {
        bridge("romePay", "{\"orderId\":\"r1\",\"amount\":600,\"productName\":\"60钻石\"}");
        // Element 0 of each recorded order names the route, rome or wx, and element 1 holds the
        // order id.
        assertEquals("rome", RomeService.orders.get(RomeService.orders.size() - 1)[0]);
        assertEquals("r1", RomeService.orders.get(RomeService.orders.size() - 1)[1]);
        bridge("wxPay", "{\"orderId\":\"r2\",\"amount\":600,\"productName\":\"60钻石\"}");
        assertEquals("wx", RomeService.orders.get(RomeService.orders.size() - 1)[0]);
        int before = RomeService.orders.size();
        // Truncated JSON must add no order.
        bridge("romePay", "{");
        assertEquals(before, RomeService.orders.size());
        bridge("romeReportRole", "{\"roleId\":\"7\"}");
        assertEquals("{\"roleId\":\"7\"}", RomeService.roles.get(RomeService.roles.size() - 1));
    }
}
