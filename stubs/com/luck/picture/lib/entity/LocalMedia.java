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
    public String a() {
        return path;
    }

    /** The compressed copy's path. */
    public String b() {
        return compressPath;
    }

    /** The cut copy's path. */
    public String c() {
        return cutPath;
    }

    /** Whether the selector cut it. */
    public boolean h() {
        return cutPath != null;
    }

    /** Whether the selector compressed it. */
    public boolean l() {
        return compressPath != null;
    }
}
