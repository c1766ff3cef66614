/*
 * Runs on the UI thread for ImageLoadCallback and gives the downloaded file, wrapped in a FileBitmapDecoderFactory, to
 * the callback's LargeImageView.
 */
package com.taltazo.hand_keyuan.ui;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

public class SetImageRunnable implements Runnable {
    public final ImageLoadCallback callback;
    public final File file;

    public SetImageRunnable(ImageLoadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        callback.imageView.setImage(new FileBitmapDecoderFactory(this.file));
    }
}
