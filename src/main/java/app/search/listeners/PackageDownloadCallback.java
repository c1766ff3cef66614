package app.search.listeners;

import com.taltazo.hand_keyuan.ui.fragment.PackageFragment;

import java.io.File;

import app.lib.util.ToastUtil;
import app.lib.download.listener.DownloadCallback;

/**
 * Drives the shared loading dialog through a package download: it shows progress, then opens the
 * file or shows the error.
 */
public class PackageDownloadCallback implements DownloadCallback {
    public final PackageFragment fragment;

    public PackageDownloadCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloaded(File file) {
        fragment.loadingDialog.dismiss();
        ToastUtil.openFile(fragment.activity, file, file.getAbsolutePath());
    }


    @Override
    public void onError(Exception e) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showLong(e.getMessage());
    }

    @Override
    public void onProgress(long current, long total, boolean isChunked) {
        // Whole percent, truncated by long division: 512 of 2048 bytes gives 25. Multiplying
        // before dividing keeps that precision.
        long progress = (current * 100 / total);
        fragment.loadingDialog.setMessage("正在下载中：" + progress + "%");
    }
}
