// Stand-in for the ROME platform's account, pay and role service (its SDK and server can't be
// had): gives a device id, signs in a new account by WeChat or by image code, checks the image
// codes it issued (its "picture" is the Base64 of the code's text), keeps the orders and roles it
// is sent, answers unpaid unless a test has set paid, and asks with a dialog on exit.
package com.rome.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class RomeService {

    public interface Callback {
        void onResult(boolean success, String first, String second);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each order as {channel, orderId, amount, productName}. */
    public static final List<String[]> orders = new ArrayList<>();
    public static final List<String> roles = new ArrayList<>();
    public static String uid;

    private static final Map<String, String> imageCodes = new HashMap<>();
    private static String deviceId;

    public static void prepare(Activity activity) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /** Answers the account's uid and token. */
    public static void wxLogin(Callback callback) {
        uid = UUID.randomUUID().toString();
        callback.onResult(true, uid, UUID.randomUUID().toString());
    }

    /** Answers a new image code: its picture as Base64 and its captcha id. */
    public static void requestImageCode(Callback callback) {
        String code = String.valueOf(1000 + new Random().nextInt(9000));
        String captcha = UUID.randomUUID().toString();
        imageCodes.put(captcha, code);
        callback.onResult(true, Base64.encodeToString(code.getBytes(), Base64.NO_WRAP), captcha);
    }

    /** Answers the account's uid and token, or false and a reason; each code is good once. */
    public static void login(String imgCode, String captcha, Callback callback) {
        String code = imageCodes.remove(captcha);
        if (code == null || !code.equals(imgCode)) {
            callback.onResult(false, "wrong image code", null);
            return;
        }
        uid = UUID.randomUUID().toString();
        callback.onResult(true, uid, UUID.randomUUID().toString());
    }

    public static void logout() {
        uid = null;
    }

    /** Answers the order id and a message. */
    public static void pay(String channel, String orderId, int amount, String productName, Callback callback) {
        orders.add(new String[]{channel, orderId, String.valueOf(amount), productName});
        callback.onResult(paid, orderId, paid ? "paid" : "unpaid");
    }

    public static void commitRoleInfo(String roleInfo) {
        roles.add(roleInfo);
    }

    public static void exit(Activity activity, final Runnable onConfirm) {
        new AlertDialog.Builder(activity).setTitle("ROME").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm.run();
            }
        }).setNegativeButton("取消", null).show();
    }
}
