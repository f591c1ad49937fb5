// Stand-in for the picture selector's result listener (outside code that can't be had here).
package com.luck.picture.lib.j;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface j {
    /** The chosen pictures. */
    void a(List<LocalMedia> list);

    /** Nothing was chosen. */
    void a();
}
