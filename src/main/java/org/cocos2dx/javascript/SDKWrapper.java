/*
 * A lazily created singleton that receives every activity lifecycle callback and forwards none of
 * them. Its only state is the activity that init stores and onDestroy clears.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The Cocos lifecycle dispatcher. AppActivity hands it every lifecycle call; no SDK class is
 * registered with it in this build, so it only keeps the activity.
 */
public class SDKWrapper {

    private static SDKWrapper instance;

    private Activity activity;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * activity stored by init is seen by every caller.
     */
    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops the activity reference so this process-wide singleton does not keep a destroyed
     * activity.
     */
    public void onDestroy() {
        activity = null;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
