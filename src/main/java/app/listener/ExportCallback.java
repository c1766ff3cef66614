package app.listener;

import android.app.Activity;

import java.io.File;

import app.common.dialog.MessageDialog;
import app.contact.ExcelExporter;
import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;

/** End of an Excel export: closes the progress dialog and offers to open the file. */
public class ExportCallback implements ExcelExporter.ExportListener {
    public final Activity activity;
    public final LoadingDialog loadingDialog;

    public ExportCallback(Activity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(final String filePath) {
        loadingDialog.dismiss();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "导出成功";
        dialog.message = "文件已保存到：" + filePath;
        dialog.positiveText = "打开文件";
        dialog.positiveListener = (d, which) -> ToastUtil.openFile(activity, new File(filePath), filePath);
        dialog.negativeText = "关闭";
        dialog.show();
    }

    @Override
    public void onFailure(String msg) {
        loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
