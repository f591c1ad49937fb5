// Stand-in for VIVO's union game SDK (a sign-in and billing service, not rebuilt): signs in a new
// account, keeps the roles and orders it is sent, answers unpaid unless a test has set paid, and
// asks with a dialog on exit.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_UNPAID = -1;

    public interface AccountCallback {
        void onVivoAccountLogin(String name, String openId, String authToken);
    }

    public interface PayCallback {
        void onVivoPayResult(int code, String msg);
    }

    public interface ExitCallback {
        void onExitConfirm();
    }

    /** Only tests set this. */
    public static boolean paid;

    public static final List<String> roles = new ArrayList<>();
    /** Each order as {zoneId, openId}. */
    public static final List<String[]> orders = new ArrayList<>();

    private static AccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, AccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        String openId = UUID.randomUUID().toString();
        accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
    }

    public static void reportRoleInfo(String roleId) {
        roles.add(roleId);
    }

    public static void payV2(Activity activity, String zoneId, String openId, PayCallback callback) {
        orders.add(new String[]{zoneId, openId});
        callback.onVivoPayResult(paid ? PAY_SUCCESS : PAY_UNPAID, paid ? "paid" : "unpaid");
    }

    public static void exit(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity).setTitle("vivo").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onExitConfirm();
            }
        }).setNegativeButton("取消", null).show();
    }
}
