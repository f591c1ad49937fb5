// Stand-in for Xiaomi's game SDK (a sign-in and billing service, not rebuilt): refuses sign-in
// until told the player agreed, signs in a new account, keeps the orders and roles it is sent,
// answers unpaid unless a test has set paid, and asks with a dialog on exit.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiCommplatform {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;

    public interface OnLoginProcessListener {
        void finishLoginProcess(int code, String uid, String session);
    }

    public interface OnPayProcessListener {
        void finishPayProcess(int code);
    }

    public interface OnExitListener {
        void onExit(int code);
    }

    /** Only tests set this. */
    public static boolean paid;

    private static MiCommplatform instance;

    /** Each order as {cpOrderId, amount, productName}. */
    public final List<String[]> orders = new ArrayList<>();
    public final List<String> roles = new ArrayList<>();
    private boolean agreed;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!agreed) {
            listener.finishLoginProcess(CODE_FAIL, null, null);
            return;
        }
        listener.finishLoginProcess(CODE_SUCCESS, UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public void miUploadUserData(String roleInfo) {
        roles.add(roleInfo);
    }

    public void miUniPay(Activity activity, String cpOrderId, int amount, String productName, OnPayProcessListener listener) {
        orders.add(new String[]{cpOrderId, String.valueOf(amount), productName});
        listener.finishPayProcess(paid ? CODE_SUCCESS : CODE_FAIL);
    }

    public void miAppExit(Activity activity, final OnExitListener listener) {
        new AlertDialog.Builder(activity).setTitle("小米游戏").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onExit(CODE_SUCCESS);
            }
        }).setNegativeButton("取消", null).show();
    }
}
