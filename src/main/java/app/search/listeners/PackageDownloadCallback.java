package app.search.listeners;

import com.taltazo.hand_keyuan.ui.fragment.PackageFragment;

import java.io.File;

import app.lib.util.ToastUtil;
import core.lib.net.download.DownloadListener;

/**
 * Drives the shared loading dialog through a package download: it shows progress, then opens the
 * file or shows the error.
 */
public class PackageDownloadCallback implements DownloadListener {
    public final PackageFragment fragment;

    public PackageDownloadCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(File file) {
        fragment.loadingDialog.dismiss();
        ToastUtil.openFile(fragment.activity, file, file.getAbsolutePath());
    }


    @Override
    public void onFailure(Exception e) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showLong(e.getMessage());
    }

    @Override
    public void onProgress(long current, long total, boolean isChunked) {
        // Whole percent, truncated by long division: 512 of 2048 bytes gives 25. Multiplying
        // before dividing keeps that precision. An unknown size (0 or -1) shows no percentage.
        if (total <= 0) {
            return;
        }
        long progress = (current * 100 / total);
        fragment.loadingDialog.setMessage("正在下载中：" + progress + "%");
    }
}
