// Stand-in for Baidu's game SDK (a sign-in and billing service, not rebuilt): signs in a new
// account, keeps the orders and roles it is sent, answers unpaid unless a test has set paid,
// finds no newer version, and asks with a dialog on exit. expireSession and changeAccount are the
// SDK's own events (its server and its float window).
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BDGameSDK {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = -1;

    public interface ResultListener {
        void onResult(int code, String msg);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each order as {orderId, productName, amount, extInfo}. */
    public static final List<String[]> orders = new ArrayList<>();
    public static final List<String> roles = new ArrayList<>();
    public static boolean resumed;

    private static ResultListener sessionInvalidListener;
    private static ResultListener changeAccountListener;
    private static String uid;
    private static String accessToken;

    public static void init(Activity activity) {
    }

    public static void setSessionInvalidListener(ResultListener listener) {
        sessionInvalidListener = listener;
    }

    public static void setChangeAccountListener(ResultListener listener) {
        changeAccountListener = listener;
    }

    /**
     * Signs in at once with random ids and calls the listener synchronously, whereas the real
     * Baidu SDK shows its own sign-in screen and answers later.
     */
    public static void login(ResultListener listener) {
        uid = UUID.randomUUID().toString();
        accessToken = UUID.randomUUID().toString();
        listener.onResult(RESULT_SUCCESS, "login success");
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void logout() {
        uid = null;
        accessToken = null;
    }

    /** The server ends the session. */
    public static void expireSession() {
        logout();
        sessionInvalidListener.onResult(RESULT_SUCCESS, "session invalid");
    }

    /** The player switches account in the float window. */
    public static void changeAccount() {
        uid = UUID.randomUUID().toString();
        accessToken = UUID.randomUUID().toString();
        changeAccountListener.onResult(RESULT_SUCCESS, "account changed");
    }

    /**
     * Records the order and answers at once without any payment screen, unlike the real SDK, which
     * runs its own checkout first.
     */
    public static void pay(Activity activity, String orderId, String productName, long amount, String extInfo, ResultListener listener) {
        orders.add(new String[]{orderId, productName, String.valueOf(amount), extInfo});
        listener.onResult(paid ? RESULT_SUCCESS : RESULT_FAIL, paid ? "paid" : "unpaid");
    }

    public static void reportUserData(String data) {
        roles.add(data);
    }

    /** Answers RESULT_FAIL: no version newer than versionCode. */
    public static void queryGameUpdateInfo(Activity activity, long versionCode, ResultListener listener) {
        listener.onResult(RESULT_FAIL, "no version newer than " + versionCode);
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static void gameExit(Activity activity, final ResultListener listener) {
        new AlertDialog.Builder(activity).setTitle("百度游戏").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(RESULT_SUCCESS, "exit");
            }
        }).setNegativeButton("取消", null).show();
    }
}
