// Stand-in for the picture selector's entry (outside code that can't be had here).
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Opens a selection of the given mime type. */
    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored here; the library limits the gallery to it.
        return new PictureSelectionModel(activity);
    }
}
