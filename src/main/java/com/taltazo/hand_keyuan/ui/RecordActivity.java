/*
 * Shows the logged-in user's export records in a pull-to-refresh list, and lets the user download
 * each finished record or copy its link. onCreate wires the views, builds ListAdapter and calls
 * loadRecords(false). loadRecords fetches the records, using the user id as authorization, and on
 * success either replaces or extends the adapter's data. Each bound row gets an
 * ExportActionListener, which opens the download dialog. The fetch callbacks use loadingDialog,
 * refreshView and adapter, so onCreate must create all three before any load starts.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import core.app.main.ui.RecordRefreshListener;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;
import lib.common.user.LoginChecker;
import core.lib.user.stat.event.Analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ExportExcelDO;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.util.List;

public class RecordActivity extends AppCompatActivity {


    public Activity activity;
    public ImageView ivBack;
    public TextView tvTitle;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;

    /**
     * add chooses how results merge: true appends the fetched list to the current rows and false
     * replaces them. Without a login the method only shows a toast and returns, so the list is
     * left untouched.
     */
    public final void loadRecords(boolean add){
        if (!LoginChecker.isLoggedIn()){
            ToastUtil.showToast("请先登录");
            return;
        }

        // The numeric user id is sent as a string for the authorization value, so id 42 becomes
        // "42".
        String authorization = String.valueOf(LoginChecker.getUser().getId());
        new Api().fetchExportRecord(authorization, new Api.Callback<List<ExportExcelDO>>(){

            // On failure, both the refresh spinner and the loading dialog are closed so the screen
            // is not left busy, and then the server's error text is shown.
            @Override
            public void onFial(int code, String err) {
                refreshView.refreshComplete();
                loadingDialog.dismiss();
                ToastUtil.showToast(err);
            }

            @Override
            public void onSuccess(List<ExportExcelDO> list) {
                loadingDialog.dismiss();
                refreshView.refreshComplete();
                // the footer gets status 3 whether or not records came back
                if(list != null){
                    refreshView.setLoadMoreEnabled(true);
                    refreshView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                    refreshView.refreshComplete();
                    if(add){
                        adapter.addAll(list);
                    }else{
                        adapter.setDataList(list);
                    }

                }else{
                    refreshView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_record);
        ActivityHelper.setup(this);
        this.activity = this;
        Analytics.onEvent("进入导出记录界面");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackClickListener(this));
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("导出记录");

        refreshView = (RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView);
        refreshView.setOnRefreshListener(new RecordRefreshListener(this));
        // The adapter is built before setup hands it to the refresh view. loadingDialog exists
        // before loadRecords(false) runs, because both callbacks dismiss it.
        adapter = new ListAdapter(activity);
        refreshView.setup(adapter, new LinearLayoutManager(activity));

        loadingDialog = new LoadingDialog(activity);
        loadRecords(false);
    }

    /**
     * Binds one ExportExcelDO per row from dataList, which loadRecords fills through setDataList
     * or addAll.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<ExportExcelDO>{

        public ListAdapter(Context context) {
            super(context);


        }

        @Override
        public int getLayoutId() {
            return R.layout.item_export_excel_record_new;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ExportExcelDO eedo = dataList.get(position);

            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            tvTitle.setText(eedo.describe);

            TextView tvExportNum = (TextView) holder.getView(R.id.tv_export_num);
            // Visibility is set in both branches because a recycled row view keeps the state of
            // the record it showed before.
            if(eedo.export_num == null){
                tvExportNum.setVisibility(View.GONE);
            }else{
                tvExportNum.setVisibility(View.VISIBLE);
                tvExportNum.setText(String.valueOf(eedo.export_num));
            }

            TextView tvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
            tvCreateTime.setText(eedo.create_time);

            TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
            // A complete value of 0 means the export is still running, and any other value, such
            // as 1, is shown as done.
            tvStatus.setText(eedo.complete==0? "执行中" : "完成");

            ImageView ivDownloading = (ImageView) holder.getView(R.id.iv_downloading);
            ImageView ivDownload = (ImageView) holder.getView(R.id.iv_download);
            // Every row gets the listener, but the download icon it is attached to is visible only
            // once the record is complete.
            ivDownload.setOnClickListener(new ExportActionListener(this, eedo));
            if (eedo.complete==0){
                ivDownloading.setVisibility(View.VISIBLE);
                ivDownload.setVisibility(View.GONE);
                // The iv_downloading background must be an AnimationDrawable for this cast to
                // succeed. The spinner is started each time an unfinished row is bound.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivDownloading.getBackground();
                animationDrawable.start();
            }else{
                ivDownloading.setVisibility(View.GONE);
                ivDownload.setVisibility(View.VISIBLE);

            }
        }
    }

}
