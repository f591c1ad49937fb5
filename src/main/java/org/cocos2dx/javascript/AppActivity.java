/*
 * Hosts the Cocos2d-x game view and serves as the Java side of a native bridge. Lifecycle
 * callbacks are passed on to SDKWrapper and a set of helper singletons. Static methods, reached
 * through getContext(), do platform work and report back through static native methods. Most
 * static methods post their work to the UI thread with runOnUiThread; when a result must go back,
 * they post the native call to the GL thread with runOnGLThread. Shared state lives in static
 * fields that onCreate, the window-insets listener and the setters fill in. Helpers are set up in
 * onCreate and torn down in onDestroy only when this activity is its task's root.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.cocos2dx.javascript.easypermissions.BasePermissionActivity;
import org.cocos2dx.javascript.util.AppInfo;
import org.cocos2dx.javascript.util.AppUtils;
import org.cocos2dx.javascript.util.BaiduUtils;
import org.cocos2dx.javascript.util.Base64Utils;
import org.cocos2dx.javascript.util.DeviceUtils;
import org.cocos2dx.javascript.util.GlideEngine;
import org.cocos2dx.javascript.util.HeishaUtils;
import org.cocos2dx.javascript.util.HuaweiUtils;
import org.cocos2dx.javascript.util.LogUtils;
import org.cocos2dx.javascript.util.OPPOUtils;
import org.cocos2dx.javascript.util.OfficialUtils;
import org.cocos2dx.javascript.util.PackageUtil;
import org.cocos2dx.javascript.util.PermissionUtils;
import org.cocos2dx.javascript.util.QuickUtils;
import org.cocos2dx.javascript.util.RomeUtils;
import org.cocos2dx.javascript.util.SPUtils;
import org.cocos2dx.javascript.util.SuningUtils;
import org.cocos2dx.javascript.util.TipJson;
import org.cocos2dx.javascript.util.ToastUtil;
import org.cocos2dx.javascript.util.VIVOUtils;
import org.cocos2dx.javascript.util.XiaomiUtils;
import org.cocos2dx.javascript.util.YMUtils;
import org.cocos2dx.javascript.util.YYBUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * Extends BasePermissionActivity so that the PermissionUtils requests below can take this activity
 * as their host. It implements the GL view's KeyEventListener so that key presses reaching the
 * GLSurfaceView are routed to onKeyEvent.
 */
public class AppActivity extends BasePermissionActivity implements Cocos2dxGLSurfaceView.KeyEventListener {

    /**
     * Filled once in onCreate, and only by a task-root instance. Until then it is null, and
     * getAppInfo reports "{}" in that case.
     */
    public static AppInfo appInfo;

    /**
     * Read by getStatusBarHeight. On Android P and later it stays 0 until the insets listener sees
     * a display cutout. Before P it is the system status bar height, in pixels.
     */
    private static float screenBarHeight;


    /**
     * Stays -1 until thirdLoginByType handles type 10 or 11. The other login types leave it
     * unchanged.
     */
    public static int loginType = -1;

    /**
     * Empty until setPlatformToken overwrites it. Nothing in this class clears it again.
     */
    public static String platformToken  = "";

