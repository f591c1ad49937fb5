/*
 * Tests the device and app information the bridge hands to the game. App info and the device id
 * come back both as return values and through their callbacks. getIMEI prefers the saved OAID;
 * without one, it asks for the phone-state permission before reading slot 0, and a refusal shows
 * the permission tip with no callback. The tests also cover clipboard copying, the status bar
 * height taken from the display cutout, and onKillProcess reaching MobclickAgent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.util.TipJson;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeviceInfoTest extends BridgeTest {

    @Test
    public void appInfoAnswersNowAndOnTheGLThread() throws Exception {
        JSONObject info = new JSONObject((String) call("[\"getAppInfo\"]"));
        assertEquals("tony.yang.quicksdk", info.getString("packageName"));
        assertEquals("1.0.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        // The same JSON string must be both returned and passed to onAppInfoCallBack.
        assertEquals(info.toString(), last("onAppInfoCallBack")[0]);
    }

    @Test
    public void deviceIdIsTheOaidKeptAtStart() throws Exception {
        String id = (String) call("[\"getDeviceId_2\"]");
        assertTrue(id.length() > 0);
        // The returned id must equal the OAID kept at start and the value sent to
        // onDeviceIdCallBack.
        assertEquals(Constant.OAID, id);
        assertEquals(id, last("onDeviceIdCallBack")[0]);
    }

    @Test
    public void imeiAnswersTheOaidWhenThereIsOne() throws Exception {
        call("[\"getIMEI\"]");
        assertEquals(Constant.OAID, last("IMEICallBack")[0]);
    }

    @Test
    public void imeiOfSlotZeroWithoutOaid() throws Exception {
        // Saved so finally can restore it, because Constant.OAID is static and shared with the
        // other tests.
        String oaid = Constant.OAID;
        try {
            // With no OAID, getIMEI has to read the IMEI from telephony instead.
            Constant.OAID = "";
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "861234567890123");
            // With the permission denied, getIMEI must request it first, so no IMEI callback can
            // arrive yet.
            deny(Manifest.permission.READ_PHONE_STATE);
            call("[\"getIMEI\"]");
            assertNull(last("IMEICallBack"));
            // Granted before the player's answer is delivered, so the check that follows succeeds
            // and slot 0's IMEI is read.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            answerPermissions(true);
            assertEquals("861234567890123", last("IMEICallBack")[0]);
        } finally {
            Constant.OAID = oaid;
        }
    }

    @Test
    public void imeiRefusedMakesNoCallbackAndShowsTheTip() throws Exception {
        String oaid = Constant.OAID;
        try {
            Constant.OAID = "";
            deny(Manifest.permission.READ_PHONE_STATE);
            call("[\"getIMEI\"]");
            // The player refuses, so the only visible result is the permission tip shown as a
            // toast.
            answerPermissions(false);
            assertNull(last("IMEICallBack"));
            assertEquals(TipJson.getInstance(activity).getPermission_tip(), ShadowToast.getTextOfLatestToast());
        } finally {
            Constant.OAID = oaid;
        }
    }

    @Test
    public void copyStrFillsTheClipboard() throws Exception {
        // copyStr returns true as well as filling the clipboard.
        assertEquals(true, call("[\"copyStr\",\"invite-42\"]"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void statusBarHeightIsTheCutoutsSafeInset() throws Exception {
        // A cutout on the right with safe inset 88, then one on the left with safe inset 60: the
        // height follows whichever edge holds the cutout, giving 88 and then 60, not the top inset
        // of 0.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 0, 88, 0), null, null, new Rect(1000, 0, 1088, 100), null);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals(88f, (float) call("[\"getStatusBarHeight\"]"), 0f);
        cutout = new DisplayCutout(Insets.of(60, 0, 0, 0), new Rect(0, 0, 60, 100), null, null, null);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals(60f, (float) call("[\"getStatusBarHeight\"]"), 0f);
    }

    @Test
    public void killProcessTellsUmeng() {
        // Compared with the value before the call, since earlier tests may already have raised
        // this shared count.
        int before = MobclickAgent.killCount;
        activity.onKillProcess();
        assertEquals(before + 1, MobclickAgent.killCount);
    }
}
