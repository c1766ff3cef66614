/*
 * Shows search results for one sub-trade, lets the user pick a province, city and county, and runs
 * single-row and batch actions on the selected results. onCreate reads the TradeDO.SubTrade from
 * the Intent, wires the header, the city and filter panels and the list, then starts loading the
 * city list. searchTrades sends the chosen region plus the sub-trade's keyword and search priority
 * to Api and binds the returned page to ListAdapter. Selection is kept in each TradeDataDO's
 * isSelect flag. The row checkboxes and the select-all box change that flag, and the menu actions
 * read it through getSelectedTrades. Every batch action creates a task, builds entities from the
 * selected phone numbers, saves them through DatabaseManager and passes the task id and a loading
 * dialog to a result listener.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import app.main.core.data.DatabaseManager;
import app.main.core.ui.TaskResultListener;
import lib.common.biz.permission.BackClickListener;
import app.main.core.ui.CitySelectListener;
import app.main.core.ui.CityListCallback;
import app.main.core.ui.ExcelExportTask;
import app.main.core.ui.FilterClickListener;
import app.main.core.ui.FilterConditionListener;
import app.main.core.ui.SelectAllCheckedListener;
import app.main.core.ui.SelectCityClickListener;
import app.main.core.ui.dialog.BusinessMenuDialog;
import app.main.core.ui.dialog.ContactDialog;
import core.app.main.util.AccountInfo;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import app.main.core.AppPrefs;
import app.lib.util.env.AppContext;
import core.lib.base.util.ActivityHelper;
import core.lib.base.util.ExecutorHolder;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.PageResultDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.api.TradeDataDO;
import com.taltazo.hand_keyuan.greendao.ContactEntity;
import com.taltazo.hand_keyuan.greendao.DialRecordEntity;
import com.taltazo.hand_keyuan.greendao.MessageSendEntity;
import com.taltazo.hand_keyuan.greendao.WechatAddEntity;
import com.taltazo.hand_keyuan.ui.fragment.TradeFilterConditionFragment;
import com.taltazo.hand_keyuan.ui.fragment.TradeSelectCityFragment;
import com.taltazo.hand_keyuan.util.ContactManager;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that also handles clicks on the top menu button. Most collaborators receive the
 * activity itself and read or write its public fields.
 */
