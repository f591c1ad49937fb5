// Stand-in for the picture selector's mime-type config (outside code that can't be had here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
