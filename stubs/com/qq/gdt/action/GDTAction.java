// Stand-in for Tencent GDT's action reporting (an ad service, not rebuilt): keeps what it is sent.
package com.qq.gdt.action;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {

    public static final List<String> actions = new ArrayList<>();

    public static void logAction(String actionType) {
        actions.add(actionType);
    }
}
