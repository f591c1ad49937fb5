// Stand-in for Huawei's in-app purchases (a billing service, not rebuilt): holds the purchases it
// is sent, unpaid unless a test has set paid, and hands back the paid ones as owned.
package com.huawei.hms.iap;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IapService {

    public interface Callback {
        void onResult(boolean paid, String purchaseData);
    }

    /** Only tests set this. */
    public static boolean paid;

    /** Every purchase as {"orderId","productId" or "productName" and "amount","developerPayload","paid"}. */
    public static final List<JSONObject> purchases = new ArrayList<>();

    public static void createPurchase(Activity activity, String productId, String developerPayload, Callback callback) throws JSONException {
        purchase(new JSONObject().put("productId", productId), developerPayload, callback);
    }

    public static void createPurchaseWithPrice(Activity activity, String productName, String amount, String developerPayload, Callback callback) throws JSONException {
        purchase(new JSONObject().put("productName", productName).put("amount", amount), developerPayload, callback);
    }

    /**
     * No payment page opens; each purchase is answered at once, paid only when the paid flag is
     * set.
     */
    private static void purchase(JSONObject purchase, String developerPayload, Callback callback) throws JSONException {
        purchase.put("orderId", UUID.randomUUID().toString()).put("developerPayload", developerPayload).put("paid", paid);
        purchases.add(purchase);
        callback.onResult(paid, purchase.toString());
    }

    /**
     * Owned means paid ones in this list only, not Huawei's records.
     */
    public static void obtainOwnedPurchases(Callback callback) throws JSONException {
        for (JSONObject purchase : purchases) {
            if (purchase.getBoolean("paid")) {
                callback.onResult(true, purchase.toString());
            }
        }
    }
}
