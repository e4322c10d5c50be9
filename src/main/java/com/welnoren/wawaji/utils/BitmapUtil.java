/*
 * Reads an image file's pixel width and height from its header without decoding the pixels.
 */
package com.welnoren.wawaji.utils;

import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
    /** {宽, 高}，只读图片头 */
    public static int[] getBitmapSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // If the file cannot be decoded, both out fields are -1, so the caller gets {-1, -1}.
        return new int[]{options.outWidth, options.outHeight};
    }
}
