/*
 * Receives FileDownloader events for one export download and mirrors them in the ProgressDialog
 * that DownloadClickListener created. When the download finishes, it opens the file with the
 * adapter's context.
 */
package com.taltazo.hand_keyuan.ui;

import android.content.Context;

import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;
import core.lib.net.download.DownloadListener;

import java.io.File;

public class DownloadCallback implements DownloadListener {
    public final DownloadClickListener clickListener;
    public final LoadingDialog progressDialog;

    /** Where the downloaded file is opened from. */
    public final Context context;

    public DownloadCallback(DownloadClickListener clickListener, LoadingDialog progressDialog) {
        this.clickListener = clickListener;
        this.progressDialog = progressDialog;
        this.context = clickListener.exportListener.adapter.context;
    }

    /** A download started elsewhere (export or data package): progress in the dialog, then open. */
    public DownloadCallback(Context context, LoadingDialog progressDialog) {
        this.clickListener = null;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onProgress(long currBytes, long totalbytes, boolean isDownloading) {
        // The percentage is an integer and truncates: 1999 of 4000 bytes gives 199900 / 4000 = 49.
        // An unknown size (0 or -1) shows no percentage.
        if (totalbytes <= 0) {
            return;
        }
        long progress = currBytes*100L/totalbytes;
        progressDialog.messageView.setText("正在下载中："+progress+"%");
    }

    @Override
    public void onSuccess(File resultFile) {
        progressDialog.dismiss();
        ToastUtil.openFile(context,resultFile,resultFile.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception e) {
        // The dialog is closed before the message appears, so a failed download does not leave it
        // on screen.
        progressDialog.dismiss();
        ToastUtil.showToast(e.getMessage());
    }
}
