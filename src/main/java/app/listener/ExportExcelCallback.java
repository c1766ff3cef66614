package app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ExportExcelDO;
import com.taltazo.hand_keyuan.ui.AlibabaActivity;

import app.common.download.DownloadManager;
import app.contact.FileNameUtil;

import java.io.File;
import java.io.IOException;

public class ExportExcelCallback implements Api.Callback {
    public final AlibabaActivity activity;
    public ExportExcelCallback(AlibabaActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFial(int code, String msg) {
        activity.loadingDialog.dismiss();
    }
    @Override
    public void onSuccess(Object result) {
        ExportExcelDO excelDO = (ExportExcelDO)result;
        // Uses the last path segment as the local file name. For example, ".../files/report.xls"
        // gives "report.xls".
        String[] sp = excelDO.file_url.split("/");
        String fileName = FileNameUtil.getFilePath(sp[sp.length-1]);

        File file = new File(fileName);
        if(!file.exists()){
            try {
                // A creation failure is only printed, and the download still starts.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DownloadManager.getInstance().download(excelDO.file_url, file, new ExcelDownloadCallback(this));
    }
}
