/*
 * Routes the app's calls into SNGameSDK through one lazily created shared instance. init and the
 * activity lifecycle methods forward straight to the SDK. login passes a successful sign-in on to
 * AppUtils.sendThirdLogin, and buy starts a payment whose result is only logged. No state is kept
 * here beyond the instance itself.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.suning.sdk.SNGameSDK;

import org.cocos2dx.javascript.AppActivity;

/**
 * Wraps Suning's game SDK: sign-in (type 17), role report, pay and the lifecycle it needs.
 */
public class SuningUtils {

    private static SuningUtils instance;

    /**
     * Creates the instance on the first call; every later call returns that same one, and nothing
     * here clears it.
     */
    public static SuningUtils getInstance() {
        if (instance == null) {
            instance = new SuningUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        SNGameSDK.init(activity);
    }

    public void onCreate(Bundle savedInstanceState) { SNGameSDK.onCreate(savedInstanceState); }
    public void onStart() { SNGameSDK.onStart(); }
    public void onResume() { SNGameSDK.onResume(); }
    public void onPause() { SNGameSDK.onPause(); }
    public void onStop() { SNGameSDK.onStop(); }
    public void onRestart() { SNGameSDK.onRestart(); }
    public void onDestroy() { SNGameSDK.onDestroy(); }
    public void onNewIntent(Intent intent) { SNGameSDK.onNewIntent(intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { SNGameSDK.onActivityResult(requestCode, resultCode, data); }
    public void onConfigurationChange(Configuration newConfig) { SNGameSDK.onConfigurationChanged(newConfig); }

    public void login() {
        SNGameSDK.login(new SNGameSDK.Callback() {
            @Override
            public void onResult(boolean success, String userId, String token) {
                // A failed sign-in is only logged, so nothing reaches AppUtils.sendThirdLogin and
                // the game gets no answer for it.
                if (!success) {
                    LogUtils.e("suning login fail");
                    return;
                }
                // 17 is the login type sent along with the Suning user id and token.
                AppUtils.sendThirdLogin(17, userId, token);
            }
        });
    }

    /**
     * type tells the report's moment (enter game, create role, level up…).
     */
    public void uploadRoleInfo(AppActivity activity, String type, String roleInfo) {
        // type and roleInfo go to the SDK unchanged.
        SNGameSDK.uploadRoleInfo(type, roleInfo);
    }

    public void buy(String appUserId, String tips) {
        SNGameSDK.pay(appUserId, tips, new SNGameSDK.Callback() {
            @Override
            public void onResult(boolean success, String appUserId, String msg) {
                // Success and failure are both only logged here, so no pay result reaches the game
                // from this callback.
                LogUtils.e("suning pay:" + success + "," + appUserId + "," + msg);
            }
        });
    }
}
