// Stand-in for Tencent's YSDK (a sign-in and billing service, not rebuilt): signs in a new
// account, answers purchases unpaid unless a test has set paid, and counts game time for its
// anti-addiction timer, sending one instruction at each start.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login answers the user listener at once with success and a new random openId, so setUserListener
 * must come first. A buy is recorded and answered at once, paid only when the static paid flag is
 * set. startGameTimer ignores repeat starts and needs setAntiAddictListener first. Each start
 * sends one JSON instruction with the seconds added up by stopGameTimer over the earlier
 * start-stop spans.
 */
public class YSDKApi {

    public static final String PLATFORM_WX = "WX";
    public static final String PLATFORM_QQ = "QQ";
    public static final int FLAG_SUCCESS = 0;
    public static final int FLAG_UNPAID = -1;

    public interface UserListener {
        void onLoginNotify(String platform, int flag, String openId, String accessToken);
    }

    public interface PayListener {
        void onPayNotify(int flag, String msg);
    }

    public interface AntiAddictListener {
        void onInstruction(String info);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each purchase as {zoneId, productId, productName}. */
    public static final List<String[]> purchases = new ArrayList<>();
    public static String openId;
    public static boolean timerRunning;

    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static long countedMillis;
    private static long startedAt;

    public static void init(Activity activity) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void login(String platform) {
        openId = UUID.randomUUID().toString();
        userListener.onLoginNotify(platform, FLAG_SUCCESS, openId, UUID.randomUUID().toString());
    }

    public static void logout() {
        openId = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void buy(Context context, String zoneId, String productId, String productName, PayListener listener) {
        purchases.add(new String[]{zoneId, productId, productName});
        listener.onPayNotify(paid ? FLAG_SUCCESS : FLAG_UNPAID, paid ? "paid" : "unpaid");
    }

    public static void startGameTimer(Context context) {
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        startedAt = SystemClock.elapsedRealtime();
        try {
            JSONObject info = new JSONObject();
            info.put("playedSeconds", countedMillis / 1000);
            info.put("msg", "今日已游戏" + countedMillis / 1000 + "秒，请合理安排游戏时间");
            antiAddictListener.onInstruction(info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void stopGameTimer(Context context) {
        if (timerRunning) {
            countedMillis += SystemClock.elapsedRealtime() - startedAt;
            timerRunning = false;
        }
    }
}
