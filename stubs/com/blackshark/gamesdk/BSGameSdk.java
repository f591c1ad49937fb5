// Stand-in for Black Shark's game SDK (a sign-in and billing service, not rebuilt): signs in a
// new account, keeps the orders, roles and lifecycle events it is sent, answers unpaid unless a
// test has set paid, and asks with a dialog on exit.
package com.blackshark.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BSGameSdk {

    public interface Callback {
        void onResult(boolean success, String first, String second);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each order as {orderId, amount, productName}. */
    public static final List<String[]> orders = new ArrayList<>();
    public static final List<String> roles = new ArrayList<>();
    public static final List<String> events = new ArrayList<>();
    public static String uid;

    /** Answers the account's uid and token. */
    public static void login(Activity activity, Callback callback) {
        // No sign-in page is shown: each call answers at once with a fresh random uid and token.
        uid = UUID.randomUUID().toString();
        callback.onResult(true, uid, UUID.randomUUID().toString());
    }

    public static void logout() {
        uid = null;
    }

    /** Answers the order id and a message. */
    public static void pay(Activity activity, String orderId, int amount, String productName, Callback callback) {
        // No payment page opens; the answer comes at once and rests only on the paid flag, not on
        // any payment.
        orders.add(new String[]{orderId, String.valueOf(amount), productName});
        callback.onResult(paid, orderId, paid ? "paid" : "unpaid");
    }

    public static void reportRole(String roleInfo) {
        roles.add(roleInfo);
    }

    public static void exit(Activity activity, final Runnable onConfirm) {
        new AlertDialog.Builder(activity).setTitle("黑鲨游戏").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm.run();
            }
        }).setNegativeButton("取消", null).show();
    }

    public static void onResume() { events.add("onResume"); }
    public static void onStop() { events.add("onStop"); }
    public static void onDestroy() { events.add("onDestroy"); }
}
