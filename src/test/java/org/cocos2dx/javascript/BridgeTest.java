/*
 * Base class for the bridge tests. Before each test it clears the recorded callbacks and starts
 * the app through GameHost, so each test sees only the callbacks of its own run. Subclasses drive
 * AppActivity's static methods with call or bridge, then read what reached the game with last and
 * lastLogin. answerPermissions, deny and dialogShown act for the player, and fresh resets a
 * singleton.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as GameHost does before each test, and plays the game's and the player's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {

    protected AppActivity activity;

    @Before
    public void startApp() {
        // Cleared before start rather than after, so callbacks made while the app launches stay
        // visible to the test.
        ShadowAppActivity.callbacks.clear();
        activity = GameHost.start();
    }

    protected static Object call(String line) throws Exception {
        return GameHost.call(line);
    }

    /** Calls a bridge method with these arguments as one JSON line, as the game does. */
    protected static Object bridge(String method, Object... args) throws Exception {
        // Example: bridge("openThirdLogin", 13) builds ["openThirdLogin",13], and GameHost.call
        // turns the 13 back into an int argument.
        org.json.JSONArray line = new org.json.JSONArray().put(method);
        for (Object arg : args) {
            line.put(arg);
        }
        return GameHost.call(line.toString());
    }

    /**
     * Returns the arguments of the most recent call to that callback; tests use assertNull on it
     * to show that a callback never fired.
     */
    protected static Object[] last(String callback) {
        return ShadowAppActivity.last(callback);
    }

    /** The last onThirdLoginCallBack's JSON, after checking its type. */
    protected static JSONObject lastLogin(int type) throws Exception {
        Object[] args = last("onThirdLoginCallBack");
        // Argument 1 holds the login's JSON as a string and argument 0 its type. Both the type
        // argument and the JSON's loginType must equal type.
        JSONObject json = new JSONObject((String) args[1]);
        org.junit.Assert.assertEquals(type, args[0]);
        org.junit.Assert.assertEquals(type, json.getInt("loginType"));
        return json;
    }

    /** The player answers the last permission request. */
    protected void answerPermissions(boolean grant) {
        // Every permission in the last request gets the same answer, and the results array is
        // sized to match that request.
        int[] results = new int[shadowOf(activity).getLastRequestedPermission().requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions, results);
        // Idled so that whatever AppActivity posts after the answer, such as a callback or a
        // toast, has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void deny(String... permissions) {
        // Denied at the application level, so the app's next permission check fails and it has to
        // ask the player.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
    }

    /** Whether a dialog with this title is showing. */
    protected static boolean dialogShown(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a null title into the text "null", so a dialog without a title
            // only matches that text.
            if (dialog instanceof AlertDialog && dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return true;
            }
        }
        return false;
    }

    /** Drops a singleton so the next getInstance() starts afresh, as in a new process. */
    protected static void fresh(Class<?> singleton) throws Exception {
        // Works only on classes with a static field named instance; any other class throws
        // NoSuchFieldException.
        java.lang.reflect.Field field = singleton.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
