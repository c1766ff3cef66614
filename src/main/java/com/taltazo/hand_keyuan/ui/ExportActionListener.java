/*
 * Opens a confirm dialog for one export record: the positive button downloads the file and the
 * negative button copies its link. Both button listeners keep this object so they can reach
 * adapter.context and eedo.
 */
package com.taltazo.hand_keyuan.ui;

import lib.core.common.widget.dialog.ConfirmDialog;

import android.view.View;

import com.taltazo.hand_keyuan.api.ExportExcelDO;

public class ExportActionListener implements View.OnClickListener {

    public final RecordActivity.ListAdapter adapter;
    public final ExportExcelDO eedo;

    public ExportActionListener(RecordActivity.ListAdapter adapter, ExportExcelDO eedo){
        this.adapter = adapter;
        this.eedo = eedo;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog d = new ConfirmDialog(adapter.context);
        d.title = "下载提示";

        d.positiveText = "立即下载";
        d.positiveListener = new DownloadClickListener(this);
        d.negativeText = "复制链接";
        d.negativeListener = new CopyLinkClickListener(this);
        d.show();
    }
}
