/*
 * Shows short toasts with centered text. The show variants cancel the previous toast kept in a
 * static field, so only the newest stays visible, while showAnother leaves earlier toasts alone.
 * Every variant resolves the system "message" TextView id once and caches it. Variants that take
 * no Context use BaseApplication.getContext(), and the varargs forms fill "#s#" placeholders
 * before showing the text.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.cocos2dx.javascript.BaseApplication;

public class ToastUtil {

    /**
     * Holds the last toast shown through show; the next show cancels and replaces it. Toasts from
     * showAnother are never stored here.
     */
    private static Toast toast;

    /**
     * 0 means not yet resolved; if getIdentifier finds nothing it returns 0, and the lookup then
     * repeats on every call.
     */
    private static int textview_id;

    public static void showAnother(Context context, String msg) {
        // The application context is used, so the toast does not hold a reference to the calling
        // Activity.
        Toast t = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (textview_id == 0) {
            textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        initToast(context, t);

        t.show();
    }

    /**
     * Resolves the string resource and then behaves exactly like showAnother with text.
     */
    public static void showAnother(Context context, int resid) {
        String msg = context.getString(resid);
        showAnother(context, msg);
    }

    public static void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (textview_id == 0) {
            textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        initToast(context, toast);
        toast.show();
    }

    public static void show(Context context, int resid) {
        String msg = context.getString(resid);
        show(context, msg);
    }

    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        if (textview_id == 0) {
            textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        initToast(BaseApplication.getContext(), toast);
        toast.show();
    }

    /**
     * The resource is resolved through the application context before delegating to show(String).
     */
    public static void show(int resid) {
        String msg = BaseApplication.getContext().getString(resid);
        show(msg);
    }

    public static void show(Context context, String msg, Object... params) {
        // Each "#s#" is replaced by the next param. For "a#s#b" with (1), the result is "a1b".
        // Split keeps trailing empty parts, so "Got #s#" with (5) gives "Got 5". Params beyond the
        // placeholder count are ignored.
        String[] messages = msg.split("#s#", -1);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < messages.length; i++) {
            sb.append(messages[i]);
            // A param is appended only after a part that has another part following it, so
            // "a#s#b#s#c" with (1) gives "a1bc": part a, then 1, then b with no param left, then
            // c.
            if (i < params.length && i < messages.length - 1) {
                sb.append(params[i]);
            }
        }
        show(context, sb.toString());
    }

    /**
     * The resource string can hold the same "#s#" placeholders as a literal message.
     */
    public static void show(Context context, int resid, Object... params) {
        String msg = context.getString(resid);
        show(context, msg, params);
    }

    /**
     * Finds the toast's message TextView by the cached id and centers its text.
     */
    private static void initToast(Context context, Toast toast) {
        TextView messageView = toast.getView().findViewById(textview_id);
        messageView.setGravity(Gravity.CENTER);
        // Myanmar text needs its own font; the build language is fixed to "zh"
        if ("zh".equals("my")) {
            messageView.setTypeface(Typeface.createFromAsset(context.getAssets(), "my.TTF"));
        }
    }
}
