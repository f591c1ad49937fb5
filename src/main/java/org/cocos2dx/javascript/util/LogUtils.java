/*
 * Logs at error level under the fixed AppActivity tag unless a tag is given; String.valueOf turns
 * a null message into "null".
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

/**
 * Error-level logging through android.util.Log.
 */
public class LogUtils {

    private static final String TAG = "AppActivity";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
