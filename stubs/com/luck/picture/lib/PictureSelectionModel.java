// Stand-in for the picture selector's selection model (outside code that can't be had here):
// with no screen to pick on, it takes the newest pictures of the device's pictures folder, up to
// the set number, and compresses or cuts copies of them into the cache folder when asked to.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 1;
    private boolean compress;
    private boolean crop;
    private int cropWidth;
    private int cropHeight;
    private int aspectX = 1;
    private int aspectY = 1;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The engine is dropped; no thumbnails are shown.
     */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /** The most pictures to choose. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Compress the chosen pictures. */
    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Cut the chosen pictures. */
    public PictureSelectionModel isEnableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** The cut picture's size. */
    public PictureSelectionModel cropImageWideHigh(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    /** The cut's aspect ratio. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    /* Options of the selector's own pages and camera: nothing to show here. */
    public PictureSelectionModel a(boolean enable) { return this; }
    public PictureSelectionModel c(boolean enable) { return this; }
    public PictureSelectionModel e(boolean enable) { return this; }
    public PictureSelectionModel f(boolean enable) { return this; }
    public PictureSelectionModel g(boolean enable) { return this; }
    public PictureSelectionModel h(boolean enable) { return this; }
    public PictureSelectionModel b(int value) { return this; }
    public PictureSelectionModel c(int value) { return this; }
    public PictureSelectionModel d(int value) { return this; }

    /** Chooses and answers the listener: the pictures, or onCancel() when there are none. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // Unlike the library's picking page, nothing is shown: the newest image files in the
        // public Pictures folder, by last-modified time, are taken, up to maxSelectNum.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> pictures = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isFile() && type != null && type.startsWith("image/")) {
                pictures.add(file);
            }
        }
        if (pictures.isEmpty()) {
            listener.onCancel();
            return;
        }
        pictures.sort(new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        List<LocalMedia> result = new ArrayList<>();
        try {
            for (File file : pictures.subList(0, Math.min(maxSelectNum, pictures.size()))) {
                Bitmap source = BitmapFactory.decodeFile(file.getPath());
                if (source == null) {
                    throw new IOException("not a picture: " + file);
                }
                String cutPath = crop ? cut(source, file.getName()) : null;
                String compressPath = compress ? write(source, "compress_" + file.getName(), 80) : null;
                result.add(new LocalMedia(file.getPath(), compressPath, cutPath));
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onCancel();
            return;
        }
        listener.onResult(result);
    }

    private String cut(Bitmap source, String name) throws IOException {
        // The cut is automatic here, not by hand: the largest centred area of the aspect ratio,
        // e.g. 4000x3000 at 1:1 gives width min(4000, 3000) = 3000, height 3000, offset (500, 0).
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        if (cropWidth > 0 && cropHeight > 0) {
            cut = Bitmap.createScaledBitmap(cut, cropWidth, cropHeight, true);
        }
        return write(cut, "cut_" + name, 100);
    }

    private String write(Bitmap bitmap, String name, int quality) throws IOException {
        // The copy is always saved as JPEG in the cache folder, its extension swapped to jpg.
        File out = new File(activity.getCacheDir(), name.substring(0, name.lastIndexOf('.') + 1) + "jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        return out.getPath();
    }
}
