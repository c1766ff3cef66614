/*
 * The recruitments matching a recruitment search (city, job, company from ZhaopinActivity), page
 * by page, numbers masked for non-members; a VIP exports them all to an Excel file that is downloaded and opened, others are
 * offered membership.
 */
package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.PhoneMask;
import com.taltazo.hand_keyuan.api.ZhaopinPageResultDO;
import com.taltazo.hand_keyuan.api.ZhaopinParamDO;

import app.listener.ExportExcelCallback;
import app.lib.util.ToastUtil;
import app.main.core.ui.dialog.ContactDialog;
import core.lib.base.util.ActivityHelper;
import lib.client.app.data.MemberChecker;
import lib.common.biz.permission.BackClickListener;
import lib.core.common.loading.LoadingDialog;

public class ZhaopinResultActivity extends AppCompatActivity {
    public static final String EXTRA_PARAM = "extra_param";

    public ZhaopinParamDO param;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter adapter;
    public TextView totalText;
    public LoadingDialog loadingDialog;
    public int page = 0;

    public static void start(Context context, ZhaopinParamDO param) {
        Intent intent = new Intent(context, ZhaopinResultActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaopin_result);
        ActivityHelper.setup(this);
        param = (ZhaopinParamDO) getIntent().getSerializableExtra(EXTRA_PARAM);
        if (param == null) {
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_export).setOnClickListener(v -> export());
        totalText = findViewById(R.id.tv_total_size);
        refreshView = findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(this);
        refreshView.setup(adapter, new LinearLayoutManager(this));
        refreshView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                load();
            }

            @Override
            public void onLoadMore() {
                page++;
                load();
            }
        });
        loadingDialog.show();
        load();
    }

    public void load() {
        new Api().fetchCompanyRecruitments(param.job, param.company, param.city, page, new Api.Callback<ZhaopinPageResultDO>() {
            @Override
            public void onSuccess(ZhaopinPageResultDO result) {
                loadingDialog.dismiss();
                refreshView.refreshComplete();
                if (page > 0) adapter.addAll(result.list);
                else adapter.setDataList(result.list);
                totalText.setText("共" + result.totalSize + "条数据");
                refreshView.setFooterStatus(adapter.getDataSize() >= result.totalSize ? RefreshNewRecyclerView.FOOTER_NO_MORE : RefreshNewRecyclerView.FOOTER_MORE);
            }

            @Override
            public void onFial(int code, String msg) {
                loadingDialog.dismiss();
                refreshView.refreshComplete();
                ToastUtil.showToast(msg);
            }
        });
    }

    /** Exports every matching recruitment (VIP only) and downloads the file. */
    public void export() {
        if (!MemberChecker.isVip()) {
            new ContactDialog(this).show();
            return;
        }
        loadingDialog.show("正在导出");
        new Api().excelCompanyRecruitments(param.job, param.company, param.city, new ExportExcelCallback(this, loadingDialog));
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<Object> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search_result;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            JSONObject row = (JSONObject) dataList.get(position);
            ((TextView) holder.getView(R.id.tv_name)).setText(row.getString("work") + "  " + row.getString("salary"));
            ((TextView) holder.getView(R.id.tv_desc)).setText(row.getString("recruiter_com") + "  " + row.getString("city")
                    + "  " + row.getString("contact"));
            // Members see the number; others see it masked, as on the other result screens.
            String phone = row.getString("phone");
            ((TextView) holder.getView(R.id.tv_phone)).setText(MemberChecker.isVip() ? phone : PhoneMask.mask(phone));
        }
    }
}
