/*
 * Keeps the application context in a static field once the Application is created, so static
 * helpers such as PackageUtil can reach a Context without an activity.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. Keeps the application context for code that has no activity.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
