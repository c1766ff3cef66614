/*
 * Shows a paged list of phone-number search results for a logged-in user, with a checkbox on each
 * row and a select-all box. start checks login and passes the search parameters as a serializable
 * extra. onCreate reads them back, wires the list, buttons and loading dialog, and then calls
 * loadData(false). loadData sends the parameters and the current page to Api.mobileSearch, and its
 * callback replaces or appends rows in ListAdapter and sets the footer and the total-count label.
 * VIP status, checked on each bind and each tap, decides whether a number is shown in full and
 * dialled, or hidden and answered with the VIP offer.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;
import lib.core.common.widget.dialog.ConfirmDialog;
import app.contact.ContactUtils;
import app.listener.CustomDataClickListener;
import app.listener.MenuClickListener;
import app.listener.RefreshListener;
import app.listener.SelectAllCheckListener;
import app.user.UserMarketHelper;
import lib.common.biz.permission.BackClickListener;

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

public class MobileSearchDetaiNewActivity extends AppCompatActivity {
    /**
     * Starting page index, which is the value page begins with.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Page number sent with each mobileSearch request.
     */
    public int page = DEFAULT_INDEX;
    /**
     * Search criteria read from the "extra_param" extra in onCreate; every value loadData sends
     * comes from here, so it must be set before loadData runs.
     */
    public MobileSearchParamDO searchParam = null;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Holds this same instance, set in onCreate, and used as the Context for the adapter, layout
     * manager, loading dialog and dialling.
     */
    public MobileSearchDetaiNewActivity activity;
    public LoadingDialog loadingDialog;
    public CheckBox selectAllCheckBox;
    public TextView countText;

    /**
     * A user who is not logged in is sent to the login screen, and this screen is not opened;
     * otherwise paramDO is stored under "extra_param", the key onCreate reads.
     */
    public static void start(Context context, MobileSearchParamDO paramDO) {
        if (!UserMarketHelper.isLoggedIn()) {
            ContactUtils.startLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, MobileSearchDetaiNewActivity.class);
        intent.putExtra("extra_param", paramDO);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search_detai_new);
        ActivityHelper.setup(this);
        activity = this;
        // The cast relies on start having stored a MobileSearchParamDO under this same key.
        searchParam = (MobileSearchParamDO) getIntent().getSerializableExtra("extra_param");

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        // The load-more text button goes through the list's own load-more path rather than calling
        // loadData directly.
        findViewById(R.id.tv_load_more).setOnClickListener(v -> recyclerView.loadMore());
        findViewById(R.id.iv_shujudingzhi).setOnClickListener(new CustomDataClickListener(this));
        findViewById(R.id.iv_menu).setOnClickListener(new MenuClickListener(this));
        recyclerView = ((RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        adapter = new ListAdapter(activity);
        recyclerView.setup(adapter, new LinearLayoutManager(activity));
        loadingDialog = new LoadingDialog(activity);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
        countText = ((TextView) findViewById(R.id.tv_count));
        // The first load is not a refresh, so its rows are appended to the still-empty adapter.
        loadData(false);
    }

    /**
     * isRefresh chooses between replacing the rows and appending the returned page; it is final so
     * the anonymous callback can read it.
     */
    public void loadData(final boolean isRefresh) {
        // The Api is built around loadingDialog, and both callback paths dismiss that dialog when
        // the request ends.
        Api api = AppUtils.createApi(loadingDialog);
        api.mobileSearch(searchParam.startCode, searchParam.midCode,
                searchParam.city_code, searchParam.province_code, searchParam.endCode,
                searchParam.crop, searchParam.mobileContains, page,
                new Api.Callback<MobileSearchPageResult>() {
                    @Override
                    public void onSuccess(MobileSearchPageResult result) {
                        loadingDialog.dismiss();
                        // With a null result only the dialog is dismissed; the rows, footer, count
                        // and refresh state stay as they were.
                        if (result != null) {
                            // Load-more is switched on again for every non-null reply, before the
                            // footer status is chosen below.
                            recyclerView.setLoadMoreEnabled(true);
                            recyclerView.refreshComplete();
                            // a refresh replaces the list, otherwise the page is appended
                            if (isRefresh) {
                                adapter.setDataList(result.list);
                            } else {
                                adapter.addAll(result.list);
                            }
                            if (UserMarketHelper.isVip()) {
                                // Only VIP users can get footer status 3, and only when the rows
                                // loaded so far reach total_size, e.g. 40 rows against a
                                // total_size of 40. Non-VIP users always get 2.
                                if (adapter.getDataSize() >= result.total_size) {
                                    recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                                } else {
                                    recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                                }
                            } else {
                                recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                            }

                            // Non-VIP users see "*" in place of the total; a VIP with total_size
                            // 40 sees "40".
                            if (!UserMarketHelper.isVip()) {
                                countText.setText("*");
                            } else {
                                countText.setText(String.valueOf(result.total_size));
                            }
                        }
                    }

                    // On failure the server message is toasted and the refresh indicator stopped,
                    // and rows already loaded stay in the list.
                    @Override
                    public void onFial(int code, String msg) {
                        ToastUtil.showToast(msg);
                        loadingDialog.dismiss();
                        recyclerView.refreshComplete();
                    }
                }
        );
    }

    /** Offers the VIP centre to a non-VIP user who asks for full numbers. */
    public void showVipOffer() {
        // The positive button opens the VIP centre from this activity; the negative button gets
        // text but no listener here.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = "开通会员";
        dialog.message = "开通会员后可查看完整号码、拨打电话及批量导出";
        dialog.positiveText = "开通会员";
        dialog.positiveListener = (d, which) -> VipCenterActivity.openVipCenter(this);
        dialog.negativeText = "取消";
        dialog.show();
    }

    /**
     * Inner, non-static class, so rows can call showVipOffer and use the activity field; each item
     * keeps its own isChecked flag.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<OperatorsDO> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_operators_new;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // dataList is the base adapter's list, filled by setDataList or addAll in loadData.
            final OperatorsDO operatorsDO = dataList.get(position);
            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            // Non-VIP users see the number with its middle digits hidden.
            phoneText.setText(UserMarketHelper.isVip() ? operatorsDO.getTelephone() : operatorsDO.getTelephoneHide());
            ((TextView) holder.getView(R.id.tv_name)).setText(operatorsDO.name);
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserMarketHelper.isVip()) {
                        // Dialling uses the telephone field directly, while the shown text comes
                        // from getTelephone() or getTelephoneHide().
                        ContactUtils.dial(activity, operatorsDO.telephone);
                    } else {
                        showVipOffer();
                    }
                }
            });
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The old listener is cleared before setChecked, so restoring a recycled row's state
            // does not write into the item that last used this view.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(operatorsDO.isChecked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The check state lives on the item itself, which is what getCheckedItems
                    // reads later.
                    operatorsDO.isChecked = isChecked;
                }
            });
        }


        /**
         * Scans every loaded row and collects the checked ones in list order; returns an empty
         * list when none are checked or nothing is loaded.
         */
        public List<OperatorsDO> getCheckedItems() {
            List<OperatorsDO> result = new ArrayList<>();
            for (OperatorsDO operatorsDO : dataList) {
                if (operatorsDO.isChecked) {
                    result.add(operatorsDO);
                }
            }
            return result;
        }
    }
}
