package app.keyuan.core.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ExportExcelDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchResultActivity;

import java.io.File;

import app.lib.util.ToastUtil;
import app.main.core.ui.dialog.ContactDialog;
import core.app.main.util.AccountInfo;
import core.lib.net.download.DownloadListener;
import core.lib.net.download.FileDownloader;
import core.lib.user.stat.event.Analytics;
import lib.client.app.data.MemberChecker;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.kit.app.util.AppUtils;

/**
 * The results menu: export the filter's companies to Excel (members; the server makes the file,
 * which can then be downloaded or its link copied) or data customisation.
 */
public class MenuClickListener implements View.OnClickListener {
    public final NewCompanySearchResultActivity activity;

    public MenuClickListener(NewCompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new AlertDialog.Builder(activity).setItems(new String[]{"导出Excel", "数据定制"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    export();
                } else {
                    activity.onClick(activity.findViewById(com.taltazo.hand_keyuan.R.id.iv_shujudingzhi));
                }
            }
        }).show();
    }

    private void export() {
        if (!MemberChecker.isVip()) {
            new ContactDialog(activity).show();
            return;
        }
        Analytics.onEvent("最新注册企业 导出");
        AppUtils.createApi(activity.loadingDialog).exportCompanyGongshangExcel(activity.searchJson, new Api.Callback<ExportExcelDO>() {
            @Override
            public void onSuccess(final ExportExcelDO excelDO) {
                activity.loadingDialog.dismiss();
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.title = "导出成功";
                dialog.message = "共导出" + excelDO.export_num + "条数据，可在导出记录中查看";
                dialog.positiveText = "立即下载";
                dialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(excelDO.file_url);
                    }
                };
                dialog.negativeText = "复制链接";
                dialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ToastUtil.copyToClipboard(activity, excelDO.file_url);
                        ToastUtil.showToast("链接已复制");
                    }
                };
                dialog.show();
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                activity.loadingDialog.dismiss();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private void download(String url) {
        File file = new File(AccountInfo.getFilePath(Uri.parse(url).getLastPathSegment()));
        FileDownloader.getInstance().download(url, file, new DownloadListener() {
            @Override
            public void onProgress(long current, long total, boolean downloading) {
            }

            @Override
            public void onSuccess(File file) {
                ToastUtil.showToast("已下载到：" + file.getAbsolutePath());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("下载失败");
            }
        });
    }
}
