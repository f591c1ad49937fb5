/*
 * Reads the whole file into memory and encodes it with NO_WRAP, so the text has no line breaks;
 * read failures propagate as IOException.
 */
package org.cocos2dx.javascript.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Base64Utils {

    /**
     * The whole file's bytes as one line of Base64 text.
     */
    public static String file2Base64(String path) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }
}
