/*
 * Singleton wrapper over GameCenterSDK. init registers the app with the SDK, and the other calls
 * go through GameCenterSDK.getInstance(). A successful login passes ssoid and token to
 * AppUtils.sendThirdLogin as type 15. Pay results are only logged, role data passes through
 * unchanged, and exit hands off to QuickUtils.kill when the SDK calls exitGame.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps OPPO's game SDK: sign-in (type 15), pay, role report and exit.
 */
public class OPPOUtils {

    private static OPPOUtils instance;

    public static OPPOUtils getInstance() {
        if (instance == null) {
            instance = new OPPOUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        GameCenterSDK.init("OPPO_APP_SECRET_PLACEHOLDER", activity);
    }

    public void login(AppActivity activity) {
        GameCenterSDK.getInstance().doLogin(activity, new GameCenterSDK.ApiCallback() {
            @Override
            public void onSuccess(String ssoid, String token) {
                // The ssoid becomes the id in the third-login JSON.
                AppUtils.sendThirdLogin(15, ssoid, token);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failures are only logged; the game gets no login callback.
                LogUtils.e("oppo login fail:" + code + "," + msg);
            }
        });
    }

    /**
     * json needs orderId, amount (int, in fen), productName, productDesc and attach; bad JSON
     * pays nothing.
     */
    public void pay(AppActivity activity, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing key throws before doPay is called, so nothing is paid; e.g. an amount of
            // 600 is 6.00 in fen, and attach goes to the SDK as given.
            GameCenterSDK.getInstance().doPay(activity, object.getString("orderId"), object.getInt("amount"),
                    object.getString("productName"), object.getString("productDesc"), object.getString("attach"),
                    new GameCenterSDK.ApiCallback() {
                        @Override
                        public void onSuccess(String ssoid, String orderId) {
                            // Success and failure are both only logged; the game learns nothing of
                            // the pay result here.
                            LogUtils.e("oppo pay suc:" + orderId);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            LogUtils.e("oppo pay fail:" + code + "," + msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void ReportUserGameInfo(String data) {
        // data goes to the SDK unchanged.
        GameCenterSDK.getInstance().doReportUserGameInfoData(data);
    }

    public void exit(AppActivity activity) {
        GameCenterSDK.getInstance().onExit(activity, new GameCenterSDK.GameExitCallback() {
            @Override
            public void exitGame() {
                // Runs only when the SDK calls exitGame.
                QuickUtils.getInstance().kill();
            }
        });
    }
}
