/*
 * Shows a list of loan-industry data packages and gates their download links behind login and
 * permanent membership. onCreate wires a RecyclerView to ListAdapter, then starts a fetch for
 * category 0 and 金融贷款 through a loading dialog, with DataPackageCallback(this) receiving the
 * result. Each bound row shows the package URL with one host substring swapped out, along with its
 * download count, and tapping the row or the count runs DownloadClickListener. That listener sends
 * logged-out users to login and offers everyone else without permanent membership a VIP or
 * customer-service dialog. Permanent members get a choice between copying the raw URL and opening
 * it.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import lib.common.biz.permission.BackClickListener;
import lib.client.app.ui.DataPackageCallback;
import core.app.main.util.AccountInfo;
import app.contact.ContactUtils;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import lib.common.user.LoginChecker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.DataPackegeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

/**
 * 金融贷款数据包列表
 */
public class JrdkActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Self-reference that the inner adapter and listener classes pass as the context for dialogs,
     * the login screen and the VIP center.
     */
    public JrdkActivity activity;
    /**
     * Loading dialog handed to AppUtils.createApi for the data-package fetch.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jrdk);
        ActivityHelper.setup(this);
        activity = this;
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        loadingDialog = new LoadingDialog(activity);
        // The fetch starts only after the adapter and its layout manager are in place, so the list
        // exists whenever DataPackageCallback, built with this activity, gets the result.
        AppUtils.createApi(loadingDialog).fetchDataPackages(0, "金融贷款", new DataPackageCallback(this));
    }

    /**
     * Binds DataPackegeDO.ListDTO items from the inherited dataList into
     * item_data_package_jrdk_view rows.
     */
    public class ListAdapter extends ListBaseAdapter<DataPackegeDO.ListDTO> {

        public ListAdapter(Context c) {
            super(c);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_package_jrdk_view;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder h, int position) {
            // position indexes the inherited dataList directly, so it must be within the list's
            // current size.
            final DataPackegeDO.ListDTO dataPackage = dataList.get(position);
            TextView tvUrl = (TextView) h.getView(R.id.tv_data_url);
            // The replacement changes only the displayed text; the dialog listeners still read the
            // unmodified getData_url(). A null or empty URL shows an empty text.
            if(!TextUtils.isEmpty(dataPackage.getData_url())) {
                // 展示时隐藏真实域名
                tvUrl.setText(dataPackage.getData_url().replace("vendor.example", "rwerewrwerwed"));
            } else {
                tvUrl.setText("");
            }
            TextView downloadBtn = (TextView) h.getView(R.id.tv_download);
            downloadBtn.setText(String.valueOf(dataPackage.getDownload_count()));
            // Each bind creates a listener tied to this row's item, so the dialogs act on the
            // package shown in that row.
            downloadBtn.setOnClickListener(new DownloadClickListener(this, dataPackage));
            h.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row is forwarded to the count button, so both paths go
                    // through the same login and membership checks.
                    downloadBtn.performClick();
                }
            });
        }

        /**
         * Holds one row's item; the nested dialog listeners reach dto through the
         * DownloadClickListener reference they are given.
         */
        public class DownloadClickListener implements View.OnClickListener {

            private final DataPackegeDO.ListDTO dto;
            private final ListAdapter adapter;

            public DownloadClickListener(ListAdapter adapter, DataPackegeDO.ListDTO dto) {
                this.adapter = adapter;
                this.dto = dto;
            }

            @Override
            public void onClick(View v) {
                // Logged-out users go to login and see no dialog; the membership check below runs
                // only when a session exists.
                if(!LoginChecker.isLoggedIn()) {
                    ContactUtils.startLogin(activity, null);
                    return;
                }
                // Only isLifetimeVip decides the branch, so any user for whom it is false gets
                // the upgrade dialog instead of the link.
                boolean isMember = MemberChecker.isLifetimeVip();
                if(!isMember) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.title = "金融贷款行业精准数据";
                    dialog.message = "此数据是金融贷款行业精准数据，仅限永久会员使用！";
                    dialog.positiveText = "开通永久会员";
                    dialog.positiveListener = new VipOpenListener(this);
                    dialog.negativeText = "联系客服";
                    dialog.negativeListener = new ServiceCallListener(this);
                    dialog.show();
                } else {
                    // For permanent members, the positive button copies the URL and the negative
                    // button opens it.
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.title = "下载提示";
                    dialog.message = "请选择下载方式";
                    dialog.positiveText = "复制链接";
                    dialog.positiveListener = new CopyLinkListener(this);
                    dialog.negativeText = "立即下载";
                    dialog.negativeListener = new OpenUrlListener(this);
                    dialog.show();
                }
            }

            /**
             * ACTION_VIEW with a tel: URI opens the dialer with the service number filled in
             * rather than placing the call; a null number becomes the text tel:null through string
             * concatenation.
             */
            public class ServiceCallListener implements DialogInterface.OnClickListener {
                private final DownloadClickListener listener;

                public ServiceCallListener(DownloadClickListener l) {
                    this.listener = l;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String service = AccountInfo.getKefuPhone();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + service));
                    // startActivity, like activity in the other listeners, resolves to the
                    // enclosing JrdkActivity.
                    startActivity(intent);
                }
            }

            public class VipOpenListener implements DialogInterface.OnClickListener {
                private final DownloadClickListener listener;

                public VipOpenListener(DownloadClickListener l) {
                    this.listener = l;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Every dialog listener dismisses first, so the dialog is gone before the next
                    // screen or toast appears.
                    dialog.dismiss();
                    VipCenterActivity.openVipCenter(activity);
                }
            }

            public class OpenUrlListener implements DialogInterface.OnClickListener {
                private final DownloadClickListener listener;

                public OpenUrlListener(DownloadClickListener l) {
                    listener = l;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Opens the raw URL, not the masked text shown in the row; if no installed app
                    // handles the URI, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listener.dto.getData_url()));
                    startActivity(intent);
                }
            }

            public class CopyLinkListener implements DialogInterface.OnClickListener {
                private final DownloadClickListener listener;

                public CopyLinkListener(DownloadClickListener l) {
                    this.listener = l;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Copies the raw URL, then confirms with a toast.
                    ToastUtil.copyToClipboard(activity, listener.dto.getData_url());
                    ToastUtil.showToast("下载链接已复制");
                }
            }
        }
    }
}
