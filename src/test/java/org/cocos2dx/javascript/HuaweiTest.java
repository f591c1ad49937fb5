/*
 * Checks the Huawei paths of the bridge against GameService and IapService. A type 14 sign-in
 * answers twice, and an unavailable service answers false and skips the second answer. Purchases
 * are made by productId or by name and amount; only paid ones report an order id, and owned
 * purchases can be fetched again. Switches such as GameService.available and IapService.paid are
 * static, so each test restores them in finally.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hms.iap.IapService;
import com.huawei.hms.jos.games.GameService;

import org.json.JSONObject;
import org.junit.Test;

public class HuaweiTest extends BridgeTest {

    @Test
    public void signInAnswersThePlayerTwice() throws Exception {
        bridge("openThirdLogin", 14);
        // Argument 1 of onHuaweiLoginCallBack is the player JSON; its playerId and accessToken
        // must match the id and token that onThirdLoginCallBack received.
        JSONObject player = new JSONObject((String) last("onHuaweiLoginCallBack")[1]);
        assertEquals(true, last("onHuaweiLoginCallBack")[0]);
        assertEquals(player.getString("playerId"), lastLogin(14).getString("id"));
        assertEquals(player.getString("accessToken"), lastLogin(14).getString("token"));
    }

    @Test
    public void failedSignInAnswersFalse() throws Exception {
        // A static switch, restored in finally so later tests sign in normally.
        GameService.available = false;
        try {
            bridge("openThirdLogin", 14);
        } finally {
            GameService.available = true;
        }
        assertEquals(false, last("onHuaweiLoginCallBack")[0]);
        // A failed sign-in must not reach onThirdLoginCallBack at all.
        assertNull(last("onThirdLoginCallBack"));
    }

    @Test
    public void payChoosesByThirdPartyIdAndOnlyPaidOrdersComeBack() throws Exception {
        bridge("huaweiPay", "{\"productId\":\"gem60\",\"thirdPartyId\":\"o1\"}");
        assertEquals("gem60", IapService.purchases.get(IapService.purchases.size() - 1).getString("productId"));
        // The purchase is placed but not paid, so no onHuaweiPayCallBack has come yet.
        assertNull(last("onHuaweiPayCallBack"));
        IapService.paid = true;
        try {
            // This JSON has no productId; the game's orderId o2 must travel as the purchase's
            // developerPayload.
            bridge("huaweiPay", "{\"productName\":\"60钻石\",\"amount\":\"6.00\",\"orderId\":\"o2\",\"thirdPartyId\":\"\"}");
        } finally {
            IapService.paid = false;
        }
        JSONObject purchase = IapService.purchases.get(IapService.purchases.size() - 1);
        assertEquals("o2", purchase.getString("developerPayload"));
        // The callback carries the purchase's own orderId, not the game's o2.
        assertEquals(purchase.getString("orderId"), last("onHuaweiPayCallBack")[0]);
        // Cleared so the next check can only pass on a callback made by
        // huaweiObtainOwnedPurchases.
        ShadowAppActivity.callbacks.clear();
        bridge("huaweiObtainOwnedPurchases");
        assertEquals(purchase.getString("orderId"), last("onHuaweiPayCallBack")[0]);
        int before = IapService.purchases.size();
        // Truncated JSON places no purchase.
        bridge("huaweiPay", "{\"productId\"");
        assertEquals(before, IapService.purchases.size());
    }

    @Test
    public void playerExtraInfoOnlyWhenSignedIn() throws Exception {
        // Signed out first, so asking for extra info without a player must give no callback.
        bridge("thirdLogout");
        bridge("getHuaweiPlayerExtraInfo");
        assertNull(last("onHuaweiPlayerExtraInfo"));
        bridge("openThirdLogin", 14);
        bridge("getHuaweiPlayerExtraInfo");
        assertEquals(lastLogin(14).getString("id"), new JSONObject((String) last("onHuaweiPlayerExtraInfo")[0]).getString("playerId"));
    }

    @Test
    public void gameTimerEventsReachTheService() throws Exception {
        // true sends a begin event to GameService and false an end event.
        bridge("toggleAntiAddictGameTimer", true);
        assertEquals("begin", GameService.gameEvents.get(GameService.gameEvents.size() - 1));
        bridge("toggleAntiAddictGameTimer", false);
        assertEquals("end", GameService.gameEvents.get(GameService.gameEvents.size() - 1));
    }
}
