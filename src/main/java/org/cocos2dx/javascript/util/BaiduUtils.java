/*
 * Singleton wrapper over BDGameSDK that turns the game's calls and JSON strings into SDK calls and
 * routes the answers back. init2 initialises the SDK and registers two listeners that report an
 * invalid session and an account change to AppActivity on the GL thread. A successful login goes
 * to AppUtils.sendThirdLogin as type 13. Pay and update results are only logged, and exit hands
 * off to QuickUtils.kill once the SDK answers. onResume and onPause forward the activity's
 * lifecycle to the SDK.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps Baidu's game SDK: sign-in (type 13), session and account answers, pay, role report,
 * update check and exit.
 */
public class BaiduUtils {

    private static BaiduUtils instance;

    public static BaiduUtils getInstance() {
        if (instance == null) {
            instance = new BaiduUtils();
        }
        return instance;
    }

    public void init2(Activity activity) {
        BDGameSDK.init(activity);
        // code and msg are ignored; every invalid-session answer becomes a bare
        // onBaiduSessionInvalid call.
        BDGameSDK.setSessionInvalidListener(new BDGameSDK.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onBaiduSessionInvalid();
                    }
                });
            }
        });
        BDGameSDK.setChangeAccountListener(new BDGameSDK.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                // Read on the callback's thread before posting, so the captured flag is the login
                // state at the time the change was reported; a non-null uid counts as logged in.
                final boolean isLogin = BDGameSDK.getLoginUid() != null;
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onBaiduChangeAccount(isLogin);
                    }
                });
            }
        });
    }

    public void onResume(Activity activity) {
        BDGameSDK.onResume(activity);
    }

    public void onPause(Activity activity) {
        BDGameSDK.onPause(activity);
    }

    public void login() {
        BDGameSDK.login(new BDGameSDK.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                // Any other code is only logged, so the game gets no login callback on failure.
                if (code != BDGameSDK.RESULT_SUCCESS) {
                    LogUtils.e("baidu login fail:" + code + "," + msg);
                    return;
                }
                AppUtils.sendThirdLogin(13, BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken());
            }
        });
    }

    public void logout() {
        BDGameSDK.logout();
    }

    public void exit(AppActivity activity) {
        BDGameSDK.gameExit(activity, new BDGameSDK.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                // The code is not checked, so any answer from the exit flow leads to kill.
                QuickUtils.getInstance().kill();
            }
        });
    }

    /**
     * payInfo needs orderId, productName, amount (in fen) and extInfo; bad JSON pays nothing.
     */
    public void pay(AppActivity activity, String payInfo) {
        try {
            JSONObject object = new JSONObject(payInfo);
            // A missing key throws before BDGameSDK.pay is called, so nothing is paid; e.g. an
            // amount of 600 is 6.00 in fen.
            BDGameSDK.pay(activity, object.getString("orderId"), object.getString("productName"),
                    object.getLong("amount"), object.getString("extInfo"), new BDGameSDK.ResultListener() {
                        @Override
                        public void onResult(int code, String msg) {
                            LogUtils.e("baidu pay:" + code + "," + msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportUserData(String roleInfo) {
        BDGameSDK.reportUserData(roleInfo);
    }

    public void queryGameUpdateInfo(AppActivity activity) {
        // Needs AppActivity.appInfo to be set beforehand, because its version code is read here.
        BDGameSDK.queryGameUpdateInfo(activity, AppActivity.appInfo.getVersionCode(), new BDGameSDK.ResultListener() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.e("baidu update:" + code + "," + msg);
            }
        });
    }
}
