// Stand-in for Umeng's push agent (not served by the registries here): registers the device,
// keeps one alias per type, and refuses aliases before it is registered.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    public interface UPushRegisterCallback {
        void onSuccess(String deviceToken);

        void onFailure(String errCode, String errDesc);
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static PushAgent instance;

    /** The alias of each type. */
    public final Map<String, String> aliases = new HashMap<>();
    public int registerCount;
    public int appStartCount;
    private String deviceToken;

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The token is made locally and answered at once here; Umeng's register gets it from its
     * servers and calls back later.
     */
    public void register(UPushRegisterCallback callback) {
        registerCount++;
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString();
        }
        callback.onSuccess(deviceToken);
    }

    public void onAppStart() {
        appStartCount++;
    }

    public void setAlias(String alias, String type, ICallBack callBack) {
        if (deviceToken == null) {
            callBack.onMessage(false, "push not registered");
            return;
        }
        aliases.put(type, alias);
        callBack.onMessage(true, "alias set");
    }

    public void deleteAlias(String alias, String type, ICallBack callBack) {
        if (deviceToken == null || !alias.equals(aliases.get(type))) {
            callBack.onMessage(false, deviceToken == null ? "push not registered" : "no such alias");
            return;
        }
        aliases.remove(type);
        callBack.onMessage(true, "alias deleted");
    }
}