public class TradeSearchActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean sLaunchedOnce;
    /**
     * Set to this in onCreate and used wherever inner and anonymous classes need the activity or a
     * Context.
     */
    public TradeSearchActivity activityRef;
    /**
     * Read from the launching Intent. Its title names the tasks created by the batch actions, and
     * its keyword and search_priority feed searchTrades.
     */
    public TradeDO.SubTrade subTrade;
    // 已选省市区
    public ProvinceDO province;
    /**
     * The region fields province, city and county are read by searchTrades. Nothing in this class
     * assigns them, so they are set from outside through these public fields. province must be
     * non-null to search, a null city means a whole-province search, and county may stay null.
     */
    public CityDO city;
    public CountyDO county;

    public View menuView;
    public RecyclerView recyclerView;
    /**
     * Replaced as a whole by each successful search and handed to the adapter as its data list.
     */
    public List<TradeDataDO> tradeDataList;

    public ListAdapter adapter; // recycler view
    public List<ProvinceDO> provinceList; // 省份列表
    public TextView titleView; // 顶部行业名称
    public TextView selectCityView, filterConditionView; // 选择城市、筛选条件
    public TradeFilterConditionFragment filterFragment; // 筛选条件面板
    public TradeSelectCityFragment cityFragment; // 城市选择面板

    /**
     * Record whether each panel is on screen. The hide helpers below reset them to false.
     */
    public boolean cityFragmentShowing = false, filterFragmentShowing = false;

    // 关闭城市选择面板
    public static void hideCityFragment(TradeSearchActivity activity) {
        // Hides the panel found under the tag TradeSelectCityFragment, then clears the flag so
        // later checks see the panel as closed. Being static and taking the activity as a
        // parameter, it can be called with only a reference to the activity.
        ToastUtil.hideFragment(activity.getSupportFragmentManager(), "TradeSelectCityFragment");
        activity.cityFragmentShowing = false;
    }

    // 关闭筛选条件面板
    public static void hideFilterFragment(TradeSearchActivity activity) {
        // Same pattern as hideCityFragment, for the tag TradeFilterConditionFragment and
        // filterFragmentShowing.
        ToastUtil.hideFragment(activity.getSupportFragmentManager(), "TradeFilterConditionFragment");
        activity.filterFragmentShowing = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.activity_trade_search);
        activityRef = this;
        ActivityHelper.setup(this);
        // The Intent must carry a TradeDO.SubTrade under the key SubTrade. It is dereferenced a
        // few lines below, so a missing extra ends in a NullPointerException.
        subTrade = (TradeDO.SubTrade) getIntent().getSerializableExtra("SubTrade");

        // 顶部
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setText(subTrade.title);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title shows its full text as a toast.
                ToastUtil.showToast(titleView.getText().toString());
            }
        });
        // 筛选条件面板
        filterFragment = new TradeFilterConditionFragment();
        // Each panel is created once per activity, with a listener built around this activity.
        filterFragment.filterConditionListener = new FilterConditionListener(this);
        cityFragment = new TradeSelectCityFragment();
        cityFragment.citySelectListener = new CitySelectListener(this);

        // 选择城市和筛选条件
        selectCityView = findViewById(R.id.tv_select_city);
        selectCityView.setOnClickListener(new SelectCityClickListener(TradeSearchActivity.this));
        filterConditionView = findViewById(R.id.tv_filter_condition);
        filterConditionView.setOnClickListener(new FilterClickListener(TradeSearchActivity.this));
        // 顶部菜单
        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. Rows appear only after searchTrades succeeds.
        adapter = new ListAdapter(activityRef);
        recyclerView.setAdapter(adapter); 

        // These views are assigned here, before any selection can change, because
        // updateSelectCount writes to selectAllTextView.
        dataCountView = findViewById(R.id.tv_data_count);
        selectAllLayout = findViewById(R.id.ll_select_all);
        selectAllTextView = findViewById(R.id.tv_select_all);
        selectAllBox = findViewById(R.id.checkbox_select_all);
        // Changes to the select-all box go through SelectAllCheckedListener, which receives the
        // whole activity.
        selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this));

        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
        // The same loading dialog is given to both the city API and CityListCallback, so the
        // request and its callback share one dialog.
        AppUtils.createApi(loadingDialog).fetchConpanyCityList(new CityListCallback(TradeSearchActivity.this, loadingDialog));


    }

    // ----- menu clicked ------
    @Override
    public void onClick(View v) {
        // Only the menu button is registered with this listener, so other view ids do nothing.
        if (v.getId() == R.id.iv_menu) {
            BusinessMenuDialog dialog = new BusinessMenuDialog(activityRef);
            // Every action in this dialog starts from adapter.getSelectedTrades and stops with a
            // message when nothing is selected.
            dialog.menuActionListener = new BusinessMenuDialog.MenuActionListener() {
                @Override
                public void onExportExcel() {
// 导出EXCEL
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.setMessage("正在导出EXCEL");
                        loadingDialog.show();
                        // Export runs on the shared executor, off the main thread. The task
                        // receives the selection and the loading dialog shown just above.
                        ExecutorHolder.executor.execute(new ExcelExportTask(TradeSearchActivity.this, selectTrades, loadingDialog));
                    }
                }

                @Override
                public void onAddContact() {
// 自动加客户
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        // The task is created first because its id goes into each entity and is
                        // passed to the result listener.
                        long taskId = DatabaseManager.getInstance().createTask(subTrade.title, "add_contact");
                        ArrayList<ContactEntity> contactList = new ArrayList<>();
                        for (TradeDataDO item : selectTrades) {
                            String name = item.name;
                            String phone = item.phone;
                            ArrayList<String> phoneList = new ArrayList<>();
                            if (!TextUtils.isEmpty(phone)) {
                                // A phone field can hold several numbers separated by ';', e.g.
                                // "a;b" becomes [a, b]. Java's split drops trailing empty pieces,
                                // so "a;" yields just [a].
                                for (String p : phone.split(";")) {
                                    phoneList.add(p);
                                }
                            }
                            // A trade with no phone pieces produces no contact.
                            if (phoneList.size() > 0) {
                                // The pieces are joined again with a trailing ';', so [a, b]
                                // becomes "a;b;". One ContactEntity per trade is then built from
                                // the name and that joined text.
                                StringBuilder builder = new StringBuilder();
                                for (String p : phoneList) {
                                    builder.append(p);
                                    builder.append(";");
                                }
                                ContactEntity entity = AppUtils.newContact(name);
                                AppUtils.addContact(builder, entity, false, taskId, contactList, entity);
                            }
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.show();
                        // The saved contacts, the loading dialog and the task id all go to
                        // TaskResultListener.
                        DatabaseManager.getInstance().saveContacts(contactList,
                                new TaskResultListener(loadingDialog, taskId, "自动加客户"));
                    }
                }

                @Override
                public void onAutoDial() {
// 自动拨号
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        long taskId = DatabaseManager.getInstance().createTask(subTrade.title, "auto_dial");
                        ArrayList<DialRecordEntity> dialList = new ArrayList<>();
                        for (TradeDataDO item : selectTrades) {
                            String name = item.name;
                            String phone = item.phone;
                            // Rows without a phone are skipped. A selection made only of such rows
                            // still creates a task but saves an empty list.
                            if (TextUtils.isEmpty(phone)) {
                                continue;
                            }
                            String[] parts = phone.split(";");
                            // 填充拨号记录并返回下一个下标
                            for (int index = 0; index < parts.length; ) {
                                String number = parts[index];
                                DialRecordEntity entity = new DialRecordEntity();
                                // The loop never increments index itself; it advances only by what
                                // fillDialRecord returns. That return value must be greater than
                                // the index passed in, or the loop never ends.
                                index = AppUtils.addDialRecord(taskId, entity, number, name, dialList, entity, index, 1);
                            }
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.show();
                        // onBatchDial builds the same list under its own task name.
                        DatabaseManager.getInstance().saveDialRecords(dialList,
                                new TaskResultListener(loadingDialog, taskId, "自动拨号"));
                    }
                }

                @Override
                public void onSendMessage() {
// 自动发短信
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        long taskId = DatabaseManager.getInstance().createTask(subTrade.title, "send_message");
                        ArrayList<MessageSendEntity> messageList = new ArrayList<>();
                        for (TradeDataDO item : selectTrades) {
                            String name = item.name;
                            String phone = item.phone;
                            if (TextUtils.isEmpty(phone)) {
                                continue;
                            }
                            for (String number : phone.split(";")) {
                                // 跳过座机号码
                                if (!number.startsWith("0")) {
                                    // Pieces starting with 0 are treated as landlines and skipped,
                                    // e.g. "0xxxxxxx" is dropped while "1xxxxxxxxx" is kept. A
                                    // trade that has only such numbers adds nothing.
                                    MessageSendEntity entity = new MessageSendEntity();
                                    // fillMessageSend receives both the list and the entity.
                                    // saveMessageSends then stores whatever that list has
                                    // collected.
                                    AppUtils.addMessageRecord(taskId, entity, number, name, messageList, entity);
                                }
                            }
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.show();
                        DatabaseManager.getInstance().saveMessageSends(messageList,
                                new TaskResultListener(loadingDialog, taskId, "自动发短信"));
                    }
                }

                @Override
                public void onAddWechat() {
// 自动加微信
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        long taskId = DatabaseManager.getInstance().createTask(subTrade.title, "add_wechat");
                        ArrayList<WechatAddEntity> wechatList = new ArrayList<>();
                        for (TradeDataDO item : selectTrades) {
                            String name = item.name;
                            String phone = item.phone;
                            if (TextUtils.isEmpty(phone)) {
                                continue;
                            }
                            for (String number : phone.split(";")) {
                                // 跳过座机号码
                                if (!number.startsWith("0")) {
                                    // Same landline rule as for messages: only pieces that do not
                                    // start with 0 become WeChat add entries.
                                    WechatAddEntity entity = new WechatAddEntity();
                                    // The constant 0 is passed unchanged to fillWechatAdd for
                                    // every entry.
                                    AppUtils.fillWechatAdd(taskId, entity, number, name, 0, wechatList, entity);
                                }
                            }
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.show();
                        DatabaseManager.getInstance().saveWechatAdds(wechatList,
                                new TaskResultListener(loadingDialog, taskId, "自动加微信"));
                    }
                }

                @Override
                public void onBatchDial() {
// 自动拨号
                    List<TradeDataDO> selectTrades = adapter.getSelectedTrades();
                    if (selectTrades.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                    } else {
                        // Uses the same auto_dial task type as onAutoDial, so both kinds of dial
                        // task are stored alike. Only the result listener differs.
                        long taskId = DatabaseManager.getInstance().createTask(subTrade.title, "auto_dial");
                        ArrayList<DialRecordEntity> dialList = new ArrayList<>();
                        for (TradeDataDO item : selectTrades) {
                            String name = item.name;
                            String phone = item.phone;
                            if (TextUtils.isEmpty(phone)) {
                                continue;
                            }
                            String[] parts = phone.split(";");
                            // 填充拨号记录并返回下一个下标
                            for (int index = 0; index < parts.length; ) {
                                String number = parts[index];
                                DialRecordEntity entity = new DialRecordEntity();
                                index = AppUtils.addDialRecord(taskId, entity, number, name, dialList, entity, index, 1);
                            }
                        }
                        LoadingDialog loadingDialog = new LoadingDialog(activityRef);
                        loadingDialog.show();
                        DatabaseManager.getInstance().saveDialRecords(dialList,
                                new TaskResultListener(loadingDialog, taskId, "批量拨号"));
                    }
                }

            };
            // Each callback reads the selection when the user picks an entry, not when the dialog
            // was opened.
            dialog.show();
        }
    }

    // ---------- 行业列表 ---------
    public class ListAdapter extends ListBaseAdapter<TradeDataDO> {
        /**
         * Rows come from ListBaseAdapter's dataList, which searchTrades sets. Selection is stored
         * on the items themselves, so it survives view recycling but is lost when a new search
         * replaces the list.
         */
        public ListAdapter(Context context) {
            super(context);
        }

        public List<TradeDataDO> getSelectedTrades() {
            // Returns a new list, in display order, of the rows whose isSelect is true. When
            // nothing is selected it is empty, never null.
            List<TradeDataDO> selectTrades = new ArrayList<>();
            for (TradeDataDO item : dataList) {
                if (item.isSelect) {
                    selectTrades.add(item);
                }
            }
            return selectTrades;
        }

        // 更新选中数量
        public void updateSelectCount() {
            // Recounts the selected rows on every call, e.g. 3 selected gives the label 全选(3) and
            // 0 gives plain 全选. It then redraws the whole list.
            int count = 0;
            for (TradeDataDO item : dataList) {
                if (item.isSelect) {
                    count++;
                }
            }
            if (count > 0) {
                selectAllTextView.setText("全选(" + count + ")");
            } else {
                selectAllTextView.setText("全选");
            }

            notifyDataSetChanged();
        }

        // 全部选中或者去选
        public void selectAll(boolean isSelect) {
            // Sets the flag on every loaded row, not only the visible ones. updateSelectCount then
            // refreshes the label.
            for (TradeDataDO item : dataList) {
                item.isSelect = isSelect;
            }
            notifyDataSetChanged();
            updateSelectCount();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_new_trade;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Captured by the listeners below. Because they are rebuilt on each bind, a recycled
            // holder always acts on the row it currently shows.
            final TradeDataDO tradeData = dataList.get(position);

            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvFrom = holder.getView(R.id.tv_from);
            View llPerson = holder.getView(R.id.ll_person);
            TextView tvPerson = holder.getView(R.id.tv_person);
            TextView tvPhone = holder.getView(R.id.tv_phone);
            TextView tvAddress = holder.getView(R.id.tv_address);
            TextView tvWechat = holder.getView(R.id.tv_wechat);
            TextView tvNav = holder.getView(R.id.tv_nav);
            TextView tvCall = holder.getView(R.id.tv_call);
            TextView tvSendSms = holder.getView(R.id.tv_send_sms);
            TextView tvDouyin = holder.getView(R.id.tv_douyin);
            TextView tvKuaishou = holder.getView(R.id.tv_kuaishou);
            TextView tvXiaohongshu = holder.getView(R.id.tv_xiaohongshu);
            TextView tvAddContact = holder.getView(R.id.tv_add_contact);
            TextView tvCopy = holder.getView(R.id.tv_copy);
            tvName.setText(tradeData.name);
            tvFrom.setText(tradeData.from);

            // The contact-person line is hidden when person is null or empty.
            if (!TextUtils.isEmpty(tradeData.person)) {
                llPerson.setVisibility(View.VISIBLE);
                tvPerson.setText(tradeData.person);
            } else {
                llPerson.setVisibility(View.GONE);
            }

            String pervPhone;
            // Members see getPhone. Otherwise the row shows getPhoneHide.
            if (MemberChecker.isVip()) { // 会员直接显示
                pervPhone = tradeData.getPhone();
                tvPhone.setText(pervPhone);
            } else {
                if (position < 0) {
                    pervPhone = tradeData.getPhone();
                    tvPhone.setText(pervPhone);
                } else {
                    pervPhone = tradeData.getPhoneHide();
                    tvPhone.setText(pervPhone);
                }
            }
            tvAddress.setText(tradeData.address);

            CheckBox selectBox = holder.getView(R.id.checkbox_select);
            String mobile = null;
            // The old listener is removed before setChecked. Otherwise restoring the state on a
            // recycled checkbox would fire the previous row's listener and change that row's
            // isSelect.
            selectBox.setOnCheckedChangeListener(null);
            selectBox.setChecked(tradeData.isSelect);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
// 选择框
                    tradeData.isSelect = checked;
                    // Each tick recounts all rows and redraws the whole list.
                    updateSelectCount();
                }
            });

            // If anything in this block throws, the row's remaining button listeners are not set
            // and the error is only printed.
            try {
                String phoneStr = tradeData.phone;
                if (!TextUtils.isEmpty(phoneStr)) {
                    String[] split = phoneStr.split(";");
                    // Each piece is checked with MemberChecker.isMobile, and the last match wins.
                    // The WeChat button shows only when at least one piece matched.
                    for (String p : split) {
                        if (MemberChecker.isMobile(p)) {
                            mobile = p;
                        }
                    }
                }
                if (!TextUtils.isEmpty(mobile)) {
                    tvWechat.setVisibility(View.VISIBLE);
                } else {
                    tvWechat.setVisibility(View.GONE);
                }
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 复制电话
                        if (!MemberChecker.isVip()) {
                            // Every action button below uses the same gate: non-members get a
                            // ContactDialog instead of the action.
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            // Copies the whole phone field, ';' separators included.
                            ToastUtil.copyToClipboard(AppContext.context, tradeData.phone);
                            ToastUtil.showToast("号码已经复制到剪贴板");
                        }
                    }
                });



                tvWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 微信
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            // Copies the whole phone field, not the single mobile chosen above,
                            // and then opens WeChat.
                            ToastUtil.copyToClipboard(AppContext.context, tradeData.phone);
                            ToastUtil.showToast("微信号已经复制");
                            AppPrefs.launchWechat(activityRef);
                        }
                    }
                });

                tvNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 导航
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            // The address goes to the clipboard for pasting, while openMap
                            // receives the trade name and two empty strings.
                            ToastUtil.copyToClipboard(activityRef, tradeData.address);
                            ToastUtil.showToast("地址已复制, 请粘贴至高德地图中");
                            AccountInfo.openMapNavigation(activityRef, tradeData.name, "", "");
                        }
                    }
                });

                tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 拨打电话
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            // Rows with no phone stop here with a toast, so dialPhone is only
                            // reached with a non-empty field.
                            if (TextUtils.isEmpty(tradeData.phone)) {
                                ToastUtil.showToast("暂无号码");
                                return;
                            }
                            AccountInfo.dialPhone(activityRef, tradeData.phone);
                        }
                    }
                });

                tvSendSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 发短信
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            if (TextUtils.isEmpty(tradeData.phone)) {
                                ToastUtil.showToast("暂无号码");
                                return;
                            }
                            // The full phone field goes into the smsto: URI unchanged.
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.parse(AppUtils.newBuilder("smsto:").append(tradeData.phone).toString()));

                            // Prefills the message body with placeholder text for the user to
                            // edit.
                            sendIntent.putExtra("sms_body", "编辑短信内容");
                            startActivity(sendIntent);
                        }
                    }
                });

                tvDouyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 打开抖音
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            // The Douyin, Kuaishou and Xiaohongshu buttons copy the trade name,
                            // not the phone, before opening their app.
                            ToastUtil.copyToClipboard(activityRef, tradeData.name);
                            ToastUtil.showToast("已复制名字");
                            AccountInfo.openDouyin(activityRef);
                        }
                    }
                });

                tvKuaishou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 打开快手
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            ToastUtil.copyToClipboard(activityRef, tradeData.name);
                            ToastUtil.showToast("已复制名字");
                            AccountInfo.openKuaishou(activityRef);
                        }

                    }
                });

                tvXiaohongshu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 打开小红书
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            ToastUtil.copyToClipboard(activityRef, tradeData.name);
                            ToastUtil.showToast("已复制名字");
                            AccountInfo.openXiaohongshu(activityRef);
                        }
                    }
                });

                tvAddContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
