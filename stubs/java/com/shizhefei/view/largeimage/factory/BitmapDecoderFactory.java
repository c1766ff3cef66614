/*
 * Stand-in for shizhefei LargeImageView's image source interface (see LargeImageView); decode
 * gives the whole image.
 */
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

public interface BitmapDecoderFactory {
    /** The image, or null when it cannot be decoded. */
    Bitmap decode();
}
