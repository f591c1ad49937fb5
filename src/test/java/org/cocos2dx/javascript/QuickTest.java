/*
 * Tests the Quick SDK channel (21) through JSON-array calls against the Payment and User stubs.
 * Sign-in must answer with the account's UID and token. Pay must turn the order JSON and the ROLE
 * JSON into one order and one role, and role reports must carry the upgrade flag. Logout must
 * clear the account, an account switch must reach the game, and exit must show one dialog per
 * channel.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.cocos2dx.javascript.util.QuickUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuickTest extends BridgeTest {

    /**
     * One role as the game sends it. The pay and report tests wrap it with JSONObject.quote so
     * that it travels as a single JSON string argument.
     */
    private static final String ROLE = "{\"nickName\":\"阿飞\",\"uid\":\"7\",\"gold\":\"100\",\"vipLevel\":\"1\",\"level\":\"3\",\"createTime\":\"1700000000\"}";

    @Test
    public void loginAfterInitSignsInANewAccount() throws Exception {
        call("[\"openThirdLogin\",21]");
        JSONObject login = lastLogin(21);
        assertEquals(User.getInstance().account.getUID(), login.getString("id"));
        assertEquals(User.getInstance().account.getToken(), login.getString("token"));
    }

    @Test
    public void loginBeforeInitIsRefused() throws Exception {
        // After fresh on QuickUtils, sign-in must show the not-initialized toast and send no login
        // callback.
        fresh(QuickUtils.class);
        call("[\"openThirdLogin\",21]");
        assertEquals("初始化未完成", ShadowToast.getTextOfLatestToast());
        assertNull(last("onThirdLoginCallBack"));
    }

    @Test
    public void payHandsTheOrderAndRoleOver() throws Exception {
        int before = Payment.getInstance().orders.size();
        // The order JSON is escaped twice: once for Java source and once as a string inside the
        // bridge's JSON array.
        call("[\"quickPay\",\"{\\\"orderId\\\":\\\"o1\\\",\\\"goodsName\\\":\\\"钻石\\\",\\\"count\\\":2,\\\"price\\\":6.0,"
                + "\\\"goodsID\\\":\\\"g1\\\",\\\"productName\\\":\\\"60钻石\\\",\\\"extrasParams\\\":\\\"x\\\"}\"," + JSONObject.quote(ROLE) + "]");
        assertEquals(before + 1, Payment.getInstance().orders.size());
        // Because the count was taken first, the new order sits at index before. Its fields use
        // the SDK's own names: orderId arrives as cpOrderID, price as amount and productName as
        // goodsDesc.
        java.util.Map<String, Object> order = Payment.getInstance().orders.get(before).fields;
        assertEquals("o1", order.get("cpOrderID"));
        assertEquals(2, order.get("count"));
        assertEquals(6.0, order.get("amount"));
        assertEquals("60钻石", order.get("goodsDesc"));
        assertEquals("阿飞", Payment.getInstance().roles.get(before).fields.get("gameRoleName"));
        // An order holding only an orderId must be refused, so the count stays at before + 1.
        call("[\"quickPay\",\"{\\\"orderId\\\":\\\"o2\\\"}\"," + JSONObject.quote(ROLE) + "]");
        assertEquals(before + 1, Payment.getInstance().orders.size());
    }

    @Test
    public void reportRoleSendsTheRoleWithItsUpgradeFlag() throws Exception {
        int before = User.getInstance().roles.size();
        call("[\"quickReportRole\",true," + JSONObject.quote(ROLE) + "]");
        GameRoleInfo role = User.getInstance().roles.get(before);
        assertEquals("7", role.fields.get("gameRoleID"));
        // The role JSON names no server, so serverID must be the string 0.
        assertEquals("0", role.fields.get("serverID"));
        assertTrue(User.getInstance().upgrades.get(before));
        // A role JSON with only a uid must not be reported.
        call("[\"quickReportRole\",false,\"{\\\"uid\\\":\\\"7\\\"}\"]");
        assertEquals(before + 1, User.getInstance().roles.size());
    }

    @Test
    public void logoutForgetsTheAccountAndSwitchTellsTheGame() throws Exception {
        call("[\"openThirdLogin\",21]");
        call("[\"thirdLogout\"]");
        assertNull(User.getInstance().account);
        // Account switching is an SDK-side event, so the test fires it on the User stub. It then
        // idles the main looper, after which the game callback must report true.
        User.getInstance().switchAccount(activity);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, last("onBaiduChangeAccount")[0]);
    }

    @Test
    public void exitAsksEveryChannelWithItsDialog() throws Exception {
        call("[\"exit\"]");
        // Every channel's exit dialog title must have been shown, and the last dialog must carry
        // the game's own question.
        for (String title : new String[]{"vivo", "百度游戏", "OPPO", "小米游戏", "ROME", "退出"}) {
            assertTrue(title, dialogShown(title));
        }
        assertEquals("是否退出游戏?", String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
