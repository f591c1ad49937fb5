/*
 * Tests the vivo channel (12). A purchase must carry the zone argument and the openId from the
 * sign-in before it. After VIVOUtils is reset, buying must be refused with a sign-in-first toast.
 * Role info must reach VivoUnionSDK unchanged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.util.VIVOUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VIVOTest extends BridgeTest {

    @Test
    public void signInThenBuyWithTheAccount() throws Exception {
        bridge("openThirdLogin", 12);
        String openId = lastLogin(12).getString("id");
        bridge("vivoBuy", "zone9");
        String[] order = VivoUnionSDK.orders.get(VivoUnionSDK.orders.size() - 1);
        assertEquals("zone9", order[0]);
        assertEquals(openId, order[1]);
    }

    @Test
    public void buyWithoutSignInIsRefused() throws Exception {
        // After fresh on VIVOUtils, vivoBuy must add no order and show the toast asking to sign in
        // first.
        fresh(VIVOUtils.class);
        int before = VivoUnionSDK.orders.size();
        bridge("vivoBuy", "zone9");
        assertEquals(before, VivoUnionSDK.orders.size());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReachesTheSdk() throws Exception {
        bridge("vivoReportRoleInfo", "role7");
        assertEquals("role7", VivoUnionSDK.roles.get(VivoUnionSDK.roles.size() - 1));
    }
}
