/*
 * Stores the three values in one JSONObject at construction, so toString and getVersionCode both
 * read that same object.
 */
package org.cocos2dx.javascript.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This app's package name, version name and version code. toString() is the JSON sent to the
 * game: {"packageName":…,"versionName":…,"versionCode":…}.
 */
public class AppInfo {

    private final JSONObject json = new JSONObject();

    public AppInfo(String packageName, String versionName, long versionCode) throws JSONException {
        json.put("packageName", packageName).put("versionName", versionName).put("versionCode", versionCode);
    }

    public long getVersionCode() {
        // optLong would give 0 for a missing key, but the constructor always puts versionCode.
        return json.optLong("versionCode");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
