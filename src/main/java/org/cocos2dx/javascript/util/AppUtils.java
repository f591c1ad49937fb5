/*
 * Static helpers that read this package's version data into an AppInfo and deliver third-party
 * sign-in results to the game. BaiduUtils, HeishaUtils, HuaweiUtils, OPPOUtils and RomeUtils all
 * end a successful login in sendThirdLogin.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Reads this app's package info; null when the package manager does not know it.
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is widened to long for AppInfo; a JSONException while building
            // the JSON also yields null.
            return new AppInfo(info.packageName, info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            LogUtils.e("getAppInfo fail:" + e.getMessage());
            return null;
        }
    }

    /**
     * Sends {"loginType":type,"id":id,"token":token} to onThirdLoginCallBack on the GL thread, as
     * QuickUtils does for type 21.
     */
    public static void sendThirdLogin(final int type, final String id, final String token) {
        ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the GL thread, where Cocos runs the game, so onThirdLoginCallBack is
                    // called there. For example, type 13, id "u1" and token "t1" give
                    // {"loginType":13,"id":"u1","token":"t1"}, and a null id or token drops that
                    // key, because JSONObject.put removes a key given null.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("loginType", type);
                    jsonObject.put("id", id);
                    jsonObject.put("token", token);
                    AppActivity.onThirdLoginCallBack(type, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
