package org.cocos2dx.javascript.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This app's package name, version name and version code. toString() is the JSON sent to the
 * game: {"packageName":…,"versionName":…,"versionCode":…}.
 */
public class AppInfo {

    private final String packageName;
    private final String versionName;
    private final long versionCode;

    public AppInfo(String packageName, String versionName, long versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public long getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageName", packageName);
            jsonObject.put("versionName", versionName);
            jsonObject.put("versionCode", versionCode);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
