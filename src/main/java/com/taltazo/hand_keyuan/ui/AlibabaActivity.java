/*
 * Product search over factories (阿里巴巴, fetchCompanyAlibaba) or buyers (爱采购,
 * fetchCompanyAicaigou), chosen by the opener's extra_type: a keyword (an empty one is refused)
 * lists the matching companies page by page, "only phone" keeps those with a mobile number; a VIP
 * exports the results to an Excel file that is downloaded and opened (ExportExcelCallback).
 */
package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.AicaigouPageResultDO;
import com.taltazo.hand_keyuan.api.AlibabaPageResultDO;
import com.taltazo.hand_keyuan.api.Api;

import java.util.List;

import app.listener.AlibabaFinishListener;
import app.listener.ExportExcelCallback;
import app.lib.util.ToastUtil;
import app.main.core.ui.dialog.ContactDialog;
import app.user.UserMarketHelper;
import core.lib.base.util.ActivityHelper;
import lib.client.app.data.MemberChecker;
import lib.core.common.loading.LoadingDialog;

public class AlibabaActivity extends AppCompatActivity {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String TYPE_ALIBABA = "alibaba";
    public static final String TYPE_AICAIGOU = "aicaigou";

    public String type;
    public EditText keywordEdit;
    public CheckBox onlyPhoneCheck;
    public TextView totalText;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter adapter;
    public LoadingDialog loadingDialog;
    /** The keyword of the search shown; null before the first search. */
    public String keyword;
    public int page = 0;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AlibabaActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alibaba);
        ActivityHelper.setup(this);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        loadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.tv_title)).setText(TYPE_AICAIGOU.equals(type) ? "找买家" : "找工厂");
        findViewById(R.id.iv_back).setOnClickListener(new AlibabaFinishListener(this));
        keywordEdit = findViewById(R.id.et_keyword);
        onlyPhoneCheck = findViewById(R.id.checkbox_only_phone);
        totalText = findViewById(R.id.tv_total_size);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        onlyPhoneCheck.setOnCheckedChangeListener((button, checked) -> {
            if (keyword != null) {
                search();
            }
        });
        findViewById(R.id.tv_export).setOnClickListener(v -> export());
        refreshView = findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(this);
        refreshView.setup(adapter, new LinearLayoutManager(this));
        refreshView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (keyword == null) {
                    refreshView.refreshComplete();
                    return;
                }
                page = 0;
                load();
            }

            @Override
            public void onLoadMore() {
                page++;
                load();
            }
        });
    }

    /** Searches the keyword typed (refused when empty) from the first page. */
    public void search() {
        String text = keywordEdit.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtil.showToast("请输入关键词");
            return;
        }
        keyword = text;
        page = 0;
        loadingDialog.show();
        load();
    }

    public void load() {
        int onlyPhone = onlyPhoneCheck.isChecked() ? 1 : 0;
        if (TYPE_AICAIGOU.equals(type)) {
            new Api().fetchCompanyAicaigou(keyword, page, onlyPhone, new Api.Callback<AicaigouPageResultDO>() {
                @Override
                public void onSuccess(AicaigouPageResultDO result) {
                    show(result.list, result.totalSize);
                }

                @Override
                public void onFial(int code, String msg) {
                    fail(msg);
                }
            });
        } else {
            new Api().fetchCompanyAlibaba(keyword, page, onlyPhone, new Api.Callback<AlibabaPageResultDO>() {
                @Override
                public void onSuccess(AlibabaPageResultDO result) {
                    show(result.list, result.totalSize);
                }

                @Override
                public void onFial(int code, String msg) {
                    fail(msg);
                }
            });
        }
    }

    private void show(List<Object> list, int totalSize) {
        loadingDialog.dismiss();
        refreshView.refreshComplete();
        if (page > 0) adapter.addAll(list);
        else adapter.setDataList(list);
        totalText.setText("共" + totalSize + "条数据");
        refreshView.setFooterStatus(adapter.getDataSize() >= totalSize ? RefreshNewRecyclerView.FOOTER_NO_MORE : RefreshNewRecyclerView.FOOTER_MORE);
    }

    private void fail(String msg) {
        loadingDialog.dismiss();
        refreshView.refreshComplete();
        ToastUtil.showToast(msg);
    }

    /** Exports the shown search's companies (VIP only) and downloads the file. */
    public void export() {
        if (keyword == null) {
            ToastUtil.showToast("请先搜索");
            return;
        }
        if (!MemberChecker.isVip()) {
            new ContactDialog(this).show();
            return;
        }
        String userId = String.valueOf(UserMarketHelper.getCurrentUser().getId());
        loadingDialog.show("正在导出");
        if (TYPE_AICAIGOU.equals(type)) {
            new Api().excelCompanyAicaigou(keyword, userId, new ExportExcelCallback(this));
        } else {
            new Api().excelCompanyAlibaba(keyword, userId, onlyPhoneCheck.isChecked(), new ExportExcelCallback(this));
        }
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
            ((TextView) holder.getView(R.id.tv_name)).setText(row.getString("name"));
            ((TextView) holder.getView(R.id.tv_desc)).setText(row.getString("product") + "  " + row.getString("address"));
            ((TextView) holder.getView(R.id.tv_phone)).setText(row.getString("contact") + " " + row.getString("phone"));
        }
    }
}
