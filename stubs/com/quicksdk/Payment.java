// Stand-in for QuickSDK's billing service (not rebuilt): keeps the orders it is sent and answers
// unpaid unless a test has set paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Payment {

    /** Only tests set this. */
    public static boolean paid;

    private static Payment instance;

    public final List<OrderInfo> orders = new ArrayList<>();
    public final List<GameRoleInfo> roles = new ArrayList<>();

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /**
     * No payment page opens; payNotifier is answered at once, success only when paid is set.
     */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        orders.add(order);
        roles.add(role);
        String cpOrderId = (String) order.fields.get("cpOrderID");
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), cpOrderId, (String) order.fields.get("extrasParams"));
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(cpOrderId, "unpaid", "-1");
        }
    }
}
