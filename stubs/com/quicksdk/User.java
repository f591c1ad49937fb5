// Stand-in for QuickSDK's account service (a sign-in service, not rebuilt): signs in a new
// account with a generated uid and token, forgets it on logout, and keeps the roles it is sent.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class User {

    private static User instance;

    /** The roles sent, and whether each was an upgrade. */
    public final List<GameRoleInfo> roles = new ArrayList<>();
    public final List<Boolean> upgrades = new ArrayList<>();
    public UserInfo account;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * No sign-in page; after init a random uid and token are handed straight to loginNotifier.
     */
    public void login(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (!Sdk.getInstance().initialized) {
            sdk.loginNotifier.onFailed("not initialized", "-1");
            return;
        }
        account = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        sdk.loginNotifier.onSuccess(account);
    }

    /** The player switches account in the SDK's own user centre. */
    public void switchAccount(Activity activity) {
        // Nothing is shown here; a new random account replaces the current one at once.
        account = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(account);
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isUpgrade) {
        roles.add(info);
        upgrades.add(isUpgrade);
    }
}
