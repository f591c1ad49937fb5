/*
 * Singleton over RomeService for account, pay and role calls. initRequest prepares the service and
 * caches its device id. Both sign-in routes share loginCallback, which hands uid and token to
 * AppUtils.sendThirdLogin as type 20 and asks for a fresh image code on failure. Image codes reach
 * the game through onRomeLoginCallBack on the GL thread, and the game answers by calling login
 * with the code and captcha. Both pay entries funnel into one private pay that takes a channel
 * name.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.text.TextUtils;

import com.rome.sdk.RomeService;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the ROME platform's account, pay and role service: sign-in (type 20) by WeChat or by
 * image code, pay, role report and exit.
 */
public class RomeUtils {

    /**
     * The device id the service gave at initRequest; null before.
     */
    public static String deviceId;

    private static RomeUtils instance;

    public static RomeUtils getInstance() {
        if (instance == null) {
            instance = new RomeUtils();
        }
        return instance;
    }

    public void initRequest(Activity activity) {
        RomeService.prepare(activity);
        deviceId = RomeService.getDeviceId();
    }

    /**
     * Asks the service each time rather than returning the field cached by initRequest.
     */
    public String getDeviceId() {
        return RomeService.getDeviceId();
    }

    private final RomeService.Callback loginCallback = new RomeService.Callback() {
        @Override
        public void onResult(boolean success, String uid, String token) {
            // A failure logs the uid argument and goes straight to a new image code, so the game
            // can show it for another try.
            if (!success) {
                LogUtils.e("rome login fail:" + uid);
                requestImageCode();
                return;
            }
            AppUtils.sendThirdLogin(20, uid, token);
        }
    };

    public void wxLogin() {
        RomeService.wxLogin(loginCallback);
    }

    /**
     * Empty codes ask for a new image code; a wrong code is refused and a new one is issued.
     */
    public void login(AppActivity activity, String imgCode, String captcha) {
        // If either value is null or empty there is nothing to check, so a fresh image code is
        // requested instead of a login.
        if (TextUtils.isEmpty(imgCode) || TextUtils.isEmpty(captcha)) {
            requestImageCode();
        } else {
            RomeService.login(imgCode, captcha, loginCallback);
        }
    }

    private void requestImageCode() {
        RomeService.requestImageCode(new RomeService.Callback() {
            // The success flag is not read; the game receives imgStr and captcha exactly as the
            // service gave them.
            @Override
            public void onResult(boolean success, final String imgStr, final String captcha) {
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onRomeLoginCallBack(imgStr, captcha);
                    }
                });
            }
        });
    }

    public void logout() {
        RomeService.logout();
    }

    public void exit(AppActivity activity) {
        RomeService.exit(activity, new Runnable() {
            @Override
            public void run() {
                // Hands off to QuickUtils.kill once the service runs the exit Runnable.
                QuickUtils.getInstance().kill();
            }
        });
    }

    public void wxPay(String args) {
        // wxPay and pay differ only in the channel string passed on, "wx" or "rome".
        pay("wx", args);
    }

    public void pay(AppActivity activity, String args) {
        pay("rome", args);
    }

    /**
     * args needs orderId, amount (int, in fen) and productName; bad JSON pays nothing.
     */
    private void pay(String channel, String args) {
        try {
            JSONObject object = new JSONObject(args);
            // A missing key throws before RomeService.pay is called, so no order is sent. For
            // example, {"orderId":"R1","amount":600,"productName":"Gems"} through wxPay pays 600
            // fen on channel "wx", and the result is only logged.
            RomeService.pay(channel, object.getString("orderId"), object.getInt("amount"), object.getString("productName"),
                    new RomeService.Callback() {
                        @Override
                        public void onResult(boolean success, String orderId, String msg) {
                            LogUtils.e("rome pay:" + success + "," + orderId + "," + msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void commitRoleInfo(String roleInfo) {
        // roleInfo passes through unchanged.
        RomeService.commitRoleInfo(roleInfo);
    }
}
