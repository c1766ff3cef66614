/*
 * Receives FileDownloader results for one viewer page. On success it schedules a
 * PhotoSetImageRunnable through ExecutorHolder to show the file in imageView, rather than setting
 * the image inside the listener call.
 */
package com.privevia.biz_base.ui;

import core.lib.base.util.ExecutorHolder;
import core.lib.net.download.DownloadListener;

import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;

public class PhotoLoadCallback implements DownloadListener {
    public final LargeImageView imageView;

    public PhotoLoadCallback(PhotoBigShowActivity.PhotoPagerAdapter adapter, LargeImageView imageView) {
        this.imageView = imageView;
    }

    @Override public void onSuccess(File file) {
        ExecutorHolder.runOnUiThread(new PhotoSetImageRunnable(this, file));
    }

    @Override public void onProgress(long current, long total, boolean done) {
    }

    @Override public void onFailure(Exception e) {
    }
}
