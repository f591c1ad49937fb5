// Stand-in for the Cocos2d-x engine's activity (the engine itself is not rebuilt): keeps the
// context, shows the view from onCreateView() and takes the main looper as its GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /**
     * Posts to the main looper, the stand-in GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the runnable on its GL rendering thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
