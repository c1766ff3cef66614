/*
 * Stand-in for shizhefei LargeImageView's file image source (see LargeImageView): the image in a
 * file.
 */
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final File file;

    public FileBitmapDecoderFactory(File file) {
        this.file = file;
    }

    @Override
    public Bitmap decode() {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
