/*
 * Handles the dialog's copy-link button: it closes the dialog, copies the record's file_url to the
 * clipboard using the adapter's context, and tells the user to paste the link into a browser.
 */
package com.taltazo.hand_keyuan.ui;

import app.lib.util.ToastUtil;

import android.content.DialogInterface;

public class CopyLinkClickListener implements DialogInterface.OnClickListener {
    public final ExportActionListener exportListener;

    public CopyLinkClickListener(ExportActionListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.copyToClipboard(exportListener.adapter.context, exportListener.eedo.file_url);
        ToastUtil.showToast("已复制下载链接，请粘贴到浏览器地址栏中下载");
    }
}
