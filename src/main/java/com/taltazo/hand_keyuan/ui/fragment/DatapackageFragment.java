/*
 * Shows a paged list of data packages for one category and lets signed-in members download a
 * package file or copy its address. onCreateView builds the view once, wires the refresh list to
 * the adapter and starts the first fetch. loadDataPackages reads the shared page field to decide
 * whether the result replaces or extends the adapter's items, then sets the footer from the
 * server's total. Item clicks check login first, then membership, before doing any file or
 * clipboard work.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import lib.kit.app.util.AppUtils;
import app.main.core.ui.dialog.ContactDialog;
import com.taltazo.hand_keyuan.ui.DownloadCallback;
import core.app.main.ui.listener.RefreshListener;
import core.app.main.util.AccountInfo;
import app.contact.ContactUtils;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;
import core.lib.net.download.FileDownloader;
import lib.common.user.LoginChecker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.DataPackegeDO;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.io.File;
import java.io.IOException;

public class DatapackageFragment extends Fragment {
    public RefreshNewRecyclerView refreshRecyclerView;
    /**
     * Sent with every fetch as the category filter; it stays null when the no-argument constructor
     * is used.
     */
    public String category;
    public ListAdapter adapter;
    /**
     * Zero-based page index read by loadDataPackages. Nothing in this class changes it, so whoever
     * triggers a load must set it first; any value above 0 makes the result append instead of
     * replace.
     */
    public int page = 0;
    public View rootView;
    public Context context;

    public DatapackageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built and cached only on the first call. Later calls return the same
        // rootView without rebuilding the adapter or fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_datapackage, container, false);
            context = getContext();
            refreshRecyclerView = rootView.findViewById(R.id.refresh_recyclerview);
            refreshRecyclerView.setOnRefreshListener(new RefreshListener(this));
            adapter = new ListAdapter(context);
            refreshRecyclerView.setup(adapter, new LinearLayoutManager(context));
            // The first fetch runs here with page still 0, so it fills the adapter through
            // setItems.
            loadDataPackages();
        }
        return rootView;
    }

    public DatapackageFragment(String category) {
        this.category = category;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public final void loadDataPackages() {

        // The same dialog is dismissed in both callbacks, so it closes whether the fetch fails or
        // succeeds.
        LoadingDialog dialog = new LoadingDialog(getContext());

        AppUtils.createApi(dialog)
                .fetchDataPackages(page, category, new Api.Callback() {
                    @Override
                    public void onFial(int code, String msg) {
                        dialog.dismiss();
                        refreshRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Success is assumed to deliver a DataPackegeDO; any other type would fail
                        // this cast.
                        DataPackegeDO dpdo = (DataPackegeDO) object;
                        dialog.dismiss();

                        refreshRecyclerView.refreshComplete();
                        refreshRecyclerView.setLoadMoreEnabled(true);
                        if (page > 0) adapter.addAll(dpdo.getList());
                        else adapter.setDataList(dpdo.getList());

                        // footer status depends on whether every item has been loaded
                        if (dpdo.getTotalSize() == adapter.dataList.size()) {
                            refreshRecyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                        } else {
                            refreshRecyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                        }

                    }
                });
    }


    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DataPackegeDO.ListDTO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_package;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView titleTv = holder.getView(R.id.tv_title);
            TextView dataTitleTv = holder.getView(R.id.tv_data_title);
            TextView dataDescTv = holder.getView(R.id.tv_data_desc);
            TextView downloadTv = holder.getView(R.id.tv_data_download);
            ImageView downloadIv = holder.getView(R.id.item_download_iv);
            // dataList is the list that setDataList and addAll fill in loadDataPackages.
            DataPackegeDO.ListDTO item = dataList.get(position);
            titleTv.setText(item.getData_title());
            dataTitleTv.setText(item.getData_title());
            dataDescTv.setText(item.getData_desc());
            // A count of 5 gives "已下载5次".
            downloadTv.setText("已下载" + item.getDownload_count() + "次");
            downloadIv.setOnClickListener(view -> {
                // Login is checked before membership, so a signed-out user goes to login and never
                // sees the contact dialog.
                if (!LoginChecker.isLoggedIn()) {
                    ContactUtils.startLogin(DatapackageFragment.this.getContext(), null);
                    return;
                }
                if (!MemberChecker.isVip()) {
                    new ContactDialog(DatapackageFragment.this.getContext()).show();
                    return;
                }
                String dataUrl = item.getData_url();
                // the local file is named after the last segment of the package url
                String[] segments = dataUrl.split("/");
                String path = AccountInfo.getFilePath(segments[segments.length - 1]);
                File file = new File(path);
                if (!file.exists()) {
                    // An IOException here is only printed. The download is still queued against
                    // the same File.
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LoadingDialog dialog = new LoadingDialog(DatapackageFragment.this.getContext());
                dialog.show();
                // The callback gets the dialog shown just above so it can close it.
                FileDownloader.getInstance().download(dataUrl, file, new DownloadCallback(DatapackageFragment.this.getContext(), dialog));
            });

            // The copy listener is attached only if the user is a member at bind time (else a
            // recycled row's old listener is removed). Both checks are repeated at click time
            // because login or membership may change after binding.
            if (MemberChecker.isVip()) {
                titleTv.setOnClickListener(view -> {
                    if (!LoginChecker.isLoggedIn()) {
                        ContactUtils.startLogin(DatapackageFragment.this.getContext(), null);
                        return;
                    }
                    if (!MemberChecker.isVip()) {
                        new ContactDialog(DatapackageFragment.this.getContext()).show();
                        return;
                    }

                    ToastUtil.copyToClipboard(DatapackageFragment.this.getContext(), item.getData_url());
                    ToastUtil.showToast("下载地址已复制");

                });
            } else {
                titleTv.setOnClickListener(null);
            }

        }



    }
}
