/*
 * Shows a paged list of operator records returned by a mobile number search, each row with a name,
 * a tappable phone number and a selection checkbox. The static start method opens the screen only
 * for logged-in users and passes the search parameters as a serializable extra, which onCreate
 * reads back before the first load. onCreate wires the toolbar, refresh and select-all listeners
 * to this activity, builds the adapter, then requests a page. The loadData callback replaces or
 * appends the adapter rows and updates the footer and count text. Selection state lives on each
 * OperatorsDO item, so the row checkboxes, selectAll and getCheckedItems all read the same flags.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import lib.common.biz.permission.BackClickListener;
import core.feature.app.listener.LoadMoreListener;
import core.feature.app.listener.MenuListener;
import core.feature.app.listener.RefreshListener;
import core.feature.app.listener.SelectAllListener;
import app.contact.ContactUtils;
import app.listener.CustomDataClickListener;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;
import lib.common.user.LoginChecker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.MobileSearchPageResult;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;
import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MobileSearchResultActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public ListAdapter adapter;
    public RefreshNewRecyclerView recyclerView;
    public static final int INITIAL_VALUE = 0;
    public int pageIndex = INITIAL_VALUE;
    public MobileSearchParamDO searchParam = null;
    public CheckBox selectAllCheckBox;
    public TextView countTextView;

    /**
     * Logged-out callers are sent to the login flow instead, so onCreate can count on a logged-in
     * session and an "extra_param" extra.
     */
    public static void start(Context context, MobileSearchParamDO param) {
        if (LoginChecker.isLoggedIn()) {
            Intent intent = new Intent(context, MobileSearchResultActivity.class);
            intent.putExtra("extra_param", param);
            context.startActivity(intent);
        } else {
            ContactUtils.startLogin(context, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search_detai_new);
        ActivityHelper.setup(this);
        // activity must be assigned before the adapter and the loading dialog are built, because
        // both are constructed with it; the field itself is declared below onCreate.
        activity = this;

        // loadData reads every field of searchParam, so this extra must be present before the load
        // at the end of onCreate.
        searchParam = (MobileSearchParamDO) getIntent().getSerializableExtra("extra_param");

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        // 点击加载更多
        findViewById(R.id.tv_load_more).setOnClickListener(new LoadMoreListener(this));

        // 点击定制
        findViewById(R.id.iv_shujudingzhi).setOnClickListener(new CustomDataClickListener(this));

        // 点击菜单
        findViewById(R.id.iv_menu).setOnClickListener(new MenuListener(this));

        recyclerView = (RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView);
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        adapter = new ListAdapter(activity);
        recyclerView.setup(adapter, new LinearLayoutManager(activity));

        loadingDialog = new LoadingDialog(activity);

        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
        countTextView = (TextView) findViewById(R.id.tv_count);

        // false makes the callback replace the adapter contents with the returned page rather than
        // append to them.
        loadData(false);
    }

    public MobileSearchResultActivity activity;

    /**
     * Non-static so that rows can use the outer activity field for dialing and updateSelectAllText
     * can write to selectAllCheckBox.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<OperatorsDO> {
        public ListAdapter(Context context) {super(context);}

        @Override
        public int getLayoutId() {return R.layout.item_operators_new;}

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            OperatorsDO operator = dataList.get(position);
            TextView phoneTextView = (TextView) holder.getView(R.id.tv_phone);
            TextView nameTextView = (TextView) holder.getView(R.id.tv_name);
            nameTextView.setText(operator.name);

            // Dialing always uses operator.telephone, whichever form of the number the row
            // displays below.
            phoneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {ContactUtils.dial(activity, operator.telephone);}
            });

            // Members always see getTelephone(); for non-members a position below 0 shows the
            // full number, and any other position shows getTelephoneHide().
            if (MemberChecker.isVip()) {
                phoneTextView.setText(operator.getTelephone());
            } else {
                if (position < 0) {
                    phoneTextView.setText(operator.getTelephone());
                } else {
                    phoneTextView.setText(operator.getTelephoneHide());
                }
            }

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The holder is recycled, so the old listener is removed first; otherwise setChecked
            // would fire the previous row's listener and overwrite that item's isChecked flag.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(operator.isChecked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writing the flag onto the item keeps the state across scrolling and
                    // rebinding; the select-all count label follows it.
                    operator.isChecked = isChecked;
                    updateSelectAllText();
                }
            });
        }

        /**
         * Returns a new list of the checked items in adapter order, empty when nothing is checked.
         */
        public List<OperatorsDO> getCheckedItems() {
            List<OperatorsDO> list = new ArrayList<>();
            for (OperatorsDO item : dataList) {
                if (item.isChecked) {
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * Sets every loaded item's flag, rebinds all rows so their checkboxes show it, then
         * refreshes the count label.
         */
        public void selectAll(boolean isChecked) {
            for (OperatorsDO item : dataList) {
                item.isChecked = isChecked;
            }
            notifyDataSetChanged();
            updateSelectAllText();
        }

        /**
         * Counts checked items and appends the count in parentheses to the label, e.g. 3 checked
         * items give "全选(3)"; with none checked the bare label is shown.
         */
        public void updateSelectAllText() {
            int count = 0;
            for (OperatorsDO item : dataList) {
                if (item.isChecked) {
                    count = count + 1;
                }
            }
            if (count > 0) {
                selectAllCheckBox.setText("全选(" + count + ")");
            } else {
                selectAllCheckBox.setText("全选");
            }
        }
    }

    /**
     * Requests the page at pageIndex with all search fields; isLoadLatest true appends the
     * returned rows, false replaces them. loadingDialog is dismissed on both success and failure.
     */
    public void loadData(boolean isLoadLatest) {
        AppUtils.createApi(loadingDialog).mobileSearch(searchParam.startCode, searchParam.midCode, searchParam.city_code, searchParam.province_code, searchParam.endCode, searchParam.crop, searchParam.mobileContains, pageIndex, new Api.Callback() {
            @Override
            public void onSuccess(Object object) {
                MobileSearchPageResult result = (MobileSearchPageResult) object;
                // Dismissed before the null check, so a null result still clears the dialog and
                // leaves the list unchanged.
                loadingDialog.dismiss();
                if (result != null) {
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.refreshComplete();

                    if (isLoadLatest) {
                        adapter.addAll(result.list);
                    } else {
                        adapter.setDataList(result.list);
                    }

                    // Only for full-access accounts is the footer status chosen by comparing the
                    // rows loaded so far with total_size: 150 rows with total_size 150 gives status
                    // 3, 20 rows with total_size 150 gives 2. Other accounts always get 2.
                    if (MemberChecker.isVip()) {
                        if (adapter.getDataSize() >= result.total_size) {
                            recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                        } else {
                            recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                        }
                    } else {
                        recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                    }

                    if (!MemberChecker.isVip()) {
                        countTextView.setText("非会员仅展示部分数据");
                    } else {
                        // Shows the rows loaded so far over the server total, e.g. an adapter
                        // holding 40 rows with total_size 150 reads "共40/150条数据".
                        countTextView.setText(AppUtils.newBuilder("共").append(adapter.getDataSize()).append("/").append(result.total_size).append("条数据").toString());
                    }
                }
            }

            @Override
            public void onFial(int ret, String msg) {
                // On failure the server message is shown and the refresh ends; the list and footer
                // stay as they were.
                ToastUtil.showToast(msg);
                loadingDialog.dismiss();
                recyclerView.refreshComplete();
            }
        });
    }
}
