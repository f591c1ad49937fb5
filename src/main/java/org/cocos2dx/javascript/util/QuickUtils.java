/*
 * Wraps the QuickSDK channel SDK for the Cocos2d-x game. It forwards Activity lifecycle events to
 * Sdk, registers result notifiers and exposes login, role upload, payment, logout and exit. init
 * must run first: it registers the notifiers, then requests phone-state and storage permissions,
 * and calls Sdk.init only when both are granted. The init notifier sets initState, which login
 * checks before it calls the SDK. Login and account-switch results reach the game on the GL thread
 * through AppActivity callbacks, while a permission denial or a successful SDK exit ends the
 * process through kill.
 */
package org.cocos2dx.javascript.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickUtils {

    /**
     * Created on the first getInstance call and then returned on every later call.
     */
    private static QuickUtils instance;

    public static QuickUtils getInstance(){
        if(instance==null){
            instance=new QuickUtils();
        }
        return instance;
    }

    /**
     * Each lifecycle method passes its arguments unchanged to the Sdk singleton, so the hosting
     * Activity has to call the matching one from each of its own callbacks.
     */
    public void onCreate(Activity activity) {
        Sdk.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Stays false until the init notifier's onSuccess fires; nothing here sets it back to false.
     */
    private boolean initState = false;
    /**
     * Notifiers are registered before the permission request, so they are already in place by the
     * time Sdk.init runs from the grant callback.
     */
    public void init(final Activity activity) {
        initListener();
        XXPermissions.with(activity).permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean all) {
                // In this callback nothing happens unless every requested permission was granted,
                // so initState stays false and login is refused.
                if (all) {
                    Sdk.getInstance().init(activity, "PRODUCT_CODE_PLACEHOLDER", "PRODUCT_KEY_PLACEHOLDER");
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                // Any denial, whatever the never flag says, shows a toast and then ends the
                // process.
                ToastUtil.show("缺少相关权限，无法正常游戏");
                kill();
            }
        });
    }


    /**
     * Installs all six notifiers on the QuickSDK singleton. Most failure callbacks only log the
     * message and code, and the cancel callbacks do nothing, so the game is not told about them.
     */
    public void initListener() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                LogUtils.e("quick init suc");
                initState=true;
            }

            @Override
            public void onFailed(String error_msg, String error_code) {
                LogUtils.e("quick init fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // uid and token are read on the SDK callback thread and captured as finals for the
                // Runnable that runs on the GL thread.
                final String uid = userInfo.getUID();
                final String token = userInfo.getToken();
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds for example {"loginType":21,"id":"u1","token":"t1"} and passes
                        // the same 21 as the first argument; if anything throws, the trace is only
                        // printed and the game gets no login callback.
                        try {
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("loginType",21);
                            jsonObject.put("id",uid);
                            jsonObject.put("token",token);
                            AppActivity.onThirdLoginCallBack(21,jsonObject.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailed(String error_msg, String error_code) {
                LogUtils.e("quick login fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }

            @Override
            public void onCancel() {
            }

        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            // A successful logout is not forwarded to the game.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String error_msg, String error_code) {
                LogUtils.e("quick logout fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The game is told through onBaiduChangeAccount(true) on the GL thread; the new
                // userInfo is not passed on.
                LogUtils.e("switch account suc");
                ((Cocos2dxActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.onBaiduChangeAccount(true);
                    }
                });
            }

            @Override
            public void onFailed(String error_msg, String error_code) {
                LogUtils.e("quick switch account fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }

            @Override
            public void onCancel() {
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            // A successful payment is only logged, so neither order id reaches the game from here.
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                LogUtils.e("pay suc");
            }

            @Override
            public void onFailed(String cpOrderId, String error_msg, String error_code) {
                LogUtils.e("quick pay fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }

            @Override
            public void onCancel(String cpOrderId) {
            }

        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // Once the SDK reports a successful exit, the process is ended.
                kill();
            }

            @Override
            public void onFailed(String error_msg, String error_code) {
                LogUtils.e("quick exit fail:\nmessage = " + error_msg + "\ntrace = " + error_code);
            }
        });
    }

    /**
     * killProcess on this process's own pid ends it; System.exit and System.gc are reached only if
     * that call returns.
     */
    public void kill() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
    }

    /**
     * Shows a toast when init has not finished and returns the flag, so callers only need to
     * branch on the result.
     */
    public boolean checkInitState() {
        if (!initState) {
            ToastUtil.show("初始化未完成");
        }

        return initState;
    }


    /**
     * Before init succeeds, this only shows the toast from checkInitState and never calls the SDK.
     */
    public void login(Activity activity) {
        if (checkInitState()) {
            User.getInstance().login(activity);
        }
    }

    /**
     * The JSON needs nickName, uid, gold, vipLevel, level and createTime. getString turns numbers
     * into text, so "level":12 becomes "12". Fields the game has no data for are set to "0". A
     * missing key throws a JSONException, which is printed, and then nothing is sent to the SDK.
     * isUpgrade is passed straight through to setGameRoleInfo.
     */
    public void uploadRoleInfo(Activity activity, boolean isUpgrade, String json) {
        try {
            LogUtils.e("uploadRoleInfo,"+isUpgrade+","+json);
            JSONObject object = new JSONObject(json);
            GameRoleInfo data = new GameRoleInfo();
            data.setServerID("0");
            data.setServerName("0");
            data.setGameRoleName(object.getString("nickName"));    //角色名称
            data.setGameRoleID(object.getString("uid"));
            data.setGameBalance(object.getString("gold"));
            data.setVipLevel(object.getString("vipLevel"));
            data.setGameUserLevel(object.getString("level"));
            data.setPartyName("0");
            data.setRoleCreateTime(object.getString("createTime"));
            data.setPartyId("0");
            data.setGameRoleGender("0");
            data.setGameRolePower("0");
            data.setPartyRoleId("0");
            data.setPartyRoleName("0");
            data.setProfessionId("0");
            data.setProfession("0");
            data.setFriendlist("0");
            User.getInstance().setGameRoleInfo(activity, data, isUpgrade);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Both JSON strings are parsed before any object is built, so a malformed string or a missing
     * key skips Payment.pay completely and no pay notifier fires. price fills both the amount and
     * the unit price: {"price":6,"count":1} gives amount 6.0 and price 6.0. productName becomes
     * the goods description. The role carries fewer fields than in uploadRoleInfo.
     */
    public void pay(Activity activity, String orderJson, String roleJson) {
        try {
            JSONObject roleObject=new JSONObject(roleJson);
            JSONObject object = new JSONObject(orderJson);
            GameRoleInfo roleData = new GameRoleInfo();
            roleData.setServerID("0");
            roleData.setServerName("0");
            roleData.setGameRoleName(roleObject.getString("nickName"));
            roleData.setGameRoleID(roleObject.getString("uid"));
            roleData.setGameUserLevel(roleObject.getString("level"));
            roleData.setVipLevel(roleObject.getString("vipLevel"));
            roleData.setGameBalance(roleObject.getString("gold"));
            roleData.setRoleCreateTime(roleObject.getString("createTime"));
            roleData.setPartyName("0");
            OrderInfo orderData = new OrderInfo();
            orderData.setCpOrderID(object.getString("orderId"));
            orderData.setGoodsName(object.getString("goodsName"));
            orderData.setCount(object.getInt("count"));
            orderData.setAmount(object.getDouble("price"));
            orderData.setGoodsID(object.getString("goodsID"));
            orderData.setGoodsDesc(object.getString("productName"));
            orderData.setPrice(object.getDouble("price"));
            orderData.setExtrasParams(object.getString("extrasParams"));
            Payment.getInstance().pay(activity, orderData, roleData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike login, this is not gated on initState.
     */
    public void logout(Activity activity) {
        User.getInstance().logout(activity);
    }


    /**
     * If the SDK shows its own exit dialog, exit is called directly. Otherwise a confirm dialog is
     * shown: confirm calls Sdk exit, whose notifier kills the process on success, and cancel only
     * dismisses the dialog.
     */
    public void exit(final Activity activity) {

        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(activity);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

}
