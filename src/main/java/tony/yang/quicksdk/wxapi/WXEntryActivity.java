/*
 * A short-lived activity that WeChat opens to deliver its answers. onCreate hands the launching
 * intent to a WeChat API built with OfficialUtils.WX_APP_ID, and that API then calls onReq or
 * onResp on this class. Every path ends in finish, so the activity never stays open.
 */
package tony.yang.quicksdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.util.OfficialUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Hears WeChat's answers. A granted sign-in sends its code to onWechatCodeCallBack on the GL
 * thread; refused or cancelled answers send nothing.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If handleIntent returns false, the intent could not be handled, so the activity closes
        // at once instead of waiting for a handler.
        if (!WXAPIFactory.createWXAPI(this, OfficialUtils.WX_APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must hold: any other response type, or any errCode other than ERR_OK, falls
        // through to finish without calling the game.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Copied into a final local so the Runnable can still read it after onResp has
            // returned.
            final String code = ((SendAuth.Resp) resp).code;
            ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    AppActivity.onWechatCodeCallBack(code);
                }
            });
        }
        finish();
    }
}
