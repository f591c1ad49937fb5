// Stand-in for Umeng's common SDK configuration (not served by the registries here).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** The app key Umeng was started with; null until init. */
    public static String appKey;

    /**
     * Only keeps the key here; Umeng also starts its SDK with the channel, device type and secret.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }
}
