/*
 * Drives the app from outside the game in two ways. start grants PERMISSIONS and builds
 * AppActivity through its full launch. call turns a JSON line into a reflective call on a static
 * AppActivity method, and BridgeTest uses both. play is the manual entry point: it copies the
 * given pictures, then runs each line of the calls property in order and prints the return value
 * plus any new toast, dialog or started activity after each one, so the output reads as a
 * transcript of the session.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: grants the permissions as a player would, launches AppActivity, then plays the
 * game's part. Each line of -Dcalls is a JSON array, a static method of AppActivity and then its
 * arguments; the host calls it, idles the main looper (the stand-in GL thread) and prints what
 * came back and what the player would see. -Dpictures (paths, comma-separated) puts pictures on
 * the device's pictures folder first. Run with -Dtest=GameHost.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    /**
     * All four are granted before launch, so start-up code finds them granted; a test calls deny
     * to take one back.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** Grants the permissions and launches AppActivity, the way Android starts the app. */
    static AppActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // setup takes the activity through create, start and resume, so AppActivity's start-up
        // code has run before the idle.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs what the launch posted to the main looper, so start-up callbacks are recorded
        // before any test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Calls the static method that the JSON line names, as the game's bridge does, and idles. */
    static Object call(String line) throws Exception {
        JSONArray array = new JSONArray(line);
        String name = array.getString(0);
        for (Method method : AppActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Matches on name, static modifier and argument count only, so two overloads with the
            // same count resolve to whichever getMethods lists first.
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || types.length != array.length() - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Only int and boolean are converted; every other parameter gets its argument as a
                // string. Example: ["x",5] passes "5" to a String parameter.
                if (types[i] == int.class) {
                    args[i] = array.getInt(i + 1);
                } else if (types[i] == boolean.class) {
                    args[i] = array.getBoolean(i + 1);
                } else {
                    // isNull catches JSON null so it becomes a Java null rather than the text
                    // "null".
                    args[i] = array.isNull(i + 1) ? null : String.valueOf(array.get(i + 1));
                }
            }
            Object result = method.invoke(null, args);
            // Idled after the call so that callbacks the method posts are recorded before the
            // result is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return result;
        }
        // Reached only when no static method matches both the name and the argument count.
        throw new NoSuchMethodException(line);
    }

    @Test
    public void play() throws Exception {
        // Sends Android log output to standard out, so the app's own logs appear between the
        // transcript lines.
        ShadowLog.stream = System.out;
        AppActivity activity = start();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String picture : System.getProperty("pictures", "").split(",")) {
            // With no pictures property the list holds only a blank entry, which this check skips.
            if (!picture.isEmpty()) {
                // Files.copy throws if a file of the same name is already in the pictures folder.
                Files.copy(new File(picture).toPath(), new File(pictures, new File(picture).getName()).toPath());
            }
        }
        // Baselines are taken after start, so toasts and dialogs from the launch are not reported
        // as results of the first call.
        Toast lastToast = ShadowToast.getLatestToast();
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (String line : System.getProperty("calls", "").split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("call " + line.trim());
            Object result = call(line);
            System.out.println("returned " + result);
            // Compared by identity, so only a toast newer than the last printed one is shown, and
            // if a call made several, only the latest.
            if (ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
            // dialogs counts the dialogs already printed, so each new one is printed once, in the
            // order it was shown.
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            }
            // Drains the queue of started activities, so each started intent is printed exactly
            // once.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + intent + " " + intent.getExtras());
            }
        }
    }
}
