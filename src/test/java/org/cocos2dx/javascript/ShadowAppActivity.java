/*
 * Records the game-side callbacks of AppActivity during Robolectric tests. Each shadowed static
 * native prints its name and arguments and appends them to the shared static callbacks list. last
 * finds the newest entry with a given name, and the Resetter empties the list between tests.
 */
package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

/**
 * The engine's side of AppActivity's natives: prints and records each callback with its
 * arguments. Natives not implemented here are not called by this build.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

    /** Each callback as {name, args...}, in the order received. */
    public static final List<Object[]> callbacks = new ArrayList<>();

    /**
     * Builds one entry as a new array one longer than args, with the name at index 0 and the
     * arguments copied after it. For example, record("captureResult", true) prints callback
     * captureResult[true] and stores {captureResult, true}.
     */
    private static void record(String name, Object... args) {
        System.out.println("callback " + name + Arrays.toString(args));
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        callbacks.add(call);
    }

    /** The arguments of the last callback of that name, or null. */
    public static Object[] last(String name) {
        // Walks from the end so that the newest matching entry wins when a callback was sent
        // several times.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i)[0].equals(name)) {
                // Returns a copy without the name, so index 0 is the first argument. A callback
                // with no arguments gives an empty array, not null.
                return Arrays.copyOfRange(callbacks.get(i), 1, callbacks.get(i).length);
            }
        }
        return null;
    }

    /**
     * Robolectric calls this between tests, so callbacks from one test never show up in the next.
     * A test that needs an empty list part-way through clears callbacks itself, as RomeTest does.
     */
    @Resetter
    public static void resetCallbacks() {
        callbacks.clear();
    }

    /**
     * Each native keeps AppActivity's signature and records its arguments through varargs, which
     * boxes them. A boolean therefore comes back as Boolean and an int as Integer, which is what
     * the tests' assertEquals compare against.
     */
    @Implementation protected static void setHotUpdateConfig(boolean debug, String hostUrl) { record("setHotUpdateConfig", debug, hostUrl); }
    @Implementation protected static void captureResult(boolean result) { record("captureResult", result); }
    @Implementation protected static void onImgSelectResult(String fileBytes, String suffix) { record("onImgSelectResult", fileBytes, suffix); }
    @Implementation protected static void onHeaderSelectResult(String fileBytes, String suffix) { record("onHeaderSelectResult", fileBytes, suffix); }
    @Implementation protected static void IMEICallBack(String imei) { record("IMEICallBack", imei); }
    @Implementation protected static void onHuaweiLoginCallBack(boolean result, String message) { record("onHuaweiLoginCallBack", result, message); }
    @Implementation protected static void onHuaweiPayCallBack(String orderId, String order) { record("onHuaweiPayCallBack", orderId, order); }
    @Implementation protected static void onHuaweiPlayerExtraInfo(String extra) { record("onHuaweiPlayerExtraInfo", extra); }
    @Implementation protected static void onRomeLoginCallBack(String imgStr, String captcha) { record("onRomeLoginCallBack", imgStr, captcha); }
    @Implementation protected static void onRomeDeviceIdCallBack(String deviceId) { record("onRomeDeviceIdCallBack", deviceId); }
    @Implementation protected static void onYSDKAntiAddict(String info) { record("onYSDKAntiAddict", info); }
    @Implementation protected static void onAppInfoCallBack(String json) { record("onAppInfoCallBack", json); }
    @Implementation protected static void onBaiduSessionInvalid() { record("onBaiduSessionInvalid"); }
    @Implementation protected static void onBaiduChangeAccount(boolean isLogin) { record("onBaiduChangeAccount", isLogin); }
    @Implementation protected static void onThirdLoginCallBack(int result, String token) { record("onThirdLoginCallBack", result, token); }
    @Implementation protected static void onDeviceIdCallBack(String deviceId) { record("onDeviceIdCallBack", deviceId); }
    @Implementation protected static void onWechatCodeCallBack(String code) { record("onWechatCodeCallBack", code); }
    @Implementation protected static void onBackKeyEventCallBack() { record("onBackKeyEventCallBack"); }
}
