/*
 * Holds at most one pending request. checkPermission stores the listener and tip and asks the
 * activity for only the missing permissions under REQUEST_CODE. onRequestPermissionsResult then
 * uses that listener once. A second request made before the first is answered replaces the stored
 * listener and tip.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.easypermissions.BasePermissionActivity;

/**
 * Checks runtime permissions and requests the missing ones through a BasePermissionActivity,
 * which hands the answer back to onRequestPermissionsResult.
 */
public class PermissionUtils {

    public interface OnPermissionsResultListener {
        void onPermissionGranted(int requestCode, String... perms);

        void onPermissionDenied(int requestCode, String... perms);
    }

    private static final int REQUEST_CODE = 1001;

    private static PermissionUtils instance;

    private OnPermissionsResultListener listener;
    private String tip;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    public boolean checkPermission(Context context, String permission) {
        // Context.checkSelfPermission is an API 23 call.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers granted at once when nothing is missing; else asks for what is missing, and a
     * refusal shows tip.
     */
    public void checkPermission(String[] perms, BasePermissionActivity activity, String tip, OnPermissionsResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (!checkPermission(activity, perm)) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            // When everything is held, the listener is called at once on this thread with the full
            // list, and nothing is stored.
            listener.onPermissionGranted(REQUEST_CODE, perms);
            return;
        }
        // Stored only for the asynchronous path, since the answer arrives later through
        // BasePermissionActivity.
        this.listener = listener;
        this.tip = tip;
        // Only the missing permissions are requested: asking for CAMERA and READ_EXTERNAL_STORAGE
        // with CAMERA held requests the second alone, and the answer names only that one.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, or a result with no pending listener, are ignored, so a repeated
        // delivery does nothing.
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        OnPermissionsResultListener l = listener;
        // Cleared before calling out, so the listener fires once and a new request started from
        // inside it is not wiped.
        listener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied, e.g. two permissions with one result mark
            // the second as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer is a cancelled request, not a grant.
        if (permissions.length > 0 && denied.isEmpty()) {
            l.onPermissionGranted(requestCode, permissions);
        } else {
            // Any denial shows the stored tip and passes only the denied permissions; a cancelled
            // request passes an empty array.
            ToastUtil.show(context, tip);
            l.onPermissionDenied(requestCode, denied.toArray(new String[0]));
        }
    }
}