// 加客户
                        if (!MemberChecker.isVip()) {
                            ContactDialog dialog = new ContactDialog(activityRef);
                            dialog.show();
                        } else {
                            ToastUtil.copyToClipboard(activityRef, tradeData.name);
                            ToastUtil.showToast("已复制名字");
                            // After copying the name, passes the name and the whole phone field to
                            // ContactManager as one contact.
                            ContactManager.getInstance().addContact(activityRef, tradeData.name,  tradeData.phone);
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Result count label, select-all row, its text and its checkbox. All are assigned in onCreate.
     */
    public TextView dataCountView;
    public View selectAllLayout;
    public CheckBox selectAllBox;
    public TextView selectAllTextView;
    /**
     * Searches for the current region. The checks below return early, so a province is required
     * and a search without a city needs a permanent membership.
     */
    public final void searchTrades() {
        if (province == null) {  // 未选择省份
            ToastUtil.showToast("请选择省份");
            return;
        }
        if (city == null) {
            // With no city the search covers the whole province. Non-permanent members get a
            // dialog offering the VIP center instead, and no request is sent.
            if (!MemberChecker.isLifetimeVip()) {  // 未开通全省搜索
                ConfirmDialog confirmDialog = new ConfirmDialog(activityRef);
                confirmDialog.title = "搜索全省";
                confirmDialog.message = "请开通永久会员后使用按省搜索的功能";
                DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        VipCenterActivity.openVipCenter(TradeSearchActivity.this.activityRef);
                    }
                };
                confirmDialog.positiveText = "开通会员";
                confirmDialog.positiveListener = confirmListener;
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                confirmDialog.negativeText = "暂不开通";
                confirmDialog.negativeListener = cancelListener;
                confirmDialog.show();
                return;// 弹出对话框
            }
        }

        // Missing parts of the region are sent as empty strings, e.g. a city with no county sends
        // empty areaTxt and areaCode.
        String provinceTxt = "";
        String proviceCode = "";
        if (province != null) {
            provinceTxt = province.province;
            proviceCode = province.province_code;
        }
        String cityTxt = "";
        String cityCode = "";
        if (city != null) {
            cityTxt = city.city;
            // City and county codes pass through AppUtils.formatCode with a fresh builder. The
            // province code is sent as received.
            cityCode = AppUtils.formatCode(new StringBuilder(), city.city_code, "");
        }
        String areaTxt = "";
        String areaCode = "";
        if (county != null) {
            areaTxt = county.county;
            areaCode = AppUtils.formatCode(new StringBuilder(), county.county_code, "");
        }
        final LoadingDialog loadingDialog = new LoadingDialog(activityRef);
        loadingDialog.setMessage("搜索中");
        loadingDialog.show();
        // A new Api is created per search. The loading dialog is dismissed in both callbacks.
        Api api = new Api();
        api.searchTradeData(subTrade.keyword, subTrade.search_priority, provinceTxt,
                proviceCode, cityTxt, cityCode, areaTxt, areaCode, new Api.Callback() {
                    @Override
                    public void onSuccess(Object obj) {
                        PageResultDO pageResultDO = (PageResultDO) obj;
                        loadingDialog.dismiss();
                        // The new result replaces the previous list, which also drops all earlier
                        // selections.
                        tradeDataList = pageResultDO.list;

                        for (TradeDataDO item : tradeDataList) {
                            // phone is copied into phoneCopy for every row before binding.
                            item.phoneCopy = item.phone;
                        }
                        // 绑定列表
                        adapter.setDataList(tradeDataList);

                        // Members see totalSize from the page result, e.g. totalSize 250 gives
                        // 共250条数据. Others see a fixed notice instead of a count.
                        if (MemberChecker.isVip()) {
                            dataCountView.setText(AppUtils.newBuilder("共")
                                    .append(pageResultDO.totalSize)
                                    .append("条数据").toString());
                        } else {
                            dataCountView.setText("非会员仅展示部分数据");
                        }

                    }

                    @Override
                    public void onFial(int errorCode, String errorMsg) {
                        // On failure the list keeps its earlier content, and only the returned
                        // error message is shown.
                        loadingDialog.dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

}
