// Stand-in for the picture selector's entry (outside code that can't be had here).
package com.luck.picture.lib;

import android.app.Activity;

public final class d_2 {

    private final Activity activity;

    private d_2(Activity activity) {
        this.activity = activity;
    }

    public static d_2 a(Activity activity) {
        return new d_2(activity);
    }

    /** Opens a selection of the given mime type. */
    public c a(int mimeType) {
        return new c(activity);
    }
}
