// Stand-in for Huawei's game service (HMS Core's sign-in, player info, float window, game events
// and update check; not rebuilt): signs in a new player while HMS Core is available.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameService {

    public interface Callback {
        void onResult(boolean success, String data);
    }

    /** Whether the device has HMS Core; tests clear it to see a failed sign-in. */
    public static boolean available = true;
    public static boolean floatWindowShown;
    /** "begin" and "end" game events, in order. */
    public static final List<String> gameEvents = new ArrayList<>();

    private static JSONObject player;

    public static void init(Activity activity) {
    }

    public static void showFloatWindow(Activity activity) {
        floatWindowShown = true;
    }

    public static void hideFloatWindow(Activity activity) {
        floatWindowShown = false;
    }

    public static void onActivityResult(int requestCode, Intent data) {
    }

    /** Answers the player as {"playerId","displayName","accessToken"}. */
    public static void signIn(Activity activity, Callback callback) {
        // No sign-in page: while available is set, each call makes a new random player.
        if (!available) {
            callback.onResult(false, "HMS Core is not available");
            return;
        }
        try {
            String playerId = UUID.randomUUID().toString();
            player = new JSONObject().put("playerId", playerId).put("displayName", "player_" + playerId.substring(0, 8))
                    .put("accessToken", UUID.randomUUID().toString());
            callback.onResult(true, player.toString());
        } catch (JSONException e) {
            callback.onResult(false, e.getMessage());
        }
    }

    public static void signOut() {
        player = null;
    }

    /** Answers {"playerId","isAdult","playerDuration"} for the signed-in player. */
    public static void getPlayerExtraInfo(Callback callback) {
        if (player == null) {
            callback.onResult(false, "not signed in");
            return;
        }
        try {
            // isAdult and playerDuration are fixed here, not the player's real age status or play
            // time.
            callback.onResult(true, new JSONObject().put("playerId", player.getString("playerId"))
                    .put("isAdult", true).put("playerDuration", 0).toString());
        } catch (JSONException e) {
            callback.onResult(false, e.getMessage());
        }
    }

    public static void gameBegin() {
        gameEvents.add("begin");
    }

    public static void gameEnd() {
        gameEvents.add("end");
    }

    /** Answers false: no newer version. */
    public static void checkUpdate(Callback callback) {
        // Always no update here; no store is asked.
        callback.onResult(false, "no newer version");
    }
}
