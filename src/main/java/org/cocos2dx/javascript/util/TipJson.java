/*
 * Loads UI strings from assets/tip.json once and keeps them in string fields that have getters and
 * setters. The constructor reads the file line by line, parses it and copies 16 keys from its "zh"
 * object. Each field starts as an empty string, so a missing, empty, malformed or "zh"-less file
 * leaves every getter returning "". Callers go through getInstance(context), which builds the
 * object on the first call and returns the same one afterwards; the public static field can also
 * be assigned directly.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class TipJson {
    public static TipJson instance;

    private String choose_browser = "";
    private String download_browser = "";
    private String not_market_and_browser_tip = "";
    private String update_game = "";
    private String update_content = "";
    private String update = "";
    private String close = "";
    private String cancel = "";
    private String not_install_this_app = "";
    private String start_download = "";
    private String download_fail = "";
    private String not_market_tip = "";
    private String get_permission = "";
    private String tip = "";
    private String sure = "";
    private String permission_tip = "";


    /**
     * Lines are joined with no separator; that is harmless to JSON parsing, because line breaks
     * between tokens are only whitespace.
     */
    public TipJson(Context context) {
        StringBuilder jsonSB = new StringBuilder();
        AssetManager am = context.getAssets();
        // try-with-resources closes the reader on both the normal and the exception path; an
        // IOException, such as a missing asset, leaves the builder holding whatever lines were
        // read before it.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open("tip.json")))) {
            String line = "";
            while ((line = br.readLine()) != null) {
                jsonSB.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonStr = jsonSB.toString();
        // An empty read skips parsing, so every field keeps its empty default.
        if (jsonStr.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Only the "zh" object is read, and any other top-level keys are ignored.
                if (jsonObject.has("zh")) {
                    JSONObject lanJsonObject = jsonObject.getJSONObject("zh");
                    // Keys are copied in this order, and getString throws on the first one that is
                    // missing. If "update" is absent, choose_browser through update_content hold
                    // parsed text while update and everything after it stay "".
                    setChoose_browser(lanJsonObject.getString("choose_browser"));
                    setDownload_browser(lanJsonObject.getString("download_browser"));
                    setNot_market_and_browser_tip(lanJsonObject.getString("not_market_and_browser_tip"));
                    setUpdate_game(lanJsonObject.getString("update_game"));
                    setUpdate_content(lanJsonObject.getString("update_content"));
                    setUpdate(lanJsonObject.getString("update"));
                    setClose(lanJsonObject.getString("close"));
                    setCancel(lanJsonObject.getString("cancel"));
                    setNot_install_this_app(lanJsonObject.getString("not_install_this_app"));
                    setStart_download(lanJsonObject.getString("start_download"));
                    setDownload_fail(lanJsonObject.getString("download_fail"));
                    setNot_market_tip(lanJsonObject.getString("not_market_tip"));
                    setGet_permission(lanJsonObject.getString("get_permission"));
                    setTip(lanJsonObject.getString("tip"));
                    setSure(lanJsonObject.getString("sure"));
                    setPermission_tip(lanJsonObject.getString("permission_tip"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The context is used only on the first call, to open the asset; on later calls it is ignored.
     */
    public static TipJson getInstance(Context context) {
        if (instance == null) {
            instance = new TipJson(context);
        }
        return instance;
    }

    public String getChoose_browser() {
        return choose_browser;
    }

    /**
     * Setters change the single shared instance, so a value set here is what every later getter
     * call returns, in any caller.
     */
    public void setChoose_browser(String choose_browser) {
        this.choose_browser = choose_browser;
    }

    public String getDownload_browser() {
        return download_browser;
    }

    public void setDownload_browser(String download_browser) {
        this.download_browser = download_browser;
    }

    public String getNot_market_and_browser_tip() {
        return not_market_and_browser_tip;
    }

    public void setNot_market_and_browser_tip(String not_market_and_browser_tip) {
        this.not_market_and_browser_tip = not_market_and_browser_tip;
    }

    public String getUpdate_game() {
        return update_game;
    }

    public void setUpdate_game(String update_game) {
        this.update_game = update_game;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getNot_install_this_app() {
        return not_install_this_app;
    }

    public void setNot_install_this_app(String not_install_this_app) {
        this.not_install_this_app = not_install_this_app;
    }

    public String getStart_download() {
        return start_download;
    }

    public void setStart_download(String start_download) {
        this.start_download = start_download;
    }

    public String getDownload_fail() {
        return download_fail;
    }

    public void setDownload_fail(String download_fail) {
        this.download_fail = download_fail;
    }

    public String getNot_market_tip() {
        return not_market_tip;
    }

    public void setNot_market_tip(String not_market_tip) {
        this.not_market_tip = not_market_tip;
    }

    public String getGet_permission() {
        return get_permission;
    }

    public void setGet_permission(String get_permission) {
        this.get_permission = get_permission;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getSure() {
        return sure;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public String getPermission_tip() {
        return permission_tip;
    }

    public void setPermission_tip(String permission_tip) {
        this.permission_tip = permission_tip;
    }
}
