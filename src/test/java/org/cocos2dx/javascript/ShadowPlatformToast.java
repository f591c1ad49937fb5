/*
 * Shadows Toast.makeText so that each toast keeps the usual ShadowToast record. It also gives the
 * toast a TextView with id android.R.id.message holding the same text, so code that looks up the
 * message view finds it.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a toast the platform's view, a TextView @android:id/message, as a device does for an
 * app whose target is below 30.
 */
@Implements(Toast.class)
public class ShadowPlatformToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
