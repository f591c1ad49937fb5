// Stand-in for Kuaishou's action reporting (an ad service, not rebuilt): keeps what it is sent.
package com.kwai.monitor.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TurboAgent {

    /** Each action as "name:value". */
    public static final List<String> actions = new ArrayList<>();
    public static boolean pageResumed;

    public static void onPageResume(Activity activity) {
        pageResumed = true;
    }

    public static void onPagePause(Activity activity) {
        pageResumed = false;
    }

    /**
     * Kept only; nothing reaches Kuaishou's servers.
     */
    public static void onEvent(String action, double value) {
        actions.add(action + ":" + value);
    }
}
