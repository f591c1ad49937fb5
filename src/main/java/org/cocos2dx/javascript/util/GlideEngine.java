/*
 * Hands the picture selector one shared ImageEngine, created on the first createGlideEngine call
 * and reused after that.
 */
package org.cocos2dx.javascript.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture selector.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
