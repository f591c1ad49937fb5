package org.cocos2dx.javascript;

/**
 * Process-wide values shared by the bridge and the utilities.
 */
public class Constant {

    /**
     * The device's OAID, set by DeviceUtils where the device id is first read. "" until then.
     */
    public static String OAID = "";
}
