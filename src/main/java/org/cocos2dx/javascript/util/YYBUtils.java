/*
 * Connects the game to Tencent's YSDKApi and to GDTAction through one shared instance. init must
 * run before the login calls, because it installs the listeners that carry every sign-in result
 * and anti-addiction instruction back to the game. loginWX and loginQQ only start a sign-in. buy
 * only logs its outcome, toggleTimer starts or stops the SDK's game timer, and reportGDTAction
 * logs an action by its id.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qq.gdt.action.GDTAction;
import com.tencent.ysdk.api.YSDKApi;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Wraps Tencent's YSDK (WeChat and QQ sign-in, purchases, anti-addiction timer) and GDT action
 * reporting.
 */
public class YYBUtils {

    private static YYBUtils instance;

    public static YYBUtils getInstance() {
        if (instance == null) {
            instance = new YYBUtils();
        }
        return instance;
    }

    /**
     * A sign-in answers onThirdLoginCallBack with the loginType that thirdLoginByType recorded
     * (10 WeChat, 11 QQ).
     */
    public void init(Activity activity) {
        YSDKApi.init(activity);
        YSDKApi.setUserListener(new YSDKApi.UserListener() {
            @Override
            public void onLoginNotify(String platform, int flag, String openId, String accessToken) {
                // A failed sign-in is logged with its platform and flag and goes no further.
                if (flag != YSDKApi.FLAG_SUCCESS) {
                    LogUtils.e("ysdk login fail:" + platform + "," + flag);
                    return;
                }
                // The type is read from AppActivity.loginType when the answer arrives, not worked
                // out from platform. It must therefore already hold the choice made before this
                // sign-in started.
                AppUtils.sendThirdLogin(AppActivity.loginType, openId, accessToken);
            }
        });
        YSDKApi.setAntiAddictListener(new YSDKApi.AntiAddictListener() {
            @Override
            public void onInstruction(final String info) {
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onYSDKAntiAddict(info);
                    }
                });
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are handed to YSDK unchanged.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    public void loginWX() {
        YSDKApi.login(YSDKApi.PLATFORM_WX);
    }

    public void loginQQ() {
        YSDKApi.login(YSDKApi.PLATFORM_QQ);
    }

    public void logout(Context context) {
        YSDKApi.logout();
    }

    public void buy(Context context, String zoneId, String productId, String productName) {
        YSDKApi.buy(context, zoneId, productId, productName, new YSDKApi.PayListener() {
            @Override
            public void onPayNotify(int flag, String msg) {
                // The pay outcome is only logged; no result reaches the game from here.
                LogUtils.e("ysdk pay:" + flag + "," + msg);
            }
        });
    }

    public void toggleTimer(Context context, boolean run) {
        // true starts the SDK's game timer and false stops it.
        if (run) {
            YSDKApi.startGameTimer(context);
        } else {
            YSDKApi.stopGameTimer(context);
        }
    }

    public void reportGDTAction(String actionId) {
        GDTAction.logAction(actionId);
    }
}
