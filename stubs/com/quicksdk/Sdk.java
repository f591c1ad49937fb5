// Stand-in for QuickSDK's entry (a sign-in and billing service, not rebuilt): init answers the
// init notifier, exit the exit notifier; the lifecycle calls have nothing to do here.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Sdk.init decides success only on whether the product code and key are both non-empty, and
 * answers only if an init notifier is set; exit answers success at once; the lifecycle methods
 * have empty bodies.
 */
public class Sdk {

    private static Sdk instance;

    boolean initialized;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK sdk = QuickSDK.getInstance();
        initialized = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (sdk.initNotifier == null) {
            return;
        }
        if (initialized) {
            sdk.initNotifier.onSuccess();
        } else {
            sdk.initNotifier.onFailed("product code or key missing", "-1");
        }
    }

    public void exit(Activity activity) {
        if (QuickSDK.getInstance().exitNotifier != null) {
            QuickSDK.getInstance().exitNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) { }
    public void onStart(Activity activity) { }
    public void onRestart(Activity activity) { }
    public void onPause(Activity activity) { }
    public void onResume(Activity activity) { }
    public void onStop(Activity activity) { }
    public void onDestroy(Activity activity) { }
    public void onNewIntent(Intent intent) { }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
}
