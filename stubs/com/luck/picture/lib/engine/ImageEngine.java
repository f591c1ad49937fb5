// Stand-in for the picture selector's image engine type (outside code that can't be had here);
// the stand-in selector shows no thumbnails, so the engine is handed in and kept only.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
