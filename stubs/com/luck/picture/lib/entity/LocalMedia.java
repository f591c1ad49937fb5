// Stand-in for the picture selector's chosen item (outside code that can't be had here).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final String cutPath;

    public LocalMedia(String path, String compressPath, String cutPath) {
        this.path = path;
        this.compressPath = compressPath;
        this.cutPath = cutPath;
    }

    /** The original path. */
    public String getPath() {
        return path;
    }

    /** The compressed copy's path. */
    public String getCompressPath() {
        return compressPath;
    }

    /** The cut copy's path. */
    public String getCutPath() {
        return cutPath;
    }

    /** Whether the selector cut it. */
    public boolean isCut() {
        return cutPath != null;
    }

    /** Whether the selector compressed it. */
    public boolean isCompressed() {
        return compressPath != null;
    }
}
