/*
 * Searches business records by a label filter (trade plus optional province, city and county) and
 * shows them in a paged, selectable list. A label is chosen in BusinessLabelActivity through a
 * static listener, and loadBusinessData then fetches one page per call, either replacing or
 * appending rows. The fragment's fields hold the shared state: filter, pageNo, adapter and
 * loadingDialog. The menu dialog's actions read filter and the adapter's selected rows. Each
 * action creates a labelled task in DatabaseManager, turns every selected business's ";"-separated
 * phone string into entities for that task and inserts them asynchronously. A TaskResultListener
 * receives the loading dialog, the task id and the task's name.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import lib.app.core.ui.dialog.BusinessDetailDialog;
import app.main.core.ui.dialog.BusinessMenuDialog;
import app.main.core.ui.dialog.ContactDialog;
import app.main.core.ui.TaskResultListener;
import lib.app.core.ui.business.BusinessRefreshListener;
import lib.app.core.ui.business.ExportExcelCallback;
import lib.app.core.ui.business.SelectAllListener;
import app.main.core.data.DatabaseManager;
import lib.kit.app.util.AppUtils;
import app.lib.util.ToastUtil;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import lib.client.app.data.MemberChecker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.BusinessDO;
import com.taltazo.hand_keyuan.api.BusinessPageResultDO;
import com.taltazo.hand_keyuan.greendao.ContactEntity;
import com.taltazo.hand_keyuan.greendao.DialRecordEntity;
import com.taltazo.hand_keyuan.greendao.MessageSendEntity;
import com.taltazo.hand_keyuan.greendao.WechatAddEntity;
import com.taltazo.hand_keyuan.ui.BusinessLabelActivity;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends Fragment implements View.OnClickListener {
    /**
     * Starting page index; clearing the label resets pageNo to this, while picking a label sets it
     * to 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public View rootView;

    public TextView tradeText;
    public TextView provinceText;
    public TextView cityText;
    public TextView countyText;

    /**
     * Shows "loaded/total" after a successful load, or "*" while no label is chosen.
     */
    public TextView totalSizeText;
    public RefreshNewRecyclerView listRecycler;
    public ListAdapter adapter;
    public View emptyView;
    public View labelLayout;
    public CheckBox selectAllBox;
    /**
     * Created once in onCreateView; it is shown before each database insert and dismissed in both
     * search callbacks.
     */
    public LoadingDialog loadingDialog;

    /**
     * Current page sent to searchBusiness; it is compared against the server's totalpage to decide
     * the footer state.
     */
    public int pageNo = DEFAULT_INDEX;

    /**
     * Current label filter; null means nothing is chosen. The menu actions read its fields to
     * build task labels and export parameters.
     */
    public BusinessDO filter;



    /**
     * isRefresh true replaces the adapter's rows with the returned page; false appends them, which
     * is how later pages accumulate.
     */
    public void loadBusinessData(final boolean isRefresh){
        // Runs before the guard so that a missing label also hides the chips and empties the list
        // before the prompt toast appears.
        refreshFilterViews();
        if(filter==null||TextUtils.isEmpty(filter.trade)){
            ToastUtil.showToast("请选择数据标签");
            return;
        }
        // Sends the current pageNo unchanged; this method never advances it, so the caller must
        // set the page before calling.
        AppUtils.createApi(loadingDialog).searchBusiness(filter.trade,filter.province,filter.city,filter.county,pageNo,new Api.Callback<BusinessPageResultDO>(){
            @Override
            public void onSuccess(BusinessPageResultDO bprdo) {
                loadingDialog.dismiss();
                // Load-more is re-enabled on every success, even when the last page has been
                // reached; only the footer status below differs.
                listRecycler.setLoadMoreEnabled(true);
                listRecycler.refreshComplete();
                if(isRefresh){
                    adapter.setDataList(bprdo.list);
                }else{
                    adapter.addAll(bprdo.list);
                }

                // Counts rows held by the adapter, not the page size: after two pages of 20 with
                // totalSize 1250 it reads "40/1250".
                totalSizeText.setText(adapter.getDataSize() + "/" + bprdo.totalSize);
                // With pageNo 3 and totalpage 3 the footer gets status 3; with pageNo 2 and
                // totalpage 3 it gets status 2. A server totalpage of 0 also yields status 3.
                if(pageNo >= bprdo.totalpage){
                    listRecycler.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                }else{
                    listRecycler.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
                }
            }

            @Override
            public void onFial(int errorCode, String message) {
                listRecycler.refreshComplete();
                loadingDialog.dismiss();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Syncs the label chips, empty view and counter with filter. With no trade, the list is
     * cleared here, so a cleared label also drops any loaded rows.
     */
    public void refreshFilterViews(){
        if(filter==null||TextUtils.isEmpty(filter.trade)){
            labelLayout.setVisibility(View.GONE);
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
            totalSizeText.setText("*");
        }else{
            emptyView.setVisibility(View.GONE);
            labelLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(filter.trade)){
                tradeText.setVisibility(View.VISIBLE);
                tradeText.setText(filter.trade);
            }else{
                tradeText.setVisibility(View.GONE);
            }
            // Province, city and county are optional: each chip is shown with its text only when
            // the value is non-empty, and hidden otherwise.
            if(!TextUtils.isEmpty(filter.province)){
                provinceText.setVisibility(View.VISIBLE);
                provinceText.setText(filter.province);
            }else{
                provinceText.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(filter.city)){
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(filter.city);
            }else{
                cityText.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(filter.county)){
                countyText.setVisibility(View.VISIBLE);
                countyText.setText(filter.county);
            }else{
                countyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_select_label){
            // The listener is stored in a static field of BusinessLabelActivity before that
            // activity starts, so a selection made there is delivered straight to this fragment
            // instance.
            BusinessLabelActivity.labelSelectListener = new BusinessLabelActivity.LabelSelectListener(){
                @Override
                public void onSelected(BusinessDO businessDO) {
                    filter=businessDO;
                    // A new label always starts again from page 1, and loading with isRefresh true
                    // replaces any rows from the previous label.
                    pageNo =1;
                    loadBusinessData(true);
                }
            };
            AppUtils.launchActivity(getContext(),BusinessLabelActivity.class);
        }else if(v.getId()==R.id.iv_back){
            getActivity().finish();
        }else if(v.getId()==R.id.tv_load_more){
            // Delegates to the recycler, which drives any further paging through its own
            // listeners.
            listRecycler.loadMore();
        }else if(v.getId()==R.id.iv_clear_label){
            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.title = "清除标签";
            confirmDialog.message = "是否需要清除标签，清除后需要重新选择";
            confirmDialog.negativeText = "取消";
            confirmDialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            confirmDialog.positiveText = "清除";
            confirmDialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After filter is set to null, loadBusinessData runs refreshFilterViews, which
                    // clears the list and shows the empty view. It then stops at its guard and
                    // shows the "choose a label" toast; no request is sent.
                    dialog.dismiss();
                    filter=null;
                    pageNo = DEFAULT_INDEX;
                    loadBusinessData(false);
                }
            };
            confirmDialog.show();
        }else if(v.getId()==R.id.tv_menu){
            BusinessMenuDialog menuDialog = new BusinessMenuDialog(getContext());
            menuDialog.menuActionListener = new BusinessMenuDialog.MenuActionListener(){
                @Override
                public void onAddContact() {
                    // The cast holds because getSelectedItems always builds an ArrayList. An empty
                    // selection shows a toast and stops before any task is created.
                    final ArrayList<BusinessDO>businessDOArrayList = (ArrayList<BusinessDO>) adapter.getSelectedItems();
                    if(businessDOArrayList.size()==0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    // Task label is the non-empty filter parts, each followed by "-": trade "A",
                    // province "B", city "C" and an empty county give "A-B-C-".
                    StringBuilder label = new StringBuilder();
                    if(!TextUtils.isEmpty(filter.trade)){
                        label.append(filter.trade );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.province)){
                        label.append(filter.province );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.city)){
                        label.append(filter.city  );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.county)){
                        label.append(filter.county     );
                        label.append("-");
                    }
                        // The task is created before any entities are built, because each entity
                        // needs its id.
                        long taskId = DatabaseManager.getInstance().createTask(label.toString(),"add_contact");
                        ArrayList<ContactEntity> contactEntities = new ArrayList<>();
                        for(BusinessDO b:businessDOArrayList){
                            String name = b.name;
                            String phones = b.phone;
                            ArrayList<String> phoneList = new ArrayList<>();
                            if(!TextUtils.isEmpty(phones)){
                                // split keeps inner empty pieces but drops trailing ones:
                                // "111;;222;" yields "111", "", "222".
                                String[]ss= phones.split(";");
                                for(String str:ss){
                                    phoneList.add(str);
                                }
                            }
                            // all numbers of one business go into one contact, joined by ";"
                            if(phoneList.size()>0){
                                // Every number is followed by ";", so "111;222" is rebuilt as
                                // "111;222;". Businesses with an empty phone string produce no
                                // contact.
                                StringBuilder phoneBuilder = new StringBuilder();
                                for(String str:phoneList){
                                    phoneBuilder.append(str);
                                    phoneBuilder.append(";");
                                }
                                ContactEntity contactEntity = AppUtils.newContact(name);
                                // The same contactEntity is passed twice, along with the shared
                                // list the collected contacts are inserted from.
                                AppUtils.addContact(phoneBuilder, contactEntity, false, taskId, contactEntities, contactEntity);
                            }
                        }
                    // The loading dialog is shown just before the asynchronous insert;
                    // TaskResultListener dismisses it.
                    loadingDialog.show();
                    DatabaseManager.getInstance().saveContacts(contactEntities, new TaskResultListener(loadingDialog, taskId, "自动加客户"));
                }

                @Override
                public void onAutoDial() {
                    final ArrayList<BusinessDO>businessDOArrayList = (ArrayList<BusinessDO>) adapter.getSelectedItems();
                    if(businessDOArrayList.size()==0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder label = new StringBuilder();
                    if(!TextUtils.isEmpty(filter.trade)){
                        label.append(filter.trade );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.province)){
                        label.append(filter.province );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.city)){
                        label.append(filter.city  );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.county)){
                        label.append(filter.county     );
                        label.append("-");
                    }
                        // Builds one dial-record task of type "auto_dial"; businesses without a
                        // phone string add no records.
                        long taskId = DatabaseManager.getInstance().createTask(label.toString(),"auto_dial");
                        ArrayList<DialRecordEntity> dialEntities = new ArrayList<>();
                        for(BusinessDO b:businessDOArrayList){
                            String name = b.name;
                            String phones = b.phone;
                            if(TextUtils.isEmpty(phones)){
                                continue;
                            }
                            // The loop below has no step of its own, so i only moves forward by
                            // the value AppUtils.addDialRecord returns.
                            String[]ss= phones.split(";");
                            // addDialRecord returns the next index
                            for(int i = 0; i < ss.length; ){
                                String str = ss[i];
                                DialRecordEntity dialRecordEntity = new DialRecordEntity();
                                i = AppUtils.addDialRecord(taskId, dialRecordEntity, str, name, dialEntities, dialRecordEntity, i, 1);
                            }
                        }
                    loadingDialog.show();
                    // All records are inserted in one batch; TaskResultListener is then given
                    // the dialog and the task id.
                    DatabaseManager.getInstance().saveDialRecords(dialEntities,new TaskResultListener(loadingDialog, taskId, "自动拨号"));
                }

                @Override
                public void onSendMessage() {
                    final ArrayList<BusinessDO> businessDOArrayList = (ArrayList<BusinessDO>) adapter.getSelectedItems();
                    if(businessDOArrayList.size()==0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder label = new StringBuilder();
                    if(!TextUtils.isEmpty(filter.trade)){
                        label.append(filter.trade );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.province)){
                        label.append(filter.province );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.city)){
                        label.append(filter.city  );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.county)){
                        label.append(filter.county     );
                        label.append("-");
                    }
                        // Message tasks use type "send_message" and keep only numbers that do not
                        // start with "0".
                        long taskId = DatabaseManager.getInstance().createTask(label.toString(),"send_message");
                        ArrayList<MessageSendEntity> messageEntities = new ArrayList<>();
                        for(BusinessDO b:businessDOArrayList){
                            String name = b.name;
                            String phones = b.phone;
                            if(TextUtils.isEmpty(phones)){
                                continue;
                            }
                            String[]ss= phones.split(";");
                            for(String str:ss){
                                // Each number starting with "0" is dropped: "010;138;139" gives
                                // records for "138" and "139".
                                if(!str.startsWith("0")){
                                    MessageSendEntity messageSendEntity = new MessageSendEntity();
                                    AppUtils.addMessageRecord(taskId, messageSendEntity, str, name, messageEntities, messageSendEntity);
                                }
                            }
                        }
                    loadingDialog.show();
                    DatabaseManager.getInstance().saveMessageSends(messageEntities,new TaskResultListener(loadingDialog, taskId, "自动发短信"));
                }

                @Override
                public void onAddWechat() {
                    final ArrayList<BusinessDO> businessDOArrayList = (ArrayList<BusinessDO>) adapter.getSelectedItems();
                    if(businessDOArrayList.size()==0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder label = new StringBuilder();
                    if(!TextUtils.isEmpty(filter.trade)){
                        label.append(filter.trade );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.province)){
                        label.append(filter.province );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.city)){
                        label.append(filter.city  );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.county)){
                        label.append(filter.county     );
                        label.append("-");
                    }
                        // Wechat tasks use type "add_wechat"; as in sendMessages, a leading "0"
                        // is checked per number.
                        long taskId = DatabaseManager.getInstance().createTask(label.toString(),"add_wechat");
                        ArrayList<WechatAddEntity> wechatEntities = new ArrayList<>();
                        for(BusinessDO b:businessDOArrayList){
                            String name = b.name;
                            String phones = b.phone;
                            if(TextUtils.isEmpty(phones)){
                                continue;
                            }
                            String[]ss= phones.split(";");
                            // For "0755;138" only "138" becomes an entity, each created with the
                            // task id, the business name and status 0.
                            for(String str:ss){
                                if(!str.startsWith("0")){
                                    WechatAddEntity wechatAddEntity = new WechatAddEntity();
                                    wechatAddEntity.setTask_id(taskId);
                                    wechatAddEntity.setName(name);
                                    wechatAddEntity.setPhone(str);
                                    wechatAddEntity.setStatus(0);
                                    wechatEntities.add(wechatAddEntity);
                                }
                            }
                        }
                    loadingDialog.show();
                    DatabaseManager.getInstance().saveWechatAdds(wechatEntities,new TaskResultListener(loadingDialog, taskId, "自动加微信"));
                }

                @Override
                public void onBatchDial() {
                    final ArrayList<BusinessDO> businessDOArrayList = (ArrayList<BusinessDO>) adapter.getSelectedItems();
                    if(businessDOArrayList.size()==0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder label = new StringBuilder();
                    if(!TextUtils.isEmpty(filter.trade)){
                        label.append(filter.trade );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.province)){
                        label.append(filter.province );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.city)){
                        label.append(filter.city  );
                        label.append("-");
                    }
                    if(!TextUtils.isEmpty(filter.county)){
                        label.append(filter.county     );
                        label.append("-");
                    }
                        // Same record building as autoDial, but the task type is "dial_back" and
                        // the task is named "回拨".
                        long taskId = DatabaseManager.getInstance().createTask(label.toString(),"dial_back");
                        ArrayList<DialRecordEntity> dialEntities = new ArrayList<>();
                        for(BusinessDO b:businessDOArrayList){
                            String name = b.name;
                            String phones = b.phone;
                            if(TextUtils.isEmpty(phones)){
                                continue;
                            }
                            String[]ss= phones.split(";");
                            // addDialRecord returns the next index
                            for(int i = 0; i < ss.length; ){
                                String str = ss[i];
                                DialRecordEntity dialRecordEntity = new DialRecordEntity();
                                i = AppUtils.addDialRecord(taskId, dialRecordEntity, str, name, dialEntities, dialRecordEntity, i, 1);
                            }
                        }
                    loadingDialog.show();
                    DatabaseManager.getInstance().saveDialRecords(dialEntities,new TaskResultListener(loadingDialog, taskId, "回拨"));
                }

                @Override
                public void onExportExcel() {
                    // Members only: others get ContactDialog and nothing is exported.
                    if(!MemberChecker.isVip()){
                        new ContactDialog(getContext()).show();
                    }else if(filter==null){
                        ToastUtil.showToast("请选择数据标签");
                    }else{
                        // Export covers every record matching the current filter, not just the
                        // selected rows. The progress dialog is handed to ExportExcelCallback
                        // together with the fragment.
                        final LoadingDialog progressDialog = new LoadingDialog(getContext());
                        progressDialog.messageView.setText("正在导出全部数据.... 请勿中断");
                        progressDialog.show();
                        Api api = new Api();
                        api.exportBusinessDataExcel(filter.trade, filter.province, filter.city, filter.county, new ExportExcelCallback(BusinessFragment.this, progressDialog));
                    }
                }
            };
            menuDialog.show();
        }
    }

    /**
     * Binds BusinessDO rows and keeps each row's checked state in the record's own isSelect field,
     * so the selection survives view recycling and paging.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<BusinessDO> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_business;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // position indexes dataList directly, the list that setData and addData fill.
            final BusinessDO business = dataList.get(position);
            final TextView nameText = (TextView) holder.getView(R.id.tv_name);
            nameText.setText(business.name);
            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            phoneText.setText(business.phone);
            TextView addresText = (TextView) holder.getView(R.id.tv_address);
            // The address comes from the field spelled "adress" on BusinessDO.
            addresText.setText(business.adress);
            TextView dateText = (TextView) holder.getView(R.id.tv_start_date);
            if(!TextUtils.isEmpty(business.start_date)){
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(business.start_date);
            }else{
                dateText.setVisibility(View.GONE);
            }
            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The old listener is removed before setChecked; otherwise a recycled row's previous
            // listener would write this row's state into the business it was showing before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(business.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    business.isSelect = isChecked;
                    // Rebinds every row after each tick, so other views that read isSelect are
                    // redrawn too.
                    notifyDataSetChanged();
                }
            });
            // The avatar letter is the first character of the name; it is only set when the name
            // is non-empty.
            if(!TextUtils.isEmpty(business.name)){
                String name = business.name.substring(0,1);
                TextView nameChar = (TextView) holder .getView(R.id.tv_character);
                nameChar.setText(name);
            }
            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessDetailDialog businessDetailDialog = new BusinessDetailDialog(BusinessFragment.this.getContext());
                    businessDetailDialog.business = business;
                    businessDetailDialog.show();
                }
            });

        }

        /**
         * Collects checked rows in list order; it returns an ArrayList even though the declared
         * type is List, which the menu actions' casts rely on.
         */
        public List<BusinessDO> getSelectedItems() {
            List<BusinessDO> businessDOArrayList = new ArrayList<>();
            for(BusinessDO b:dataList){
                if(b.isSelect){
                    businessDOArrayList.add(b);
                }
            }
            return businessDOArrayList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and everything built below are created only once. Later calls return the cached
        // rootView with its adapter, rows and filter kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_business, container, false);
            rootView.findViewById(R.id.iv_back).setOnClickListener(this);
            rootView.findViewById(R.id.btn_select_label).setOnClickListener(this);
            rootView.findViewById(R.id.iv_clear_label).setOnClickListener(this);
            rootView.findViewById(R.id.tv_load_more).setOnClickListener(this);
            rootView.findViewById(R.id.tv_menu).setOnClickListener(this);
            labelLayout = rootView.findViewById(R.id.ll_label);
            tradeText = rootView.findViewById(R.id.tv_trade);
            provinceText = rootView.findViewById(R.id.tv_province);
            cityText = rootView.findViewById(R.id.tv_city);
            countyText = rootView.findViewById(R.id.tv_county);
            totalSizeText = rootView.findViewById(R.id.tv_total_size);
            listRecycler = rootView.findViewById(R.id.refresh_recyclerview);
            adapter = new ListAdapter(getContext());
            // The adapter must exist before init; filter logic and menu actions use this same
            // instance.
            listRecycler.setup(adapter, new LinearLayoutManager(getContext()));
            listRecycler.setOnRefreshListener(new BusinessRefreshListener(this));
            // The empty view is the select-label button itself, so the "choose a label" button is
            // what shows while no filter is set.
            emptyView = rootView.findViewById(R.id.btn_select_label);
            selectAllBox = rootView.findViewById(R.id.checkbox_select_all);
            selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));
            loadingDialog = new LoadingDialog(getContext());
            // The first pass runs with filter still null: chips are hidden, the list is empty and
            // the counter shows "*".
            refreshFilterViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
