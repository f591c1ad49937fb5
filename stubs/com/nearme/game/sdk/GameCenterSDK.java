// Stand-in for OPPO's game SDK (a sign-in and billing service, not rebuilt): signs in a new
// account, keeps the orders and roles it is sent, answers unpaid unless a test has set paid, and
// asks with a dialog on exit.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GameCenterSDK {

    public interface ApiCallback {
        void onSuccess(String ssoid, String token);

        void onFailure(String msg, int code);
    }

    public interface GameExitCallback {
        void exitGame();
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each order as {orderId, amount, productName, productDesc, attach}. */
    public static final List<String[]> orders = new ArrayList<>();
    public static final List<String> roles = new ArrayList<>();

    private static GameCenterSDK instance;

    public static GameCenterSDK getInstance() {
        if (instance == null) {
            instance = new GameCenterSDK();
        }
        return instance;
    }

    public static void init(String appSecret, Context context) {
    }

    public void doLogin(Context context, ApiCallback callback) {
        // No sign-in page; answers at once with a random ssoid and token.
        callback.onSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    /**
     * No payment page opens; the answer is immediate and depends only on paid.
     */
    public void doPay(Context context, String orderId, int amount, String productName, String productDesc, String attach, ApiCallback callback) {
        orders.add(new String[]{orderId, String.valueOf(amount), productName, productDesc, attach});
        if (paid) {
            callback.onSuccess(null, orderId);
        } else {
            callback.onFailure("unpaid", -1);
        }
    }

    public void doReportUserGameInfoData(String data) {
        roles.add(data);
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity).setTitle("OPPO").setMessage("确定要退出游戏吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.exitGame();
            }
        }).setNegativeButton("取消", null).show();
    }
}
