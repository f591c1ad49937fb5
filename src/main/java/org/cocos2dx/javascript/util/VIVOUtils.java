/*
 * Connects the game to VivoUnionSDK through a single shared instance. init registers the account
 * callback that records the openId and reports the sign-in, so it must run before login, which
 * only opens the SDK's sign-in and gets its answer through that callback. buy relies on the
 * recorded openId, and exit ends the process through QuickUtils once the player confirms.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.AppActivity;

/**
 * Wraps VIVO's union game SDK: sign-in (type 12), role report, purchases and exit.
 */
public class VIVOUtils {

    private static VIVOUtils instance;

    /**
     * The signed-in account's openId; null until a sign-in.
     */
    private String openId;

    public static VIVOUtils getInstance() {
        if (instance == null) {
            instance = new VIVOUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoUnionSDK.AccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                // Kept for buy, which refuses to pay while this is null; a later sign-in
                // overwrites it.
                VIVOUtils.this.openId = openId;
                // 12 is the login type sent along with the openId and token.
                AppUtils.sendThirdLogin(12, openId, authToken);
            }
        });
    }

    public void login() {
        // Casts the context to Activity, so AppActivity.getContext must return the running
        // activity when this is called.
        VivoUnionSDK.login((Activity) AppActivity.getContext());
    }

    public void reportRoleInfo(String roleId) {
        VivoUnionSDK.reportRoleInfo(roleId);
    }

    /**
     * Buys for the zone with the signed-in account; not signed in, the player is told.
     */
    public void buy(String zoneId) {
        // Before any onVivoAccountLogin has run, openId is null, so no payment starts and a toast
        // is shown instead.
        if (openId == null) {
            ToastUtil.show("请先登录");
            return;
        }
        VivoUnionSDK.payV2((Activity) AppActivity.getContext(), zoneId, openId, new VivoUnionSDK.PayCallback() {
            @Override
            public void onVivoPayResult(int code, String msg) {
                // The pay result is only logged; the game gets no answer from here.
                LogUtils.e("vivo pay:" + code + "," + msg);
            }
        });
    }

    public void exit(Context context) {
        VivoUnionSDK.exit((Activity) context, new VivoUnionSDK.ExitCallback() {
            @Override
            public void onExitConfirm() {
                // Only the confirm path kills the process; if the player backs out of the exit
                // dialog, the game keeps running.
                QuickUtils.getInstance().kill();
            }
        });
    }
}
