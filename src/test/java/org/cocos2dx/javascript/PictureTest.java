/*
 * Exercises the picture bridge calls against real PNG files written to the shared Pictures folder.
 * Capture must insert the file into the gallery and broadcast a media scan for its path. The image
 * selector must send the newest picture compressed, and the header selector a cut copy. Both write
 * a JPEG into the cache folder and send it to the game as Base64 together with the suffix jpg.
 * Refusals are played with deny and answerPermissions, and every outcome is read back from the
 * recorded callbacks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.cocos2dx.javascript.util.Base64Utils;
import org.junit.Test;

public class PictureTest extends BridgeTest {

    /**
     * Writes a blank 40×30 RGB PNG with the given name into the public Pictures folder, creating
     * the folder first, and returns the file. A later call with the same name overwrites the file
     * and gives it a new modification time.
     */
    private static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void captureInsertsIntoTheGalleryAndTellsTheScanner() throws Exception {
        File file = picture("shot.png");
        call("[\"capture\",\"" + file.getPath() + "\"]");
        assertEquals(true, last("captureResult")[0]);
        assertEquals("shot.png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.Images.Media.DISPLAY_NAME));
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file.getPath(), scan.getData().getPath());
    }

    @Test
    public void captureAsksForStorageAndFailsOnRefusalOrMissingFile() throws Exception {
        // A null or empty path must send no captureResult at all, not even false.
        call("[\"capture\",null]");
        call("[\"capture\",\"\"]");
        assertNull(last("captureResult"));
        deny(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("[\"capture\",\"" + picture("shot.png").getPath() + "\"]");
        // Refusing the pending storage request must answer captureResult with false.
        answerPermissions(false);
        assertEquals(false, last("captureResult")[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, a path that does not exist must still answer false.
        call("[\"capture\",\"/nowhere/none.png\"]");
        assertEquals(false, last("captureResult")[0]);
    }

    @Test
    public void imgSelectorSendsTheNewestPictureCompressed() throws Exception {
        // Backdating old.png to 1000 ms after the epoch makes new.png, written now, the newest.
        // The expected cache name compress_new.jpg checks that the newest was chosen.
        picture("old.png").setLastModified(1000);
        picture("new.png");
        deny(Manifest.permission.CAMERA);
        // While the camera is denied, nothing may be sent yet. Granting the permission and then
        // answering true must let the selection finish.
        call("[\"openImgSelector\"]");
        assertNull(last("onImgSelectResult"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissions(true);
        Object[] result = last("onImgSelectResult");
        assertEquals(Base64Utils.file2Base64(new File(activity.getCacheDir(), "compress_new.jpg").getPath()), result[0]);
        assertEquals("jpg", result[1]);
    }

    @Test
    public void headerSelectorSendsTheCutPicture() throws Exception {
        picture("face.png");
        call("[\"openHeaderSelector\"]");
        Object[] result = last("onHeaderSelectResult");
        File cut = new File(activity.getCacheDir(), "cut_face.jpg");
        // The cut copy must be 512 pixels high although the source is only 30, so the header path
        // scales the picture rather than copying it.
        assertEquals(512, android.graphics.BitmapFactory.decodeFile(cut.getPath()).getHeight());
        assertEquals(Base64Utils.file2Base64(cut.getPath()), result[0]);
        assertEquals("jpg", result[1]);
    }

    @Test
    public void headerSelectorRefusedSendsNothing() throws Exception {
        picture("face.png");
        deny(Manifest.permission.CAMERA);
        call("[\"openHeaderSelector\"]");
        assertNull(last("onHeaderSelectResult"));
    }
}
