/*
 * Puts a downloaded image file into the LargeImageView held by a PhotoLoadCallback, wrapping the
 * file in a FileBitmapDecoderFactory.
 */
package com.privevia.biz_base.ui;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;

/**
 * 把下载好的图片文件设置到大图控件上
 */
public class PhotoSetImageRunnable implements Runnable {
    private final PhotoLoadCallback owner;
    private final File file;

    public PhotoSetImageRunnable(PhotoLoadCallback owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override public void run() {
        owner.imageView.setImage(new FileBitmapDecoderFactory(file));
    }
}
