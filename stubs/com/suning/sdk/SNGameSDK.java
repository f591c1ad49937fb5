// Stand-in for Suning's game SDK (a sign-in and billing service, not rebuilt): signs in a new
// account, keeps the roles and orders it is sent and the lifecycle events it is handed, and
// answers unpaid unless a test has set paid.
package com.suning.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SNGameSDK {

    public interface Callback {
        void onResult(boolean success, String first, String second);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Each role as {type, roleInfo}; each order as {appUserId, description}. */
    public static final List<String[]> roles = new ArrayList<>();
    public static final List<String[]> orders = new ArrayList<>();
    public static final List<String> events = new ArrayList<>();

    public static void init(Activity activity) { events.add("init"); }
    public static void onCreate(Bundle savedInstanceState) { events.add("onCreate"); }
    public static void onStart() { events.add("onStart"); }
    public static void onResume() { events.add("onResume"); }
    public static void onPause() { events.add("onPause"); }
    public static void onStop() { events.add("onStop"); }
    public static void onRestart() { events.add("onRestart"); }
    public static void onDestroy() { events.add("onDestroy"); }
    public static void onNewIntent(Intent intent) { events.add("onNewIntent"); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onActivityResult"); }
    public static void onConfigurationChanged(Configuration newConfig) { events.add("onConfigurationChanged"); }

    /** Answers the account's userId and token. */
    public static void login(Callback callback) {
        callback.onResult(true, UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public static void uploadRoleInfo(String type, String roleInfo) {
        roles.add(new String[]{type, roleInfo});
    }

    /** Answers the order's appUserId and a message. */
    public static void pay(String appUserId, String description, Callback callback) {
        orders.add(new String[]{appUserId, description});
        callback.onResult(paid, appUserId, paid ? "paid" : "unpaid");
    }
}
