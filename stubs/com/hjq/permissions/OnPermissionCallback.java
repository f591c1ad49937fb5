// Stand-in for the permission library's answer callback (outside code that can't be had here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** All asked permissions are granted when all is true. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions that are not granted. */
    void onDenied(List<String> permissions, boolean never);
}
