/*
 * Lists downloadable data packages. onViewCreated builds the list, the search box and a grid of
 * preset search tags, then shows the loading dialog and asks Api.fetchDataPackages for the list,
 * passing a PackageListCallback that holds this fragment. The search box calls filter on every
 * change to narrow the list from allPackages, and a tapped tag is handed to FillTextClickListener.
 * Tapping a package's download icon sends a guest to login and offers a non-VIP user
 * ContactDialog. For a VIP, it starts FileDownloader into a local file named from the URL's last
 * path segment and reports to a PackageDownloadCallback.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import app.contact.ContactUtils;
import app.main.core.ui.dialog.ContactDialog;
import core.app.main.util.AccountInfo;
import core.lib.net.download.FileDownloader;
import app.search.listeners.FillTextClickListener;
import app.search.listeners.PackageDownloadCallback;
import app.search.listeners.PackageListCallback;
import app.user.UserMarketHelper;
import app.user.sync.UserTrackReporter;
import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.DataPackegeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据包界面
 */
public class PackageFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Cached from getActivity in onViewCreated; the adapters, login and dialogs all use it, so it
     * is null before then.
     */
    public Activity activity;
    public EditText searchEditText;
    /**
     * Holds what is on screen, either allPackages itself or a filtered copy, swapped in by filter.
     */
    public ListAdapter listAdapter;
    /**
     * One dialog is shared by the initial fetch and every download.
     */
    public LoadingDialog loadingDialog;
    /**
     * The full, unfiltered list, set by PackageListCallback (null until the list has arrived); the
     * search box filters from it on every keystroke.
     */
    public List<DataPackegeDO.ListDTO> allPackages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_data_packetage,viewGroup,false);
        // Tracked each time the view is created, so coming back after the view was destroyed
        // reports again.
        UserTrackReporter.trackUserAction("进入数据包界面");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        //初始化loading对话框
        loadingDialog = new LoadingDialog(activity);

        //初始化recyclerview及adapter
        recyclerView = (RecyclerView) rootView.findViewById(R.id.refreshRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new ListAdapter(activity);
        recyclerView.setAdapter(listAdapter);

        //初始化查询输入框及监听
        searchEditText = rootView.findViewById(R.id.find_et);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change with the whole current text in s, not just the edited part.
                filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A local variable that shadows the recyclerView field; the field keeps the package list,
        // while this one holds the tag grid.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.guide_rv);
        // Four columns, so the seven tags below lay out as two rows of four and three.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        List<String> list = new ArrayList<>();
        list.add("最新注册");
        list.add("企业黄页");
        list.add("全国餐饮");
        list.add("全国食材");
        list.add("门窗");
        list.add("金融");
        list.add("钢材");
        GuideAdapter adapter = new GuideAdapter(list);
        recyclerView.setAdapter(adapter);

        //显示loading对话框
        loadingDialog.show();
        //拉取数据包信息
        Api api = new Api();
        // Started only after every view and adapter exists, because the callback fills allPackages
        // and filters into listAdapter on arrival.
        api.fetchDataPackages(0, new PackageListCallback(PackageFragment.this));

    }

    /**
     * Shows the packages whose title contains the text (case-sensitive), all of them for an empty
     * text. When nothing matches, a toast appears and the list already shown stays as it was.
     * Before the list has arrived there is nothing to filter; PackageListCallback filters on arrival.
     */
    public void filter(CharSequence s) {
        if (allPackages == null) {
            return;
        }
        // TextUtils.isEmpty is true for null and for length 0, so clearing the box restores the
        // full list.
        if(!TextUtils.isEmpty(s)) {
            List<DataPackegeDO.ListDTO> rets = new ArrayList<>();
            for(DataPackegeDO.ListDTO info : allPackages) {
                // For example, the text "abc" keeps a title "xabcx" but not "ABC". Each package
                // needs a non-null title here, or contains throws.
                if(info.getData_title().contains(s.toString())) {
                    rets.add(info);
                }
            }

            if(rets.size() == 0) {
                ToastUtil.showToast("未查询到数据");
            } else {
                // rets is a fresh list on every call, so allPackages itself is never narrowed.
                listAdapter.setDataList(rets);
            }
        } else {
            // The adapter gets allPackages itself, not a copy.
            listAdapter.setDataList(allPackages);
        }
    }

    public class ListAdapter extends ListBaseAdapter<DataPackegeDO.ListDTO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_package_view;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView title = (TextView)holder.getView(R.id.item_title_tv);
            TextView desc = (TextView)holder.getView(R.id.item_num_tv);
            ImageView iv = (ImageView)holder.getView(R.id.item_download_iv);
            // dataList is the list last given to setDataList, so while a search is active the
            // position indexes the filtered list.
            final DataPackegeDO.ListDTO item = dataList.get(position);
            title.setText(item.getData_title());
            desc.setText(item.getData_desc());
            // A new listener on each bind replaces the one left on a recycled row, so a tap always
            // acts on this position's item.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!UserMarketHelper.isLoggedIn()) { //未登录则引导去登录
                        ContactUtils.startLogin(activity,null);
                    }else if(UserMarketHelper.isVip()){ //如果付费用户直接下载
                        //生成文件名
                        String sourceUrl = item.getData_url();
                        String[] a = sourceUrl.split("/");
                        String name = a[a.length - 1];
                        // Two URLs with the same last segment map to the same local path.
                        name = AccountInfo.getFilePath(name);
                        File outFile = new File(name);
                        // An existing file is left in place. An IOException from createNewFile is
                        // only printed, and the download still starts.
                        if(!outFile.exists()){
                            try {
                                outFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The same dialog the initial fetch used is shown again for each download.
                        loadingDialog.show();
                        //下载
                        PackageDownloadCallback callback = new PackageDownloadCallback(PackageFragment.this);
                        // The download runs on FileDownloader's threads, not in this click
                        // handler, and its callback receives the fragment.
                        FileDownloader.getInstance().download(sourceUrl, outFile, callback);
                    } else { //如果是免费用户，则显示开通VIP对话框
                        // Logged-in users without VIP are offered membership instead of a
                        // download.
                        new ContactDialog(activity).show();
                    }


                }
            });
        }
    }


    public class GuideAdapter extends RecyclerView.Adapter {
        /**
         * The seven tags built in onViewCreated; nothing changes the list afterwards.
         */
        public List<String> items;
        /** The fragment whose search box a tapped tag fills (FillTextClickListener). */
        public final PackageFragment fragment = PackageFragment.this;

        // 构造函数用于传入数据列表
        public GuideAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the fragment's cached activity, which is set before this adapter is
            // created.
            View itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_package_guide_view, parent, false);
            return new GuideViewHolder(itemView);
        }

        public class GuideViewHolder extends RecyclerView.ViewHolder{
            public TextView tv;
            public GuideViewHolder(@NonNull View itemView) {
                super(itemView);
                this.tv = itemView.findViewById(R.id.item_num_tv);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GuideViewHolder guideViewHolder = (GuideViewHolder)holder;
            String text = items.get(position);
            guideViewHolder.tv.setText(text);
            // Each bind creates a new FillTextClickListener that carries this adapter, whose
            // fragment field reaches the search box, along with the tag text.
            guideViewHolder.tv.setOnClickListener(new FillTextClickListener(this, text));
        }

        @Override
        public int getItemCount() {
            // 返回数据集的大小
            return items.size();
        }
    }




}
