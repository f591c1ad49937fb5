/*
 * Tells the official build apart by its package-name suffix; needs BaseApplication.onCreate to
 * have run first.
 */
package org.cocos2dx.javascript.util;

import org.cocos2dx.javascript.BaseApplication;

public class PackageUtil {

    /**
     * The official channel's builds carry a package name ending in ".official".
     */
    public static boolean isOfficialSW() {
        return BaseApplication.getContext().getPackageName().endsWith(".official");
    }
}
