// Stand-in for the Cocos2d-x engine's GL view (no renderer): hands key presses to its listener.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    public interface KeyEventListener {
        void onKeyEvent(int keycode);
    }

    private KeyEventListener keyEventListener;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /**
     * Ignores every argument in this stub, which extends View; in Cocos2d-x, a GLSurfaceView, this
     * picks the EGL configuration.
     */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setKeyEventListener(KeyEventListener listener) {
        keyEventListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyEventListener != null) {
            keyEventListener.onKeyEvent(keyCode);
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
