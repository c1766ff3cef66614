/*
 * Turns the export reply's file URL into a local file path from AccountInfo and creates the file
 * if it does not exist. It then downloads into it, passing the activity and dialog on to
 * DownloadCallback. A failure only closes the dialog, with no message.
 */
package app.listener;

import android.app.Activity;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ExportExcelDO;
import com.taltazo.hand_keyuan.ui.AlibabaActivity;
import com.taltazo.hand_keyuan.ui.DownloadCallback;

import core.app.main.util.AccountInfo;
import core.lib.net.download.FileDownloader;
import lib.core.common.loading.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**
 * An export's reply: downloads its file (progress in the screen's loading dialog), then opens it.
 */
public class ExportExcelCallback implements Api.Callback<ExportExcelDO> {
    public final Activity activity;
    public final LoadingDialog loadingDialog;
    /**
     * Shortcut for that screen, reusing the activity's own loading dialog.
     */
    public ExportExcelCallback(AlibabaActivity activity){
        this(activity, activity.loadingDialog);
    }
    public ExportExcelCallback(Activity activity, LoadingDialog loadingDialog){
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }
    @Override
    public void onFial(int code, String msg) {
        loadingDialog.dismiss();
    }
    @Override
    public void onSuccess(ExportExcelDO excelDO) {
        // The last URL segment becomes the local file name, so ".../x/report.xlsx" gives
        // "report.xlsx". split drops trailing empty parts, so a URL ending in "/" yields the
        // segment before it.
        String[] sp = excelDO.file_url.split("/");
        String fileName = AccountInfo.getFilePath(sp[sp.length-1]);

        File file = new File(fileName);
        // An existing file of the same name is reused rather than replaced here.
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileDownloader.getInstance().download(excelDO.file_url, file, new DownloadCallback(activity, loadingDialog));
    }
}
