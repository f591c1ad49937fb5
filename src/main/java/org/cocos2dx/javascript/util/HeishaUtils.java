/*
 * Singleton wrapper over BSGameSdk that turns the game's calls and JSON strings into SDK calls. A
 * successful login goes to AppUtils.sendThirdLogin as type 19, and pay results are only logged.
 * exit hands off to QuickUtils.kill when the SDK runs its Runnable. onResume, onStop and onDestroy
 * are forwarded from the activity lifecycle.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;

import com.blackshark.gamesdk.BSGameSdk;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps Black Shark's game SDK: sign-in (type 19), pay, role report, exit and its lifecycle.
 */
public class HeishaUtils {

    private static HeishaUtils instance;

    public static HeishaUtils getInstance() {
        if (instance == null) {
            instance = new HeishaUtils();
        }
        return instance;
    }

    public void login(AppActivity activity) {
        BSGameSdk.login(activity, new BSGameSdk.Callback() {
            @Override
            public void onResult(boolean success, String uid, String token) {
                // A failed login is only logged; the game receives no callback for it.
                if (!success) {
                    LogUtils.e("heisha login fail");
                    return;
                }
                AppUtils.sendThirdLogin(19, uid, token);
            }
        });
    }

    public void logout() {
        BSGameSdk.logout();
    }

    /**
     * json needs orderId, amount (int, in fen) and productName; bad JSON pays nothing.
     */
    public void pay(AppActivity activity, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing key throws before BSGameSdk.pay is called, so no order is sent. For
            // example, {"orderId":"A1","amount":600,"productName":"Gems"} pays 600 fen, and the
            // result is only logged.
            BSGameSdk.pay(activity, object.getString("orderId"), object.getInt("amount"), object.getString("productName"),
                    new BSGameSdk.Callback() {
                        @Override
                        public void onResult(boolean success, String orderId, String msg) {
                            LogUtils.e("heisha pay:" + success + "," + orderId + "," + msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportRole(String json) {
        BSGameSdk.reportRole(json);
    }

    public void exit() {
        // The cast needs AppActivity.getContext() to be an Activity; kill runs only when the SDK
        // runs the Runnable.
        BSGameSdk.exit((Activity) AppActivity.getContext(), new Runnable() {
            @Override
            public void run() {
                QuickUtils.getInstance().kill();
            }
        });
    }

    public void onResume() {
        BSGameSdk.onResume();
    }

    public void onStop() {
        BSGameSdk.onStop();
    }

    public void onDestroy() {
        BSGameSdk.onDestroy();
    }
}
