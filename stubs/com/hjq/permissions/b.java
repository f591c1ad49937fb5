// Stand-in for the permission library's answer callback (outside code that can't be had here).
package com.hjq.permissions;

import java.util.List;

public interface b {
    /** All asked permissions are granted when all is true. */
    void a(List<String> list, boolean all);

    /** The permissions that are not granted. */
    void b(List<String> list, boolean never);
}
