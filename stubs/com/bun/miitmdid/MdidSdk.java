// Stand-in for the MSA device-identifier service (a device service): the device's OAID is one
// random id, made on the first request and kept.
package com.bun.miitmdid;

import android.content.Context;

import java.util.UUID;

public class MdidSdk {

    private static String oaid;

    public static String getOAID(Context context) {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString().replace("-", "");
        }
        return oaid;
    }
}
