/*
 * Checks what AppActivity sets up at start and on lifecycle changes. At start it expects the GL
 * view as the content's first child, the Cocos2dx context, the hot-update config sent to the game
 * and Rome's device id. It also checks that lifecycle events reach each channel SDK stub, that the
 * back key reaches the game from both entry points, and the language and platform-token calls.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.gamesdk.BDGameSDK;
import com.blackshark.gamesdk.BSGameSdk;
import com.huawei.hms.jos.games.GameService;
import com.kwai.monitor.log.TurboAgent;
import com.suning.sdk.SNGameSDK;

import java.util.Arrays;

import org.cocos2dx.javascript.util.RomeUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends BridgeTest {

    @Test
    public void startRunsEveryInitAndShowsTheGLView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(activity, Cocos2dxActivity.getContext());
        // Argument 1 of setHotUpdateConfig is the host URL; argument 0 is the debug flag.
        assertEquals("https://update-host.example/update", last("setHotUpdateConfig")[1]);
        assertNotNull(RomeUtils.deviceId);
    }

    @Test
    public void lifecycleReachesEverySdk() {
        // The static event lists are cleared first, since the already running activity may have
        // left events in them.
        SNGameSDK.events.clear();
        BSGameSdk.events.clear();
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(BDGameSDK.resumed && GameService.floatWindowShown && TurboAgent.pageResumed);
        // Running the rest of the lifecycle must turn each resume and float-window flag off again.
        app.pause().stop().restart().destroy();
        assertFalse(BDGameSDK.resumed || GameService.floatWindowShown || TurboAgent.pageResumed);
        // SNGameSDK must receive every step in order, including the second onStart after
        // onRestart. BSGameSdk must hear only resume, stop and destroy.
        assertEquals(Arrays.asList("init", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), SNGameSDK.events);
        assertEquals(Arrays.asList("onResume", "onStop", "onDestroy"), BSGameSdk.events);
    }

    @Test
    public void backKeyReachesTheGameFromBothPaths() {
        // onBackPressed and a BACK key on the GL view must each send exactly one
        // onBackKeyEventCallBack. The callback is posted to the main looper, so it is counted only
        // after idling.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowAppActivity.callbacks.stream().filter(c -> c[0].equals("onBackKeyEventCallBack")).count());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowAppActivity.callbacks.stream().filter(c -> c[0].equals("onBackKeyEventCallBack")).count());
        // The back key must also leave a dialog titled 黑鲨游戏 shown.
        assertTrue(dialogShown("黑鲨游戏"));
    }

    @Test
    public void languageAndPlatformToken() throws Exception {
        assertEquals("zh", call("[\"getLanguage\"]"));
        call("[\"setPlatformToken\",\"t1\"]");
        // The second token must replace the first rather than the first being kept.
        call("[\"setPlatformToken\",\"t2\"]");
        assertEquals("t2", AppActivity.platformToken);
    }
}