    int lastVisibility = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate, so they are already on the window when
        // Cocos2dxActivity builds its content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // A non-root instance stops after super.onCreate. It skips the static setup and all helper
        // initialisation, and onDestroy applies the same check so that it tears nothing down.
        if (!isTaskRoot()) {
            return;
        }
        // The returned id is discarded here. getDeviceId_2 later calls the same method again and
        // uses its result.
        DeviceUtils.getDeviceId(getContext());
        appInfo = AppUtils.getAppInfo(getContext());
        // Passes the hot-update settings to native code before any helper is initialised.
        initHotUpdateConfig();
        SDKWrapper.getInstance().init(this);
        YYBUtils.getInstance().init(this);
        VIVOUtils.getInstance().init(this);
        BaiduUtils.getInstance().init2(this);
        HuaweiUtils.getInstance().initClient(this);
        OPPOUtils.getInstance().init(this);
        SuningUtils.getInstance().init(this);
        // SuningUtils is the one helper that also receives the saved-state bundle on creation.
        // init is called first, then onCreate.
        SuningUtils.getInstance().onCreate(savedInstanceState);
        YMUtils.getInstance().onAppStart(this);
        RomeUtils.getInstance().initRequest(this);
        XiaomiUtils.getInstance().onUserAgreed(this);
        QuickUtils.getInstance().init(this);
        QuickUtils.getInstance().onCreate(this);
        // Runs last. On newer devices it only registers a listener, so screenBarHeight can still
        // be 0 when onCreate returns.
        initStatusBarHeight();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Per GLSurfaceView.setEGLConfigChooser, this asks for 5/6/5 red/green/blue bits, no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Without this listener, onKeyEvent would never see back presses delivered to the GL view.
        glSurfaceView.setKeyEventListener(this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume runs first, then each helper in a fixed order. HuaweiUtils shows its
        // floating window here, and onPause hides it.
        SDKWrapper.getInstance().onResume();
        BaiduUtils.getInstance().onResume(this);
        HuaweiUtils.getInstance().showFloatWindow(this);
        OfficialUtils.getInstance().onKSOnResume(this);
        SuningUtils.getInstance().onResume();
        HeishaUtils.getInstance().onResume();
        QuickUtils.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, with one difference: HeishaUtils receives no pause call here.
        SDKWrapper.getInstance().onPause();
        BaiduUtils.getInstance().onPause(this);
        HuaweiUtils.getInstance().hideFloatWindow(this);
        OfficialUtils.getInstance().onKSOnPause(this);
        SuningUtils.getInstance().onPause();
        QuickUtils.getInstance().onPause(this);
    }

