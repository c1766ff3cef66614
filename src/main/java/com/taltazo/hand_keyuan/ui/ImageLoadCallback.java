/*
 * Download listener for SinglePhotoBigActivity. It ignores progress and failure, and on success it
 * passes the file to a SetImageRunnable posted to the UI thread, because the LargeImageView must
 * only be changed on that thread.
 */
package com.taltazo.hand_keyuan.ui;

import core.lib.base.util.ExecutorHolder;
import core.lib.net.download.DownloadListener;

import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;

public class ImageLoadCallback implements DownloadListener {
    public final LargeImageView imageView;

    public ImageLoadCallback(SinglePhotoBigActivity singlePhotoBigActivity, LargeImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onProgress(long current, long total, boolean downloading) {

    }

    @Override
    public void onSuccess(File file) {
        ExecutorHolder.runOnUiThread(new SetImageRunnable(this,file));
    }

    @Override
    public void onFailure(Exception e) {
        
    }
}
