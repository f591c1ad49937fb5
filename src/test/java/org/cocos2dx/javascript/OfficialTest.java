/*
 * Checks the official build's WeChat and ad-report paths. Sign-in on channel 18 and WeChat pay
 * must both end in the not-installed toast, because no WeChat app is present. WXEntryActivity must
 * forward only an accepted auth code to the game. TurboAgent and BaiduAction must receive their
 * reports, and malformed input must record nothing in either list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.mobads.action.BaiduAction;
import com.kwai.monitor.log.TurboAgent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.util.TipJson;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tony.yang.quicksdk.wxapi.WXEntryActivity;

public class OfficialTest extends BridgeTest {

    /**
     * Plays WeChat's answer to an auth request. It builds a SendAuth.Resp with the given error
     * code and code, hands it to a fully set-up WXEntryActivity, then idles the main looper. The
     * idle lets anything the activity posted there, such as the game callback, run before the
     * caller asserts.
     */
    private static void answerFromWechat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatLoginWithoutWechatShowsTheTip() throws Exception {
        bridge("openThirdLogin", 18);
        assertEquals(TipJson.getInstance(activity).getNot_install_this_app(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatsCodeReachesTheGameAndARefusalSendsNone() {
        // A denied auth with a null code must send no onWechatCodeCallBack at all. The accepted
        // answer after it must then be the code the game last received.
        answerFromWechat(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertNull(last("onWechatCodeCallBack"));
        answerFromWechat(BaseResp.ErrCode.ERR_OK, "code-1");
        assertEquals("code-1", last("onWechatCodeCallBack")[0]);
    }

    @Test
    public void wxPayWithoutWechatShowsTheTip() throws Exception {
        bridge("wxPay", "{\"partnerId\":\"p\",\"prepayId\":\"w1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}");
        assertEquals(TipJson.getInstance(activity).getNot_install_this_app(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionsReachTheirReportersAndBadJsonReportsNothing() throws Exception {
        bridge("reportKSAction", "{\"action\":\"pay\",\"value\":6}");
        // The value 6 must come back as 6.0, so it reaches TurboAgent as a floating-point number.
        assertEquals("pay:6.0", TurboAgent.actions.get(TurboAgent.actions.size() - 1));
        bridge("baiduOCPCReport", "{\"action\":\"REGISTER\",\"params\":{\"uid\":\"7\"}}");
        assertEquals("REGISTER:{\"uid\":\"7\"}", BaiduAction.actions.get(BaiduAction.actions.size() - 1));
        int ks = TurboAgent.actions.size();
        int bd = BaiduAction.actions.size();
        bridge("reportKSAction", "oops");
        // A Baidu report without params counts as bad input. Like the non-JSON report above it, it
        // must leave both lists at the sizes taken just before.
        bridge("baiduOCPCReport", "{\"action\":\"REGISTER\"}");
        assertEquals(ks, TurboAgent.actions.size());
        assertEquals(bd, BaiduAction.actions.size());
    }
}
