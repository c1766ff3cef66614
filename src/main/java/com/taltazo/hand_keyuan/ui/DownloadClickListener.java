/*
 * Handles the dialog's download button: it closes the dialog and prepares a local file named after
 * the url's last segment. It then shows a progress dialog and starts FileDownloader with a
 * DownloadCallback that updates and closes that dialog.
 */
package com.taltazo.hand_keyuan.ui;

import core.app.main.util.AccountInfo;
import lib.core.common.loading.LoadingDialog;
import core.lib.net.download.FileDownloader;

import android.content.DialogInterface;

import java.io.File;

public class DownloadClickListener implements DialogInterface.OnClickListener {
    public final ExportActionListener exportListener;

    public DownloadClickListener(ExportActionListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try{
            LoadingDialog progressDialog = new LoadingDialog(exportListener.adapter.context);
            progressDialog.messageView.setText("正在下载中");
            // the last segment of the url is used as the local file name
            String[] names = exportListener.eedo.file_url.split("/");
            // For a file_url ending in exports/report.xlsx this gives report.xlsx, which
            // AccountInfo.getFilePath turns into the local path.
            String fileName = AccountInfo.getFilePath(names[names.length-1]);
            File file = new File(fileName);
            // The file is created before the progress dialog is shown, so an IOException here goes
            // to the catch without leaving a dialog open.
            if (!file.exists()){
                file.createNewFile();
            }
            progressDialog.show();
            FileDownloader.getInstance().download(exportListener.eedo.file_url,file,new DownloadCallback(this, progressDialog));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
