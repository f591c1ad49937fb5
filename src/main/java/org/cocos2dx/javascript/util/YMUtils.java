/*
 * Starts Umeng's common SDK and push registration for the app, and lets the push agent be reached
 * afterwards. init can be called again and again: it does nothing while consent is missing and
 * nothing once started. onAppStart, setAlias and deleteAlias go to the PushAgent for the given
 * context, and both alias calls report to one shared callback that only logs.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Wraps Umeng's analytics and push. Umeng starts only after the player agreed to the privacy
 * agreement, and once per process.
 */
public class YMUtils {

    private static YMUtils instance;

    /**
     * Flips to true only once. A call made before consent leaves it false, so a later call made
     * after consent still starts Umeng.
     */
    private boolean started;

    public static YMUtils getInstance() {
        if (instance == null) {
            instance = new YMUtils();
        }
        return instance;
    }

    public void init(Context context) {
        // The consent flag is read from SPUtils on every call, so consent given mid-session lets
        // the next call through.
        if (started || !SPUtils.getInstance().isAgreePrivacyAgreement(context)) {
            return;
        }
        // Set before UMConfigure.init runs, so a second call can never start Umeng twice.
        started = true;
        UMConfigure.init(context, "UMENG_APP_KEY_PLACEHOLDER", "official", UMConfigure.DEVICE_TYPE_PHONE, "UMENG_PUSH_SECRET_PLACEHOLDER");
        // The registration result is only logged; the device token is not kept here.
        PushAgent.getInstance(context).register(new PushAgent.UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.e("umeng push register suc:" + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.e("umeng push register fail:" + errCode + "," + errDesc);
            }
        });
    }

    public void onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    /**
     * One instance is shared by setAlias and deleteAlias, and it only logs whether the alias call
     * worked.
     */
    private final PushAgent.ICallBack aliasCallBack = new PushAgent.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
            LogUtils.e("umeng alias:" + isSuccess + "," + message);
        }
    };

    public void setAlias(Context context, String userId, String type) {
        PushAgent.getInstance(context).setAlias(userId, type, aliasCallBack);
    }

    public void deleteAlias(Context context, String userId, String type) {
        PushAgent.getInstance(context).deleteAlias(userId, type, aliasCallBack);
    }
}
