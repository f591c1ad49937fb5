/*
 * Singleton for the official channel. Both WeChat calls go through installedWXAPI, which creates
 * and registers an api with WX_APP_ID on every call and shows a toast instead when WeChat is
 * missing. wxLogin only sends an authorisation request, and wxPay copies server-signed fields into
 * a PayReq. TurboAgent gets page resume and pause plus named events, and BaiduAction gets actions
 * with a params object.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;

import com.baidu.mobads.action.BaiduAction;
import com.kwai.monitor.log.TurboAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The official channel: WeChat sign-in (type 18; the code comes back through WXEntryActivity)
 * and pay, and Kuaishou and Baidu OCPC action reporting.
 */
public class OfficialUtils {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private static OfficialUtils instance;

    public static OfficialUtils getInstance() {
        if (instance == null) {
            instance = new OfficialUtils();
        }
        return instance;
    }

    /**
     * The registered WeChat api, or null with the not-installed tip shown.
     */
    private IWXAPI installedWXAPI() {
        // Created and registered anew on each call, so no api object is kept between login and
        // pay.
        IWXAPI api = WXAPIFactory.createWXAPI(AppActivity.getContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(TipJson.getInstance(AppActivity.getContext()).getNot_install_this_app());
            return null;
        }
        return api;
    }

    public void wxLogin() {
        IWXAPI api = installedWXAPI();
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            // state is returned with the authorisation answer, so its receiver can match it to
            // this request.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            api.sendReq(req);
        }
    }

    /**
     * args needs partnerId, prepayId, nonceStr, timeStamp and sign; bad JSON pays nothing.
     */
    public void wxPay(String args) {
        try {
            JSONObject object = new JSONObject(args);
            PayReq req = new PayReq();
            // The fields are filled before the install check, so a missing key throws and skips
            // even the toast; packageValue is the fixed "Sign=WXPay" the pay request uses.
            req.appId = WX_APP_ID;
            req.partnerId = object.getString("partnerId");
            req.prepayId = object.getString("prepayId");
            req.nonceStr = object.getString("nonceStr");
            req.timeStamp = object.getString("timeStamp");
            req.sign = object.getString("sign");
            req.packageValue = "Sign=WXPay";
            IWXAPI api = installedWXAPI();
            if (api != null) {
                api.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onKSOnResume(Activity activity) {
        TurboAgent.onPageResume(activity);
    }

    public void onKSOnPause(Activity activity) {
        TurboAgent.onPagePause(activity);
    }

    /**
     * json needs action and value (a number); bad JSON reports nothing.
     */
    public void reportKSAction(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getDouble also accepts a numeric string, e.g. "9.9" becomes 9.9; a non-numeric value
            // throws and nothing is sent.
            TurboAgent.onEvent(object.getString("action"), object.getDouble("value"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * data needs action and params (an object); bad JSON reports nothing.
     */
    public void reportBDAction(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // params must be a JSON object; a string or array there throws and nothing is logged.
            BaiduAction.logAction(object.getString("action"), object.getJSONObject("params"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
