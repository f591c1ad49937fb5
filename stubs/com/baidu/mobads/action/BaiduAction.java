// Stand-in for Baidu OCPC's action reporting (an ad service, not rebuilt): keeps what it is sent.
package com.baidu.mobads.action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaiduAction {

    /** Each action as "type:params". */
    public static final List<String> actions = new ArrayList<>();

    /**
     * Kept in actions only; nothing reaches Baidu's servers.
     */
    public static void logAction(String type, JSONObject params) {
        actions.add(type + ":" + params);
    }
}
