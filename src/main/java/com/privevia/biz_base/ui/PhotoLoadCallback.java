/*
 * Receives ImageLoader results for one viewer page. On success it schedules a
 * PhotoSetImageRunnable through ExecutorHolder to show the file in imageView, rather than setting
 * the image inside the listener call.
 */
package com.privevia.biz_base.ui;

import core.lib.base.util.ExecutorHolder;
import lib.common.image.loader.ImageLoadListener;

import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;

public class PhotoLoadCallback implements ImageLoadListener {
    public final LargeImageView imageView;

    public PhotoLoadCallback(PhotoBigShowActivity.PhotoPagerAdapter adapter, LargeImageView imageView) {
        this.imageView = imageView;
    }

    @Override public void onSuccess(File file) {
        ExecutorHolder.runOnUiThread(new PhotoSetImageRunnable(this, file));
    }

    @Override public void onProgress(long total, long current, boolean done) {
    }

    @Override public void onError(Exception e) {
    }
}
