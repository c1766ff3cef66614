/*
 * Shows paged company search results for a JSON query passed in the launching intent. onCreate
 * wires the views, creates the ListAdapter and runs the first searchCompanies. Each API response
 * either replaces or extends the adapter's items, and then showTotalSize sets the count text and
 * the list footer according to VIP status. Selection lives in each CompanyDO's isSelect flag: the
 * row checkboxes write it, selectAll writes every item, and updateSelectAllText counts the flags
 * to label the select-all box. onClick handles the data-customisation dialog and the load-more
 * text.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import app.keyuan.core.ui.MenuClickListener;
import app.keyuan.core.ui.RefreshListener;
import app.keyuan.core.ui.SelectAllListener;
import app.main.core.ui.dialog.ContactDialog;
import core.app.main.util.AccountInfo;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import app.lib.util.log.AppLog;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import core.lib.user.stat.event.Analytics;
import lib.kit.app.util.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CompanyDO;
import com.taltazo.hand_keyuan.api.CompanyPageResultDO;
import com.taltazo.hand_keyuan.ui.company_detail.SearchCompanyDetailActivity;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewCompanySearchResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * First page index. The failure callback compares pageIndex with it to decide whether to
     * re-enable load more.
     */
    public static final int START_PAGE = 0;
    public ListAdapter listAdapter;
    /**
     * Sent as the page argument of every search; RefreshListener resets it on refresh and
     * advances it on load more.
     */
    public int pageIndex = START_PAGE;
    public LoadingDialog loadingDialog;
    public String searchJson;
    public RefreshNewRecyclerView refreshRecyclerView;
    public String extraDesc;
    /**
     * Always this activity, set in onCreate, so anonymous listeners and the inner adapter can pass
     * it as the Context for dialogs and navigation.
     */
    public NewCompanySearchResultActivity activity;
    public CheckBox selectAllBox;
    public View menuView;
    public View backView;
    public TextView totalSizeView;

    /**
     * Pass isRefresh as true to replace the shown rows and false to append to them. This needs
     * loadingDialog, refreshRecyclerView and listAdapter from onCreate. The dialog is made
     * non-cancelable there, so it stays up until one of the callbacks dismisses it.
     */
    public final void searchCompanies(final boolean isRefresh) {
        if (TextUtils.isEmpty(searchJson)) {
            finish();
            return;
        }
        loadingDialog.setMessage("搜索中");
        loadingDialog.show();
        AppLog.log("search:" + pageIndex);
        // Both callback paths stop the refresh indicator and dismiss the loading dialog, so a
        // finished request never leaves the UI stuck in a loading state.
        new Api().searchCompanyGongshang(searchJson, pageIndex, new Api.Callback() {

            @Override
            public void onFial(int code, String msg) {
                refreshRecyclerView.refreshComplete();
                loadingDialog.dismiss();
                ToastUtil.showToast(msg);
                // On failure, load more is turned back on only while still on the first page. On
                // later pages it is left as it was.
                if (pageIndex == START_PAGE) {
                    refreshRecyclerView.setLoadMoreEnabled(true);
                }
            }

            @Override
            public void onSuccess(Object result) {
                CompanyPageResultDO data = (CompanyPageResultDO) result;
                // A successful response always turns load more back on, before the rows are
                // changed.
                refreshRecyclerView.setLoadMoreEnabled(true);
                refreshRecyclerView.refreshComplete();
                loadingDialog.dismiss();
                // The first call from onCreate passes false, so the first page is appended to the
                // still-empty adapter rather than set.
                if (isRefresh) {
                    listAdapter.setDataList(data.list);
                } else {
                    listAdapter.addAll(data.list);
                }
                // Runs after the adapter update, so the loaded count it reads already includes
                // this page's rows.
                showTotalSize(data.totalSize);
                ToastUtil.showToast("已过滤掉包含 无效联系方式 的企业");
            }
        });
    }

    /**
     * VIP users see loaded/total. For example, 20 rows loaded of 135 gives "搜索到20/135条数据" and
     * footer status 2. Once the loaded count reaches or passes totalSize, the status becomes 3.
     * Non-VIP users always get fixed text and status 2, whatever the counts.
     */
    private void showTotalSize(long totalSize) {
        String text;
        if (MemberChecker.isVip()) {
            text = AppUtils.newBuilder("搜索到").append(listAdapter.getDataSize()).append("/").append(totalSize).append("条数据").toString();
            totalSizeView.setText(text);
            if (listAdapter.dataList.size() >= totalSize) {
                refreshRecyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
            } else {
                refreshRecyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
            }
        } else {
            text = "非会员仅展示部分数据";
            totalSizeView.setText(text);
            refreshRecyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
        }
    }

    @Override
    public void onClick(View v) {
        // The customisation button opens a two-button dialog. The positive button copies the
        // account's WeChat ID to the clipboard, and the negative button opens a tel: view intent
        // for the account phone. Both values are read once, when the button is clicked.
        if (v.getId() == R.id.iv_shujudingzhi) {
            Analytics.onEvent("点击了 数据定制");
            final String wechat = AccountInfo.getKefuWechat();
            final String phone = AccountInfo.getKefuPhone();
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.title ="数据定制";
            confirmDialog.message = "搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
            DialogInterface.OnClickListener copyClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ToastUtil.copyToClipboard(activity, wechat);
                    ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
                }
            };
            confirmDialog.positiveText ="复制微信";
            confirmDialog.positiveListener= copyClickListener;

            DialogInterface.OnClickListener callClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The "tel:" prefix and the phone are handed to AppUtils.setDataUri to form
                    // the intent data before the ACTION_VIEW intent is started.
                    AppUtils.setDataUri(AppUtils.newBuilder("tel:"), phone, intent);
                    activity.startActivity(intent);
                }
            };
            confirmDialog.negativeText ="拨打电话";
            confirmDialog.negativeListener = callClickListener;
            confirmDialog.show();
        } else if (v.getId() == R.id.tv_load_more) {
            // The load-more text asks the recycler view to load more directly, instead of waiting
            // for the user to scroll.
            refreshRecyclerView.loadMore();
        }
    }

    /**
     * Binds CompanyDO rows from dataList. It is an inner class so that it can use the activity
     * reference and the select-all checkbox.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<CompanyDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            TextView tvCharacter = (TextView) holder.getView(R.id.tv_character);
            TextView tvCompanyName = (TextView) holder.getView(R.id.tv_company_name);
            TextView tvCompanyStartDate = (TextView) holder.getView(R.id.tv_company_start_date);
            TextView tvCompanyStatus = (TextView) holder.getView(R.id.tv_company_status);
            TextView tvLegalPerson = (TextView) holder.getView(R.id.tv_legal_person);
            TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
            final CompanyDO company = dataList.get(position);
            final String companyName = company.company_name;
            // The first character of company_name fills the initial badge, so every item needs a
            // non-null, non-empty company_name.
            tvCharacter.setText(companyName.substring(0, 1));
            tvCompanyName.setText(company.company_name);
            tvCompanyStartDate.setText(company.start_date);
            tvCompanyStatus.setText(company.open_status);
            tvLegalPerson.setText(company.legal_person);
            // VIP users see getPhone(). Everyone else normally sees getHidePhone().
            if (MemberChecker.isVip()) {
                tvPhone.setText(company.getPhone());
            } else if (position < 0) {
                tvPhone.setText(company.getPhone());
            } else {
                tvPhone.setText(company.getHidePhone());
            }

            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row shows a ContactDialog for non-VIP users. VIP users go to the
                    // detail screen, which gets the company name and the province code as a
                    // string.
                    if (!MemberChecker.isVip()) {
                        ContactDialog contactDialog = new ContactDialog(activity);
                        contactDialog.show();
                    } else {
                        SearchCompanyDetailActivity.start(activity, companyName, String.valueOf(company.province_code));
                    }
                }
            });
            final CheckBox selectBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The listener is cleared before setChecked because recycled holders keep the previous
            // row's listener. Otherwise restoring the checked state would write isSelect into a
            // different CompanyDO.
            selectBox.setOnCheckedChangeListener(null);
            selectBox.setChecked(company.isSelect);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    company.isSelect = isChecked;
                    // Each toggle recounts every item and redraws the whole list through
                    // updateSelectAllText.
                    updateSelectAllText();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_new_company;
        }

        /**
         * Builds a new list on each call, in display order. It is empty when nothing is checked.
         */
        public List<CompanyDO> getSelectedItems() {
            List<CompanyDO> list = new ArrayList<>();
            for (CompanyDO item : dataList) {
                if (item.isSelect) {
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * Counts the isSelect flags across dataList. With three checked the box reads "全选(3)", and
         * with none it reads plain "全选". The list is then redrawn.
         */
        public void updateSelectAllText() {
            int selectCount = 0;
            for (CompanyDO item : dataList) {
                if (item.isSelect) {
                    selectCount = selectCount + 1;
                }
            }

            if (selectCount > 0) {
                selectAllBox.setText("全选(" + selectCount + ")");
            } else {
                selectAllBox.setText("全选");
            }
            this.notifyDataSetChanged();
        }

        /**
         * Sets every item's flag, notifies the list, and then updateSelectAllText relabels the box
         * and notifies it a second time.
         */
        public void selectAll(boolean isSelect) {
            for (CompanyDO item : dataList) {
                item.isSelect = isSelect;
            }
            this.notifyDataSetChanged();
            updateSelectAllText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search_result_new);
        ActivityHelper.setup(this);
        activity = this;
        // The search query and a description come from intent extras. A missing "extra_json"
        // leaves searchJson null, which searchCompanies checks with isEmpty.
        searchJson = getIntent().getStringExtra("extra_json");
        extraDesc = getIntent().getStringExtra("extra_desc");
        AppLog.log(AppUtils.newBuilder("json: ").append(searchJson).toString());

        findViewById(R.id.tv_load_more).setOnClickListener(this);
        findViewById(R.id.iv_shujudingzhi).setOnClickListener(this);

        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(new MenuClickListener(NewCompanySearchResultActivity.this));
        backView  = findViewById(R.id.iv_back);
        backView.setOnClickListener(new BackClickListener(NewCompanySearchResultActivity.this));

        totalSizeView  = (TextView)findViewById(R.id.tv_total_size);

        selectAllBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        refreshRecyclerView = (RefreshNewRecyclerView) findViewById(R.id.refresh_recyclerview);
        refreshRecyclerView.setOnRefreshListener(new RefreshListener(this));
        // The field is assigned here, before setup and before the first search, because both the
        // search callbacks and showTotalSize read listAdapter.
        listAdapter = new ListAdapter(this);
        refreshRecyclerView.setup(listAdapter, new LinearLayoutManager(this));

        Analytics.onEvent("企业拓客最新注册企业 结果页 新版本");
        // First load, in append mode, using the starting pageIndex.
        searchCompanies(false);
    }

}
