// Stand-in for the picture selector's result listener (outside code that can't be had here).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    /** The chosen pictures. */
    void onResult(List<T> result);

    /** Nothing was chosen. */
    void onCancel();
}
