/*
 * Device identifiers for the game: a cached id that prefers the OAID and falls back to ANDROID_ID,
 * and a per-slot IMEI read through TelephonyManager.
 */
package org.cocos2dx.javascript.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.MdidSdk;

import org.cocos2dx.javascript.Constant;

public class DeviceUtils {

    private static String deviceId;

    /**
     * The device's OAID where the device gives one, else ANDROID_ID. Worked out on the first call,
     * which also keeps the OAID in Constant.OAID.
     */
    public static String getDeviceId(Context context) {
        // Caching on null means the SDK and settings are queried once per process; if both give
        // null, the next call tries again and rewrites Constant.OAID.
        if (deviceId == null) {
            Constant.OAID = MdidSdk.getOAID(context);
            deviceId = TextUtils.isEmpty(Constant.OAID)
                    ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                    : Constant.OAID;
        }
        return deviceId;
    }

    /**
     * The IMEI of a SIM slot; the caller checks READ_PHONE_STATE first.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context, int slot) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei with a slot index needs API 26 or later; slot 0 is the first SIM.
        return tm.getImei(slot);
    }
}
