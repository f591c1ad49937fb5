/*
 * Bridges the game to the MiCommplatform singleton, using a lazily created shared instance of its
 * own. onUserAgreed tells the SDK that the privacy agreement was accepted. login turns a
 * successful sign-in into sendThirdLogin, pay parses a JSON string into the three arguments
 * miUniPay takes, and exit ends the process through QuickUtils when the SDK's exit callback fires.
 */
package org.cocos2dx.javascript.util;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps Xiaomi's game SDK: the privacy agreement, sign-in (type 16), role report, pay and exit.
 */
public class XiaomiUtils {

    private static XiaomiUtils instance;

    public static XiaomiUtils getInstance() {
        if (instance == null) {
            instance = new XiaomiUtils();
        }
        return instance;
    }

    public void onUserAgreed(AppActivity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
    }

    public void login(AppActivity activity) {
        MiCommplatform.getInstance().miLogin(activity, new MiCommplatform.OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, String uid, String session) {
                // Any code other than CODE_SUCCESS is logged and dropped, so the game hears
                // nothing about the failure.
                if (code != MiCommplatform.CODE_SUCCESS) {
                    LogUtils.e("xiaomi login fail:" + code);
                    return;
                }
                AppUtils.sendThirdLogin(16, uid, session);
            }
        });
    }

    public void reportRole(AppActivity activity, String roleInfo) {
        // roleInfo is passed on as the raw string, without being parsed.
        MiCommplatform.getInstance().miUploadUserData(roleInfo);
    }

    /**
     * payInfo needs cpOrderId, amount (int, in fen) and productName; bad JSON pays nothing.
     */
    public void pay(AppActivity activity, String payInfo) {
        try {
            // getString and getInt throw JSONException for a missing key or an amount that can't
            // be read as a number, so miUniPay runs only when all three fields are present. For
            // example, amount 600 pays 600, and amount 6.5 becomes 6 through getInt.
            JSONObject object = new JSONObject(payInfo);
            MiCommplatform.getInstance().miUniPay(activity, object.getString("cpOrderId"), object.getInt("amount"),
                    object.getString("productName"), new MiCommplatform.OnPayProcessListener() {
                        @Override
                        public void finishPayProcess(int code) {
                            LogUtils.e("xiaomi pay:" + code);
                        }
                    });
        } catch (JSONException e) {
            // The parse failure is only printed, so the game gets no pay result.
            e.printStackTrace();
        }
    }

    public void exit(AppActivity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new MiCommplatform.OnExitListener() {
            @Override
            public void onExit(int code) {
                // Kills the process whatever code the SDK passes, because onExit never looks at
                // it.
                QuickUtils.getInstance().kill();
            }
        });
    }
}