    public void onKillProcess() {
        // Hands this activity to MobclickAgent.onKillProcess.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the same check in onCreate, so helpers are destroyed only by the instance
        // that initialised them.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
        SuningUtils.getInstance().onDestroy();
        HeishaUtils.getInstance().onDestroy();
        QuickUtils.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is sent to all five receivers, whatever its request code. HuaweiUtils gets
        // only the request code and the data, not resultCode.
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        YYBUtils.getInstance().onActivityResult(this, requestCode, resultCode, data);
        HuaweiUtils.getInstance().onActivityResult(this, requestCode, data);
        SuningUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        QuickUtils.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes to SDKWrapper, SuningUtils and QuickUtils; setIntent is not called.
        SDKWrapper.getInstance().onNewIntent(intent);
        SuningUtils.getInstance().onNewIntent(intent);
        QuickUtils.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only SDKWrapper, SuningUtils and QuickUtils track restarts.
        SDKWrapper.getInstance().onRestart();
        SuningUtils.getInstance().onRestart();
        QuickUtils.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each helper is told after the framework's own onStop has run.
        SDKWrapper.getInstance().onStop();
        SuningUtils.getInstance().onStop();
        HeishaUtils.getInstance().onStop();
        QuickUtils.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        HeishaUtils.getInstance().exit();
        LogUtils.e("onBackPressed");
        onBackKeyEvent();
    }
    @Override
    public void onKeyEvent(int keycode) {
        // Only the back key is handled. Every other keycode from the GL view is ignored. Unlike
        // onBackPressed, this path does not notify SDKWrapper.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            HeishaUtils.getInstance().exit();
            onBackKeyEvent();
        }
    }
    private void onBackKeyEvent() {
        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onBackKeyEventCallBack();
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is told before super.onConfigurationChanged and SuningUtils after it. Keep
        // that order if you add receivers.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        SuningUtils.getInstance().onConfigurationChange(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper restores its state before the framework restores the view hierarchy.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before super saves the view state into the same bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper and SuningUtils start before super.onStart, and QuickUtils only after it.
        SDKWrapper.getInstance().onStart();
        SuningUtils.getInstance().onStart();
        super.onStart();
        QuickUtils.getInstance().onStart(this);
    }

    //设置热更新参数
    private void initHotUpdateConfig() {
        boolean debug = false;
        String hostUrl = "https://update-host.example/update";

        // Goes straight to native code from onCreate, on the UI thread, without runOnGLThread.
        setHotUpdateConfig(debug, hostUrl);
    }

    //退出APP 防止进程一直存在
    private void exitProcess() {
        // killProcess ends the current process by its own PID. The System.exit and System.gc calls
        // come after it in the same method.
        android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
        System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
        System.gc();
    }

    private void initStatusBarHeight() {
        // Cutout data needs API 28 (Android P). Older releases fall back to the framework
        // dimension resource.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            ((Activity) getContext()).getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // A null insets object is returned unchanged, and screenBarHeight is left as
                    // it was.
                    if (insets == null)
                        return insets;
                    DisplayCutout cutout = insets.getDisplayCutout();

                        // A cutout is used only when it reports at least one bounding rect.
                        // Without one, the value stays 0.
                        if (cutout != null) {
                            List<Rect> rects = cutout.getBoundingRects();
                            if (rects != null && rects.size() != 0) {
                                for (Rect rect : rects) {
                                }
                                //刘海在左侧时取左侧安全距离，否则取右侧
                            screenBarHeight=cutout.getSafeInsetLeft()>0?cutout.getSafeInsetLeft():cutout.getSafeInsetRight();
                            }
                        }

                    // The insets are passed through unmodified, so the normal window layout is not
                    // affected.
                    return insets;
                }
            });

        } else {
            // Looks up the framework's status_bar_height dimen by name and converts it to pixels.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            screenBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Answers twice: synchronously through the return value, and later through onAppInfoCallBack
     * on the GL thread. Both give "{}" when appInfo is null.
     */
    public static String getAppInfo() {

        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the static field on the UI thread. The GL-thread callback then uses this
                // value, even if appInfo changes before the callback runs.
                final AppInfo info = appInfo;
                ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            onAppInfoCallBack("{}");
                        } else
                            onAppInfoCallBack(info.toString());
                    }
                });
            }
        });
        // This synchronous read happens on the calling thread, before the UI-thread task has
        // necessarily run.
        if (appInfo == null) {
            return "{}";
        }
        return appInfo.toString();
    }
    /**
     * Like getAppInfo, it both returns the id and later sends it to onDeviceIdCallBack.
     * DeviceUtils.getDeviceId is called once on the UI thread and once more here on the caller's
     * thread.
     */
    public static String getDeviceId_2() {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String deviceId = DeviceUtils.getDeviceId(getContext());
                ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onDeviceIdCallBack(deviceId);
                    }
                });
            }
        });
        return DeviceUtils.getDeviceId(getContext());
    }

    /**
     * Returns true once the plain-text clip has been set. Any exception, such as a missing
     * clipboard service, is printed and gives false.
     */
    public static boolean copyStr(String str){
        boolean result = true;
        try {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Buyu_Label", str));
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * openType 1 shows the URL inside WebActivity, and 2 hands it to an external app. Any other
     * value does nothing and shows no message.
     */
    public static void openUrl(String url,String title,int openType) {
        switch (openType) {
            case 1://内嵌
                // This branch starts the activity directly on the calling thread; openHtml posts
                // its launch to the UI thread instead.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                getContext().startActivity(intent);
                break;
            case 2://外链
                // Reuses the intent variable declared in case 1, because the switch cases share
                // one scope.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // The chooser opens only if some installed activity can handle ACTION_VIEW for
                // this URI. Otherwise a toast from TipJson is shown.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(Intent.createChooser(intent, TipJson.getInstance(getContext()).getChoose_browser()));
                } else {
                    ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(TipJson.getInstance(getContext()).getDownload_browser());
                        }
                    });
                }
                break;
        }

    }
    /**
     * Sends raw HTML to WebActivity under the "html" extra instead of "url". The launch always
     * runs on the UI thread.
     */
    public static void openHtml(String html,String title) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("html", html);
                intent.putExtra("title", title);
                getContext().startActivity(intent);
            }
        });
    }
    public static float getStatusBarHeight() {
        // Returns 0 until initStatusBarHeight has produced a value; see the field for when that
        // happens.
        return screenBarHeight;
    }


    /**
     * Copies an image file at path into the media store and reports through captureResult. A null
     * or empty path returns at once, without any callback.
     */
    public static void capture(String path) {
        if(path == null){
            return;
        }
        if (path.length() <= 0) {
            return;
        }
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only WRITE_EXTERNAL_STORAGE is checked here, while the request below asks for
                // both READ and WRITE.
                if (PermissionUtils.getInstance().checkPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        // Example: "/sdcard/shots/a.png" gives "a.png". A path with no slash gives
                        // lastIndexOf -1, so the whole path becomes the title.
                        String file_name = path.substring(path.lastIndexOf("/") + 1);
                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, file_name, null);
                        // After inserting, a scan broadcast for the same file is sent. Any
                        // exception from either step leads to captureResult(false).
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                captureResult(true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                captureResult(false);
                            }
                        });
                    }
                }else{
                    // The granted branch repeats the direct copy above. If you change the copy
                    // logic, change both places.
                    PermissionUtils.getInstance().checkPermission(
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            (BasePermissionActivity) getContext(),TipJson.getInstance(getContext()).getPermission_tip(),
                            new PermissionUtils.OnPermissionsResultListener() {
                                @Override
                                public void onPermissionGranted(int requestCode, String... perms) {
                                    try {
                                        String file_name = path.substring(path.lastIndexOf("/") + 1);
                                        MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, file_name, null);
                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                captureResult(true);
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                captureResult(false);
                                            }
                                        });
                                    }
                                }

                                // Denial reports false, so the native side always gets an answer
                                // once the path is non-empty.
                                @Override
                                public void onPermissionDenied(int requestCode, String... perms) {
                                    ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            captureResult(false);
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }
    /**
     * Receives true when the image was inserted and the scan broadcast sent. It receives false on
     * an exception or when permission is denied.
     */
    public static native void captureResult(boolean result);
    public static void openImgSelector(){
        // This check runs on the calling thread. The picker opens only if both
        // WRITE_EXTERNAL_STORAGE and CAMERA are already granted.
        if (PermissionUtils.getInstance().checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        &&PermissionUtils.getInstance().checkPermission(getContext(),Manifest.permission.CAMERA)) {
            ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openPictureSelector();
                }
            });
        }else{
            ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Asks for READ, WRITE and CAMERA together, using TipJson's permission tip as
                    // the explanation.
                    PermissionUtils.getInstance().checkPermission(
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            },
                            (BasePermissionActivity) getContext(),TipJson.getInstance(getContext()).getPermission_tip(),
                            new PermissionUtils.OnPermissionsResultListener() {
                                @Override
                                public void onPermissionGranted(int requestCode, String... perms) {
                                    ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            openPictureSelector();
                                        }
                                    });
                                }

                                // Nothing is sent to native code when permission is denied, so the
                                // caller gets no result at all.
                                @Override
                                public void onPermissionDenied(int requestCode, String... perms) {
                                }
                            });
                }
            });
        }
    }

    private static void openPictureSelector(){
        // Single-image gallery picker with compression on. The result comes back through
        // onImgSelectResult, and nothing is sent on cancel, on an empty list or on an exception.
        PictureSelector.create((Activity)getContext())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .g(true)
                .h(false)
                .a(true)
                .c(30)
                .isCompress(true)
                .c(true)
                .e(true)
                .f(true)
                .b(30)
                .d(30)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List list) {
                        // Only the first selected item is used, and an empty list produces no
                        // callback.
                        if (list.size() > 0) {//选择了文件
                            try {
                                LocalMedia localMedia = (LocalMedia) list.get(0);
                                String filePath;
                                // The compressed path wins over the cropped path, and both win
                                // over the original.
                                if (localMedia.isCompressed()) {//是在选择中去压缩
                                    filePath = localMedia.getCompressPath();
                                } else if (localMedia.isCut()) {//是在选择中裁剪
                                    filePath = localMedia.getCutPath();
                                } else {
                                    filePath = localMedia.getPath();
                                }
                                // The whole file is read and Base64-encoded into one string on the
                                // callback's thread, before switching to the GL thread.
                                String fileBytes = Base64Utils.file2Base64(filePath);
                                // Example: "/x/IMG_1.jpg" gives "jpg". A path with no dot gives
                                // the whole path, because lastIndexOf returns -1.
                                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
                                ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onImgSelectResult(fileBytes, suffix);
                                    }
                                });
                            } catch (Exception e) {
                                // A read or encode failure is only printed; onImgSelectResult is
                                // not called.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Requests its permissions through XXPermissions on the UI thread, instead of the
     * PermissionUtils check used by openImgSelector.
     */
    public static void openHeaderSelector(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike openImgSelector, there is no check for permissions already granted before
                // the request is made.
                XXPermissions.with(getContext())
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean isAll) {
                                // The picker opens only when isAll is true. The onDenied callback
                                // below is empty, so other outcomes send nothing to the native
                                // side.
                                if (isAll){
                                    // Same chain as openPictureSelector without .isCompress(true),
                                    // plus .cropImageWideHigh(512,512), .withAspectRatio(1,1) and
                                    // .isEnableCrop(true). The result goes to onHeaderSelectResult
                                    // instead.
                                    PictureSelector.create((Activity)getContext())
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)
                                            .g(true)
                                            .h(false)
                                            .a(true)
                                            .c(30)
                                            .cropImageWideHigh(512,512)
                                            .withAspectRatio(1,1)
                                            .isEnableCrop(true)
                                            .c(true)
                                            .e(true)
                                            .f(true)
                                            .b(30)
                                            .d(30)
                                            .forResult(new OnResultCallbackListener() {
                                                @Override
                                                public void onResult(List list) {
                                                    if (list.size() > 0) {//选择了文件
                                                        try {
                                                            LocalMedia localMedia = (LocalMedia) list.get(0);
                                                            String filePath;
                                                            if (localMedia.isCompressed()) {//是在选择中去压缩
                                                                filePath = localMedia.getCompressPath();
                                                            } else if (localMedia.isCut()) {//是在选择中裁剪
                                                                filePath = localMedia.getCutPath();
                                                            } else {
                                                                filePath = localMedia.getPath();
                                                            }
                                                            String fileBytes = Base64Utils.file2Base64(filePath);
                                                            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
                                                            ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    onHeaderSelectResult(fileBytes, suffix);
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // Cancelling the header picker sends nothing to
                                                // native code.
                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(List<String> list, boolean never) {
                            }
                        });

            }
        });
    }

    /**
     * Receives the Base64 content of the chosen file and its extension, without the dot.
     */
    public native static void onImgSelectResult(String fileBytes,String suffix);
    /**
     * Same payload as onImgSelectResult, for the square-cropped picker in openHeaderSelector.
     */
    public native static void onHeaderSelectResult(String fileBytes,String suffix);


    public static void setWebViewOrderId(String orderId){
        // Writes a static field on WebActivity directly, so the value is shared by every
        // WebActivity launched afterwards.
        WebActivity.orderId = orderId;
    }

    public static void setPlatformToken(String token){
        // Replaces the stored token. Null is accepted as it is.
        platformToken = token;
    }

    @SuppressLint("MissingPermission")
    public static void getIMEI() {
        // Picks OAID or IMEI and answers through IMEICallBack. Example: when isOfficialSW() is
        // true on Android Q or later with an empty OAID, neither branch runs and no callback is
        // sent.
        if (PackageUtil.isOfficialSW()) {
            // In that build, IMEI is used only below Android Q.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(Constant.OAID)) {
                    myOaid();

                }
            } else {
                myImei();
            }
        }else{
            // Other builds prefer a non-empty OAID and fall back to IMEI on any API level.
            if (!TextUtils.isEmpty(Constant.OAID)) {
                myOaid();
            } else {
                myImei();
            }
        }
    }
    private static void myOaid(){
        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                IMEICallBack(Constant.OAID);
            }
        });
    }
    @SuppressLint("MissingPermission")
    private static void myImei(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The IMEI is read only with READ_PHONE_STATE. Without it, the permission prompt
                // runs first.
                if (PermissionUtils.getInstance().checkPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
                    final String imei = DeviceUtils.getIMEI(getContext(),0);
                    ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            IMEICallBack(imei);
                        }
                    });
                }else{
                    // Asks for READ_PHONE_STATE and reads the IMEI only once that permission has
                    // been granted.
                    PermissionUtils.getInstance().checkPermission(
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE
                            },
                            (BasePermissionActivity) getContext(), TipJson.getInstance(getContext()).getPermission_tip(), new PermissionUtils.OnPermissionsResultListener() {
                                @Override
                                public void onPermissionGranted(int requestCode, String... perms) {
                                    final String imei = DeviceUtils.getIMEI(getContext(), 0);
                                    ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            IMEICallBack(imei);
                                        }
                                    });
                                }

                                // Denial sends nothing, so IMEICallBack is never called on this
                                // path.
                                @Override
                                public void onPermissionDenied(int requestCode, String... perms) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Receives either Constant.OAID or the value from DeviceUtils.getIMEI, depending on the branch
     * taken in getIMEI.
     */
    public native static void IMEICallBack(String imei);

    public native static void onHuaweiLoginCallBack(boolean result, String message);

    public native static void onHuaweiPayCallBack(String orderId, String order);

    public native static void onHuaweiPlayerExtraInfo(String extra);

    //三方登录
    private static void thirdLoginByType(int type){
        // Values 10 to 21 each map to one helper's login. Any other value does nothing. Runs on
        // the UI thread, because openThirdLogin posts it there.
        switch(type){
            case 10://微信
                // loginType is recorded only for the two YYBUtils logins, so other code can tell
                // which one is pending.
                loginType = type;
                YYBUtils.getInstance().loginWX();
                break;
            case 11://qq登录
                loginType = type;
                YYBUtils.getInstance().loginQQ();
                break;
            case 12://vivo登录
                VIVOUtils.getInstance().login();
                break;
            case 13://百度
                BaiduUtils.getInstance().login();
                break;
            case 14://华为登录
                HuaweiUtils.getInstance().login((AppActivity) getContext());
                break;
            case 15://OPPO登录
                OPPOUtils.getInstance().login((AppActivity) getContext());
                break;
            case 16://小米登录
                XiaomiUtils.getInstance().login((AppActivity) getContext());
                break;
            case 17://苏宁登录
                SuningUtils.getInstance().login();
                break;
            case 18://官方微信登录
                OfficialUtils.getInstance().wxLogin();
                break;
            case 19://黑鲨游戏登录
                HeishaUtils.getInstance().login((AppActivity) getContext());
                break;
            case 20://ROME登录
                RomeUtils.getInstance().wxLogin();
                break;
            case 21://Quick登录
                QuickUtils.getInstance().login((AppActivity) getContext());
                break;
        }

    }
    public static void openThirdLogin(int type) {
        // Logs the type, then posts the dispatch to the UI thread.
        LogUtils.e("第三方登录",""+type);
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                thirdLoginByType(type);
            }
        });
    }
    public static void thirdLogout() {
        // Logs out of YYBUtils, BaiduUtils, HuaweiUtils, HeishaUtils, RomeUtils and QuickUtils
        // every time, whichever login was used. loginType is left unchanged.
        LogUtils.e("第三方","退出登录");
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YYBUtils.getInstance().logout(getContext());
                BaiduUtils.getInstance().logout();
                HuaweiUtils.getInstance().logout();
                HeishaUtils.getInstance().logout();
                RomeUtils.getInstance().logout();
                QuickUtils.getInstance().logout((AppActivity) getContext());
            }
        });
    }
    public static void mdsBuy(String userZoneValue,String productId,String productName) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parameters are captured by the runnable and passed to YYBUtils.buy unchanged.
                YYBUtils.getInstance().buy(getContext(),userZoneValue,productId,productName);
            }
        });
    }
    public static void toggleAntiAddictGameTimer(boolean run) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same flag goes to both YYBUtils and HuaweiUtils.
                YYBUtils.getInstance().toggleTimer(getContext(),run);
                HuaweiUtils.getInstance().toggleTimer(run);
            }
        });
    }

    public static void exit() {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls exit on all six helpers in this order. This method does not itself finish
                // the activity or kill the process.
                VIVOUtils.getInstance().exit(getContext());
                BaiduUtils.getInstance().exit((AppActivity) getContext());
                OPPOUtils.getInstance().exit((AppActivity) getContext());
                XiaomiUtils.getInstance().exit((AppActivity) getContext());
                RomeUtils.getInstance().exit((AppActivity) getContext());
                QuickUtils.getInstance().exit((AppActivity) getContext());
            }
        });
    }
    //vivo
    public static void vivoReportRoleInfo(final String roleId){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // roleId is forwarded unchanged to VIVOUtils.
                VIVOUtils.getInstance().reportRoleInfo(roleId);
            }
        });
    }
    public static void vivoBuy(final String zoneId){
        // The zone id is logged on the calling thread, before the UI-thread post.
        LogUtils.e("buy",zoneId);
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VIVOUtils.getInstance().buy(zoneId);
            }
        });
    }

    //百度
    public static void baiduPay(final String pay_info) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw pay_info string is handed to BaiduUtils together with this activity.
                BaiduUtils.getInstance().pay((AppActivity) getContext(), pay_info);
            }
        });
    }
    /**
     * Forwards the role-info string to BaiduUtils.reportUserData on the UI thread.
     */
    public static void baiduReportRoleInfo(final String roleInfo){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaiduUtils.getInstance().reportUserData(roleInfo);
            }
        });
    }

    /**
     * Despite the name, the data goes to OfficialUtils.reportBDAction.
     */
    public static void baiduOCPCReport(final String data){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OfficialUtils.getInstance().reportBDAction(data);
            }
        });
    }

    //华为
    public static void getHuaweiPlayerExtraInfo(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No result comes back from here; onHuaweiPlayerExtraInfo is the native receiver
                // for the extra info.
                HuaweiUtils.getInstance().getPlayerExtraInfo();
            }
        });
    }
    /**
     * Parses pay_info as JSON on the UI thread and picks one of two HuaweiUtils payment paths.
     */
    public static void huaweiPay(final String pay_info){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(pay_info);
                    // Example: {"thirdPartyId":"a1"} goes to pay. A missing or empty
                    // "thirdPartyId" goes to pay2.
                    if(json.has("thirdPartyId") && json.getString("thirdPartyId").length()>0){
                        HuaweiUtils.getInstance().pay((AppActivity) getContext(), json);
                    }else{
                        HuaweiUtils.getInstance().pay2((AppActivity) getContext(), json);
                    }

                } catch (Exception e) {
                    // Malformed JSON is only printed, and no payment call is made.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Passes this activity to HuaweiUtils.obtainOwnedPurchases on the UI thread.
     */
    public static void huaweiObtainOwnedPurchases(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HuaweiUtils.getInstance().obtainOwnedPurchases((AppActivity) getContext());
            }
        });
    }

    /**
     * Runs the update checks of two helpers back to back: BaiduUtils first, then HuaweiUtils.
     */
    public static void updateClient(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaiduUtils.getInstance().queryGameUpdateInfo((AppActivity) getContext());
                HuaweiUtils.getInstance().updateClient();
            }
        });
    }
    //微信
    public static void wxPay(String args) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same args string goes to both OfficialUtils and RomeUtils, one after the
                // other.
                OfficialUtils.getInstance().wxPay(args);
                RomeUtils.getInstance().wxPay(args);
            }
        });
    }

    //广点通
    public static void reportGDTAction(String actionId){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // actionId is passed to YYBUtils.reportGDTAction without any checking.
                YYBUtils.getInstance().reportGDTAction(actionId);
            }
        });
    }

    //oppo
    public static void oppoPay(final String json){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON string is not parsed here; OPPOUtils receives it as it is.
                OPPOUtils.getInstance().pay((AppActivity) getContext(),json);
            }
        });
    }

    /**
     * Forwards role data to OPPOUtils.ReportUserGameInfo on the UI thread.
     */
    public static void oppoReportRoleInfo(String data) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OPPOUtils.getInstance().ReportUserGameInfo(data);
            }
        });
    }

    //快手
    public static void reportKSAction(String json){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON string goes to OfficialUtils unchanged.
                OfficialUtils.getInstance().reportKSAction(json);
            }
        });
    }
    //小米
    public static void xiaomiReportRole(String roleInfo){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes this activity along with the role-info string.
                XiaomiUtils.getInstance().reportRole((AppActivity)getContext(),roleInfo);
            }
        });
    }
    /**
     * Forwards payInfo and this activity to XiaomiUtils.pay on the UI thread.
     */
    public static void xiaomiPay(final String payInfo){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XiaomiUtils.getInstance().pay((AppActivity)getContext(),payInfo);
            }
        });
    }

    //苏宁
    public static void suningReportRoleInfo(String type,String roleInfo) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuningUtils.getInstance().uploadRoleInfo((AppActivity)getContext(),type,roleInfo);
            }
        });
    }
    /**
     * Forwards the user id and tips text to SuningUtils.buy on the UI thread.
     */
    public static void suningPay(String appUserId,String tips) {
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SuningUtils.getInstance().buy(appUserId,tips);
            }
        });
    }
    //黑鲨支付
    public static void heishaPay(final String json){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // HeishaUtils receives the activity and the raw JSON.
                HeishaUtils.getInstance().pay((AppActivity)getContext(),json);
            }
        });
    }
    //黑鲨上传角色信息
    public static void heishaReportRole(final String json){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the JSON goes to HeishaUtils.reportRole; no activity is passed.
                HeishaUtils.getInstance().reportRole(json);
            }
        });
    }
    //umeng
    public static void togglePrivacyAgreement(final boolean isAgree){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The choice is stored first. Then YMUtils.init and XiaomiUtils.onUserAgreed run,
                // whether isAgree is true or false.
                SPUtils.getInstance().isAgreePrivacyAgreement(getContext().getApplicationContext(),isAgree);
                YMUtils.getInstance().init(getContext().getApplicationContext());
                XiaomiUtils.getInstance().onUserAgreed((AppActivity) getContext());
            }
        });
    }
    //友盟推送设置别名
    public static void setAlias(final String userId,final String type){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Uses the application context, so the call does not keep a reference to this
            // activity.
            YMUtils.getInstance().setAlias(getContext().getApplicationContext(),userId,type);
            }
        });
    }
    //友盟推送删除别名
    public static void deleteAlias(final String userId,final String type){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Mirrors setAlias with the same application-context arguments.
            YMUtils.getInstance().deleteAlias(getContext().getApplicationContext(),userId,type);
            }
        });
    }
    //ROME
    public static void romeLogin(final String imgCode,final String captcha){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The image code and captcha are passed to RomeUtils.login together with this
                // activity.
                RomeUtils.getInstance().login((AppActivity)getContext(),imgCode,captcha);
            }
        });
    }
    /**
     * Native receiver for the image string and captcha; no caller appears in this class.
     */
    public static native void onRomeLoginCallBack(String imgStr, String captcha);
    //ROME 支付
    public static void romePay(final String args){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // args goes to RomeUtils.pay unchanged.
                RomeUtils.getInstance().pay((AppActivity)getContext(),args);
            }
        });
    }

    //ROME 上传角色信息

    public static void romeReportRole(final String roleInfo){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forwards role info to RomeUtils.commitRoleInfo on the UI thread.
                RomeUtils.getInstance().commitRoleInfo(roleInfo);
            }
        });
    }

    //ROME获取设备ID

    public static String getRomeDeviceId(){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The asynchronous answer uses the value returned by getDeviceId on the UI thread.
                final String deviceId = RomeUtils.getInstance().getDeviceId();
                ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onRomeDeviceIdCallBack(deviceId);
                    }
                });
            }
        });
        // The synchronous answer is the static RomeUtils.deviceId as it stands at call time. It
        // can be read before the UI-thread task above has run.
        return RomeUtils.deviceId;
    }

    /**
     * Receives the id from RomeUtils.getDeviceId on the GL thread.
     */
    public static native void onRomeDeviceIdCallBack(String deviceId);

    //Quick 支付
    public static void quickPay(final String payInfo,final String extra){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // payInfo and extra go to QuickUtils.pay as a pair, with this activity.
                QuickUtils.getInstance().pay((AppActivity)getContext(),payInfo,extra);
            }
        });
    }

    //Quick 上传角色信息
    public static void quickReportRole(final boolean flag,final String roleInfo){
        ((Cocos2dxActivity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The boolean flag is passed to QuickUtils.uploadRoleInfo together with the role
                // info.
                QuickUtils.getInstance().uploadRoleInfo((AppActivity)getContext(),flag,roleInfo);
            }
        });
    }

    /**
     * No caller appears in this class.
     */
    public static native void onYSDKAntiAddict(String info);
    //Facebook 登录
     public static void facebookLogin() {

     }
     //Facebook 登出
     public static void facebookLogout() {

     }
     //google pay
     public static void googlePay(String productId,String orderId) {

     }


    //get language
    public static String getLanguage() {
        // Returns "zh" whatever the device locale.
        return "zh";
    }


    /**
     * These are implemented in native code. Calls from this class go through runOnGLThread first,
     * except setHotUpdateConfig.
     */
    public native static void onAppInfoCallBack(String json);
    /**
     * None of these callbacks is called from this class.
     */
    public native static void onBaiduSessionInvalid();
    public native static void onBaiduChangeAccount(boolean isLogin);
    public native static void onAgeCallBack(boolean reliable, int age);
    /**
     * Receives the debug flag and host URL from initHotUpdateConfig during onCreate.
     */
    public native static void setHotUpdateConfig(boolean debug,String hostUrl);
    public native static void googlePaySuccess(String sign, String signData);
    public native static void facebookLoginCallBack(boolean isLogin , String uid);
    public native static void googlePayFail(String productId,int errCode );
    public native static void onFaceCallBack(String code);
    /**
     * No caller appears in this class.
     */
    public native static void onThirdLoginCallBack(int result,String token);
    /**
     * Receives the device id on the GL thread from getDeviceId_2.
     */
    public native static void onDeviceIdCallBack(String deviceId);
    //微信登录返回code
    public static native void onWechatCodeCallBack(final String code);
    /**
     * Queued on the GL thread by onBackKeyEvent, for both back-key paths.
     */
    public static native void onBackKeyEventCallBack();
    /**
     * No caller appears in this class.
     */
    public static native void reportException(String type, String name, String exceptionMessage);
}
