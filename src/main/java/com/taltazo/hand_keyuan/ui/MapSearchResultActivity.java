/*
 * Shows a paged list of map search results for the GaodeParamDO passed in the launching intent
 * under "extra_param", and closes at once when that extra is absent. onCreate wires the views and
 * refresh listeners and then calls loadData, which asks Api.searchMap for the page held in
 * pageIndex. The callback either replaces the adapter's list or adds the new page below it,
 * depending on isLoadMore. When isOnlySearchPhone is set, each result's tel is cut down to
 * 11-digit numbers starting with 1, and results left with none are dropped. ListAdapter binds the
 * rows, hides phone numbers from non-members and keeps a per-item isSelect flag that the
 * select-all checkbox drives.
 */
package com.taltazo.hand_keyuan.ui;

import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;
import core.lib.user.stat.event.Analytics;
import lib.client.app.data.MemberChecker;
import app.main.core.ui.dialog.ContactDialog;
import app.listener.CustomDataClickListener;
import app.listener.MapSearchExportClickListener;
import app.listener.ActivityFinishListener;
import com.taltazo.hand_keyuan.util.ContactManager;

import android.content.Context;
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
import com.taltazo.hand_keyuan.api.GaodeParamDO;
import com.taltazo.hand_keyuan.api.MapInfoPageDO;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MapSearchResultActivity extends AppCompatActivity implements MapSearchExportClickListener.Selection {
    /**
     * pageIndex starts at this value, and pull-to-refresh sets it back to this value.
     */
    public static final int INITIAL_PAGE = 0;
    /** Places the server sends a page. */
    public static final int PAGE_SIZE = 10;
    /**
     * Held so the inner adapter's click handlers have a Context for dialogs and for starting other
     * screens.
     */
    public MapSearchResultActivity activity;
    /**
     * Created in onCreate before the first loadData; loadData shows it and both callback paths
     * dismiss it.
     */
    public LoadingDialog progressDialog = null;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter listAdapter;
    /**
     * Page requested by the next loadData call; the load-more button and load-more scrolling
     * increment it before loading, and a failed request does not roll it back.
     */
    public int pageIndex = INITIAL_PAGE;
    public GaodeParamDO paramDO;
    public TextView countText;
    public View menuView;
    public View titleView;
    public CheckBox selectAllCheckBox;
    public View loadMoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_result);
        ActivityHelper.setup(this);

        activity = this;
        // getSerializableExtra returns null when the extra is absent, which the check below
        // handles.
        paramDO = (GaodeParamDO)getIntent().getSerializableExtra("extra_param");
        Analytics.onEvent("搜索地图数据："+paramDO);
        // Without parameters there is nothing to search, so the screen finishes before any
        // listener is wired; loadData is therefore never reached with a null paramDO.
        if(paramDO==null) {
            finish();
            return;
        }

        findViewById(R.id.iv_shujudingzhi).setOnClickListener(new CustomDataClickListener(this));

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("采集中... 请勿中断");

        findViewById(R.id.iv_back).setOnClickListener(new ActivityFinishListener(this));

        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(new MapSearchExportClickListener(this, this));

        countText = findViewById(R.id.tv_count);
        titleView = findViewById(R.id.tv_title);
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        loadMoreView = findViewById(R.id.tv_load_more);
        // The explicit load-more tap advances one page and passes isLoadMore true, so the new page
        // is added below the current rows.
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex ++;
                loadData(true);
            }
        });

        refreshRecyclerView = findViewById(R.id.refreshNewRecyclerView);
        listAdapter = new ListAdapter(MapSearchResultActivity.this);

        refreshRecyclerView.setup(listAdapter, new LinearLayoutManager(activity));
        // Pull-to-refresh starts over at INITIAL_PAGE and replaces the list; load-more moves on to
        // the next page and adds it below.
        refreshRecyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = INITIAL_PAGE;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                pageIndex ++;
                loadData(true);
            }
        });

        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        // Toggling select-all overwrites every loaded item's isSelect and redraws all rows,
        // discarding any individual choices.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listAdapter.selectAll(isChecked);
            }
        });

        // Initial request for INITIAL_PAGE, which fills the empty adapter by replacement.
        loadData(false);
    }

    @Override
    public List<MapInfoPageDO.MapInfoDO> getSelectedItems() {
        return listAdapter.getSelectedItems();
    }

    @Override
    public GaodeParamDO getSearchParams() {
        return paramDO;
    }

    /**
     * Queries by paramDO's keyword, type and citycode for pageIndex, with the loading dialog shown
     * until a callback arrives. A null page closes the dialog and spinner but leaves the list,
     * footer and count untouched. A failure does the same and toasts the server message.
     */
    public void loadData(boolean isLoadMore) {
        progressDialog.show();
        // Clears the text set in onCreate, so the dialog shows no message during requests.
        progressDialog.setMessage("");
        new Api().searchMap(paramDO.keyword, paramDO.type,
                paramDO.citycode, pageIndex, new Api.Callback<MapInfoPageDO>() {
                    @Override
                    public void onSuccess(MapInfoPageDO data) {
                        progressDialog.dismiss();
                        refreshRecyclerView.refreshComplete();
                        if(data!=null) {
                            refreshRecyclerView.setLoadMoreEnabled(true);
                            if(paramDO.isOnlySearchPhone) {
                                // keep only 11-digit mobile numbers
                                ArrayList<MapInfoPageDO.MapInfoDO> phoneList = new ArrayList<>();
                                for(MapInfoPageDO.MapInfoDO mapInfoDO : data.list) {
                                    StringBuilder tel_builder = new StringBuilder();
                                    String tel_old = mapInfoDO.tel;
                                    if(!TextUtils.isEmpty(tel_old)) {
                                        // tel holds several numbers separated by ';'. Example:
                                        // "010-1234;13800000000" keeps only the second part,
                                        // giving "13800000000;" with a trailing separator.
                                        String[] tel_array = tel_old.split(";");
                                        for(String tel : tel_array) {
                                            if(tel.startsWith("1") && tel.length()==11) {
                                                tel_builder.append(tel+";");
                                            }
                                        }
                                    }
                                    // Results with no qualifying number are skipped, so a page can
                                    // yield fewer rows than the server sent, or none at all.
                                    if(TextUtils.isEmpty(tel_builder.toString())) {
                                        continue;
                                    }

                                    // The item's tel is overwritten in place, so the row and the
                                    // detail screen see only the filtered numbers.
                                    mapInfoDO.tel = tel_builder.toString();
                                    phoneList.add(mapInfoDO);
                                }
                                if(isLoadMore) {
                                    listAdapter.addAll(phoneList);
                                } else {
                                    listAdapter.setDataList(phoneList);
                                }

                            } else {
                                if(isLoadMore) {
                                    listAdapter.addAll(data.list);
                                } else {
                                    listAdapter.setDataList(data.list);
                                }
                            }

                            refreshRecyclerView.setFooterStatus((pageIndex + 1) * PAGE_SIZE >= data.count ? RefreshNewRecyclerView.FOOTER_NO_MORE : RefreshNewRecyclerView.FOOTER_MORE);
                            // Members see the loaded row count over data.count, e.g. 20/135; after
                            // phone filtering the first figure counts only the kept rows.
                            // Non-members get a fixed notice instead of numbers.
                            if(MemberChecker.isVip()) {
                                countText.setText(new StringBuilder("搜索到")
                                        .append(listAdapter.getDataSize()).append("/").append(data.count).append("条数据").toString());
                            } else {
                                countText.setText("非会员仅展示部分数据");
                            }
                        }
                    }

                    @Override
                    public void onFial(int code, String message) {
                        progressDialog.dismiss();
                        refreshRecyclerView.refreshComplete();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * Reads the outer activity's activity and selectAllCheckBox fields, so it only works as an
     * inner class of a created MapSearchResultActivity.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<MapInfoPageDO.MapInfoDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_map_search;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final MapInfoPageDO.MapInfoDO info = dataList.get(position);
            // Membership is checked when the row is tapped, not when it is bound; non-members get
            // a ContactDialog instead of the detail screen.
            holder.getView(R.id.rl_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!MemberChecker.isVip()) {
                        new ContactDialog(activity).show();
                    } else {
                        MapSearchDetailActivity.start(activity, info);
                    }
                }
            });
            ((TextView)holder.getView(R.id.tv_name)).setText(info.name);
            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            // Members get the full number. RecyclerView never binds a negative position, so
            // non-members always get getTelHide().
            if(MemberChecker.isVip()) {
                phoneText.setText(info.getTel());
            } else {
                if(position<0) {
                    phoneText.setText(info.getTel());
                } else {
                    phoneText.setText(info.getTelHide());
                }
            }
            ((TextView)holder.getView(R.id.tv_address)).setText(info.address);
            holder.getView(R.id.tv_add_customer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddCustomerClick(info);
                }
            });

            final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not fire the previous item's listener and overwrite that item's isSelect.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(info.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice is stored on the data object, so it survives row recycling and is
                    // what getSelectedItems reads.
                    info.isSelect = isChecked;
                    updateSelectAllText();

                }
            });
        }

        /**
         * Walks the whole dataList on every call and returns flagged items in list order, or an
         * empty list when none are flagged.
         */
        public List<MapInfoPageDO.MapInfoDO> getSelectedItems(){
            List<MapInfoPageDO.MapInfoDO> selectedList = new ArrayList<>();
            for(MapInfoPageDO.MapInfoDO infoDO : dataList) {
                if(infoDO.isSelect) {
                    selectedList.add(infoDO);
                }
            }
            return selectedList;
        }

        /**
         * Puts the selected count in the select-all label; for example, 3 flagged items give
         * 全选(3), and 0 falls back to the bare label.
         */
        public void updateSelectAllText() {
            List<MapInfoPageDO.MapInfoDO> selectedList = getSelectedItems();
            int count = selectedList.size();
            if(count>0) {
                selectAllCheckBox.setText("全选(" + count + ")");
            } else {
                selectAllCheckBox.setText("全选");
            }
        }

        /**
         * Applies one flag to every loaded item and redraws all rows, since any row may change. It
         * then recounts the label from the updated flags.
         */
        public void selectAll(boolean selectAll) {
            for(MapInfoPageDO.MapInfoDO infoDO : dataList) {
                infoDO.isSelect = selectAll;
            }
            notifyDataSetChanged();
            updateSelectAllText();
        }

        /** Saves the place (name and its numbers) to the phone's contacts; VIP only. */
        public final void onAddCustomerClick(MapInfoPageDO.MapInfoDO info) {
            if(!MemberChecker.isVip()) {
                new ContactDialog(activity).show();
                return;
            }
            if(TextUtils.isEmpty(info.tel)) {
                ToastUtil.showToast("暂无号码");
                return;
            }
            List<ContactManager.Contact> contacts = new ArrayList<>();
            contacts.add(new ContactManager.Contact(info.name, info.tel.split(";")));
            ContactManager.getInstance().importContacts(activity, contacts, new ContactManager.ContactImportCallback() {
                @Override
                public void onFailure(String msg) {
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showToast("已添加到通讯录");
                }
            });
        }
    }
}
