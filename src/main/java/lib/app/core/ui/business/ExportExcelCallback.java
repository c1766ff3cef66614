package lib.app.core.ui.business;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ExportExcelDO;
import com.taltazo.hand_keyuan.ui.fragment.BusinessFragment;

import java.io.File;

import app.lib.util.ToastUtil;
import core.app.main.util.AccountInfo;
import core.lib.net.download.DownloadListener;
import core.lib.net.download.FileDownloader;
import lib.core.common.loading.LoadingDialog;

/**
 * The server's export of every business of the label: downloads the file (progress in the dialog)
 * and opens it. The export also appears in the export records.
 */
public class ExportExcelCallback implements Api.Callback<ExportExcelDO> {
    public final BusinessFragment fragment;
    public final LoadingDialog progressDialog;

    public ExportExcelCallback(BusinessFragment fragment, LoadingDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(ExportExcelDO export) {
        String[] parts = export.file_url.split("/");
        File file = new File(AccountInfo.getFilePath(parts[parts.length - 1]));
        FileDownloader.getInstance().download(export.file_url, file, new DownloadListener() {
            @Override
            public void onProgress(long current, long total, boolean downloading) {
                if (total > 0) {
                    progressDialog.messageView.setText("正在下载中：" + (current * 100 / total) + "%");
                }
            }

            @Override
            public void onSuccess(File downloaded) {
                progressDialog.dismiss();
                ToastUtil.showToast("导出成功");
                ToastUtil.openFile(fragment.getContext(), downloaded, downloaded.getAbsolutePath());
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                ToastUtil.showToast("下载失败：" + e.getMessage());
            }
        });
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        progressDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
