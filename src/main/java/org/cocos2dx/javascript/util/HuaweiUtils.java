/*
 * Singleton wrapper over GameService and IapService. login reports every sign-in outcome to the
 * game through onHuaweiLoginCallBack and, on success, also passes playerId and accessToken to
 * AppUtils.sendThirdLogin as type 14. Both purchase entry points and obtainOwnedPurchases share
 * payCallback, which forwards only paid purchases, with their orderId, to the game on the GL
 * thread. Player extra info reaches the game only on success, and update checks are only logged.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapService;
import com.huawei.hms.jos.games.GameService;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps Huawei's game service (sign-in type 14, player info, float window, game timer, update)
 * and its in-app purchases.
 */
public class HuaweiUtils {

    private static HuaweiUtils instance;

    public static HuaweiUtils getInstance() {
        if (instance == null) {
            instance = new HuaweiUtils();
        }
        return instance;
    }

    public void initClient(Activity activity) {
        GameService.init(activity);
    }

    public void showFloatWindow(Activity activity) {
        GameService.showFloatWindow(activity);
    }

    public void hideFloatWindow(Activity activity) {
        GameService.hideFloatWindow(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, Intent data) {
        GameService.onActivityResult(requestCode, data);
    }

    /**
     * Keeps no state of its own: true maps to gameBegin and false to gameEnd, e.g.
     * toggleTimer(true) when play starts.
     */
    public void toggleTimer(boolean run) {
        if (run) {
            GameService.gameBegin();
        } else {
            GameService.gameEnd();
        }
    }

    /**
     * The player comes as {"playerId","displayName","accessToken"}: it goes to
     * onHuaweiLoginCallBack, and its id and token to onThirdLoginCallBack.
     */
    public void login(AppActivity activity) {
        GameService.signIn(activity, new GameService.Callback() {
            @Override
            public void onResult(final boolean success, final String data) {
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onHuaweiLoginCallBack(success, data);
                    }
                });
                // onHuaweiLoginCallBack was posted above for both outcomes, ahead of the
                // onThirdLoginCallBack that sendThirdLogin posts, so on success the game gets both
                // calls in that order.
                if (!success) {
                    LogUtils.e("huawei login fail:" + data);
                    return;
                }
                try {
                    // accessToken is sent as the token; a missing key throws here and skips the
                    // third-login call, but the Huawei callback has already been posted.
                    JSONObject player = new JSONObject(data);
                    AppUtils.sendThirdLogin(14, player.getString("playerId"), player.getString("accessToken"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void logout() {
        GameService.signOut();
    }

    public void getPlayerExtraInfo() {
        GameService.getPlayerExtraInfo(new GameService.Callback() {
            @Override
            public void onResult(boolean success, final String data) {
                // Failures are only logged; on success the raw data string goes to
                // onHuaweiPlayerExtraInfo unchanged.
                if (!success) {
                    LogUtils.e("huawei player extra info fail:" + data);
                    return;
                }
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onHuaweiPlayerExtraInfo(data);
                    }
                });
            }
        });
    }

    /**
     * json needs productId and thirdPartyId (the developer payload).
     */
    public void pay(AppActivity activity, JSONObject json) throws JSONException {
        // A missing productId or thirdPartyId throws JSONException to the caller, unlike the other
        // channels' pay methods, which catch it.
        IapService.createPurchase(activity, json.getString("productId"), json.getString("thirdPartyId"), payCallback);
    }

    /**
     * json needs productName, amount and orderId (the developer payload).
     */
    public void pay2(AppActivity activity, JSONObject json) throws JSONException {
        // amount is read as a string, so getString turns a numeric JSON value into text, e.g. 600
        // becomes "600".
        IapService.createPurchaseWithPrice(activity, json.getString("productName"), json.getString("amount"), json.getString("orderId"), payCallback);
    }

    public void obtainOwnedPurchases(AppActivity activity) {
        try {
            // Results come back through the same payCallback as new purchases, so the game sees
            // the same onHuaweiPayCallBack for both.
            IapService.obtainOwnedPurchases(payCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateClient() {
        GameService.checkUpdate(new GameService.Callback() {
            @Override
            public void onResult(boolean success, String data) {
                // Only logged; the game is not told the update result.
                LogUtils.e("huawei update:" + success + "," + data);
            }
        });
    }

    /**
     * A paid purchase goes to onHuaweiPayCallBack(orderId, purchase data); others are logged.
     */
    private final IapService.Callback payCallback = new IapService.Callback() {
        @Override
        public void onResult(boolean paid, final String purchaseData) {
            // An unpaid result is only logged; the game hears nothing about it.
            if (!paid) {
                LogUtils.e("huawei pay unpaid:" + purchaseData);
                return;
            }
            try {
                // Read before posting, so purchase data without orderId throws here and never
                // reaches the game. For example, {"orderId":"X9",…} calls
                // onHuaweiPayCallBack("X9", the whole string).
                final String orderId = new JSONObject(purchaseData).getString("orderId");
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onHuaweiPayCallBack(orderId, purchaseData);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
