// Stand-in for Umeng's analytics agent (not served by the registries here): records what it is told.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** How many times the app said it is about to kill its process. */
    public static int killCount;

    /**
     * Only counts here; Umeng saves its analytics data before the kill.
     */
    public static void onKillProcess(Context context) {
        killCount++;
    }
}
