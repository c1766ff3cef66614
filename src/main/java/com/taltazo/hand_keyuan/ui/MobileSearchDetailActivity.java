/*
 * Lets the user pick from a list of operators passed in by Intent and run bulk actions on a
 * selection: spreadsheet export, bulk SMS, import into the device contacts, copying numbers for
 * WeChat, and an email action that only shows a message. onCreate shows either the list with a
 * select-all bar or an empty-state layout, depending on whether the "operatorsDOS" extra holds any
 * items. The select-all control flips every item's isChecked flag, redraws the rows and passes the
 * full data list to the adapter's SelectionListener. The confirm button opens ConfirmActionDialog,
 * whose callbacks each require VIP status and then work on the operators field.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import app.common.dialog.MessageDialog;
import lib.core.common.loading.LoadingDialog;
import app.contact.ExcelExporter;
import app.listener.DialogCancelListener;
import app.listener.ExportCallback;
import app.listener.ItemClickListener;
import app.listener.JumpConfirmListener;
import app.listener.PhoneClickListener;
import app.listener.SelectionChangedListener;
import app.main.module.listener.dialog.ConfirmActionDialog;
import app.client.core.ui.dialog.LoginRequiredDialog;
import app.user.UserMarketHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.util.ContactManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick method handles back, select-all and confirm
 * by view id.
 */
@Deprecated
public class MobileSearchDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The selection the confirm actions work on; it starts empty, and the confirm button will not
     * open the action dialog while it is empty.
     */
    public List<OperatorsDO> operators =new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView chooseCountText;
    public TextView confirmButton;
    public TextView allChooseText;
    public ImageView allChooseIcon;
    public ImageView chooseBackIcon;
    public RelativeLayout allChooseLayout;
    public RelativeLayout noneLayout;
    public ChooseOperatorAdapt adapter;
    /**
     * Select-all toggle state; it drives only the label and icon, while whether items get checked
     * or cleared is decided from the items' own flags in onClick.
     */
    public boolean allChecked =false;
    /**
     * This activity, used by the dialog callbacks for LoginRequiredDialog, the clipboard and
     * MessageDialog.
     */
    public Context context;
    /**
     * Shared loading dialog, shown and dismissed around the contact import.
     */
    public LoadingDialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        context = this;
        setContentView(R.layout.activity_mobile_search_detail);
        loadingDialog = new LoadingDialog(this);
        allChooseLayout = (RelativeLayout) findViewById(R.id.rl_all_choose);
        noneLayout = (RelativeLayout) findViewById(R.id.rl_operator_none);
        chooseCountText = findViewById(R.id.tv_choose_count);
        recyclerView = (RecyclerView) findViewById(R.id.rv_operator_list);
        confirmButton = findViewById(R.id.tv_confirm);
        allChooseText = (TextView) findViewById(R.id.tv_all_choose);
        allChooseIcon = (ImageView) findViewById(R.id.iv_all_choose);
        chooseBackIcon = findViewById(R.id.iv_choose_back);
        chooseBackIcon.setOnClickListener(this);
        allChooseText.setOnClickListener(this);
        allChooseIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        // Unchecked cast of the serializable extra; a missing extra gives null, which the else
        // branch below handles.
        List<OperatorsDO> operatorList = (List<OperatorsDO>) getIntent().getSerializableExtra("operatorsDOS");
        // Both null and an empty list lead to the empty-state layout, so the select-all bar stays
        // hidden.
        if (operatorList != null && operatorList.size() > 0) {
            noneLayout.setVisibility(View.GONE);
            allChooseLayout.setVisibility(View.VISIBLE);
            adapter = new ChooseOperatorAdapt(operatorList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            // SelectionChangedListener is given this activity; select-all in onClick calls this
            // listener without a null check, so it is set as soon as the adapter is attached.
            adapter.listener = new SelectionChangedListener(this);
            // The numbers arrive checked from the results screen: they are the first selection.
            adapter.listener.onSelectionChanged(adapter.getData());
        } else {
            noneLayout.setVisibility(View.VISIBLE);
            allChooseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested adapter, so it reaches the activity only through its listener and the click
     * listeners it makes for each row.
     */
    public static class ChooseOperatorAdapt extends BaseQuickAdapter<OperatorsDO, BaseViewHolder> {

        public SelectionListener listener;

        public ChooseOperatorAdapt(List<OperatorsDO> data) {
            super(R.layout.item_operators, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final OperatorsDO item) {
            // Looks up the item's index by equality in the data list, or keeps -1 for a null item
            // or an empty list; with equal duplicates indexOf gives the first one's index, and
            // ItemClickListener receives that index.
            int positon = -1;
            if (item != null && !getData().isEmpty()) {
                positon = getData().indexOf(item);
            }
            RelativeLayout relativeLayout = helper.findView(R.id.rl_check_contact);
            TextView nameText = (TextView) helper.findView(R.id.tv_operator_name);
            TextView phoneText = (TextView) helper.findView(R.id.tv_operator_phone);
            ImageView chooseTypeIcon = (ImageView) helper.findView(R.id.iv_choose_type);
            nameText.setText(item.name);
            phoneText.setText(item.telephone);
            phoneText.setOnClickListener(new PhoneClickListener(this, item.telephone));
            // The icon shows only isChecked; after select-all, notifyDataSetChanged rebinds the
            // rows so the icons follow the new flags.
            if (!item.isChecked) {
                chooseTypeIcon.setImageDrawable(getContext().getDrawable(R.drawable.selected_icon_off));
            } else {
                chooseTypeIcon.setImageDrawable(getContext().getDrawable(R.drawable.selected_icon_on));
            }
            relativeLayout.setOnClickListener(new ItemClickListener(this,item,positon));
        }


        /**
         * Receives the whole data list, checked and unchecked items alike, not just the selected
         * ones.
         */
        public interface SelectionListener {
            void onSelectionChanged(List<OperatorsDO> operators);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the select-all text and icon share one branch.
        switch (view.getId()) {
            case R.id.tv_all_choose:
            case R.id.iv_all_choose:
                // The toggle flips first, so the label and icon below always match the new value.
                allChecked = !allChecked;
                if (allChecked) {
                    allChooseText.setText("取消全选");
                    allChooseIcon.setImageDrawable(getDrawable(R.drawable.selected_icon_on));
                } else {
                    allChooseText.setText("全选");
                    allChooseIcon.setImageDrawable(getDrawable(R.drawable.selected_icon_off));
                }
                ArrayList<OperatorsDO> selected = new ArrayList<>();
                int checkedCount = 0;
                // The first pass checks every unchecked item and counts those already checked;
                // with 3 of 5 checked, checkedCount is 3 and all 5 end up checked.
                for (OperatorsDO operatorsDO : adapter.getData()) {
                    if (!operatorsDO.isChecked) {
                        operatorsDO.isChecked = true;
                    } else {
                        checkedCount++;
                    }
                    selected.add(operatorsDO);
                }
                // every item was already checked, so uncheck them all
                if (checkedCount == adapter.getData().size()) {
                    // Every item is rebuilt unchecked here; with 5 of 5 checked all 5 are cleared,
                    // and an empty list also lands here because 0 equals 0.
                    selected.clear();
                    for (OperatorsDO operatorsDO : adapter.getData()) {
                        operatorsDO.isChecked = false;
                        selected.add(operatorsDO);
                    }
                }
                // setList hands the rebuilt list to the adapter, notifyDataSetChanged redraws the
                // icons, and the listener then receives the full list.
                adapter.setList(selected);
                adapter.notifyDataSetChanged();
                adapter.listener.onSelectionChanged(adapter.getData());
                break;
            case R.id.iv_choose_back:
                this.finish();
                break;
            case R.id.tv_confirm:
                // With nothing selected a toast appears and no dialog opens.
                if (operators.isEmpty()) {
                    ToastUtil.showToast("请先选择号码");
                    return;
                }
                ConfirmActionDialog dialog = new ConfirmActionDialog(MobileSearchDetailActivity.this);
                dialog.callback = new ConfirmActionDialog.ConfirmActionCallback() {
                    @Override
                    public void onExport() {
                        // Each action checks VIP first; a non-VIP user gets LoginRequiredDialog
                        // and nothing else happens.
                        if(!UserMarketHelper.isVip()){
                            new LoginRequiredDialog(context).show();
                            return;
                        }
                        //导出
                        String filePath = ExcelExporter.buildFilePath(AppUtils.joinBuilder(
                                ToastUtil.getFilePrefix(MobileSearchDetailActivity.this), "_")
                                .append(System.currentTimeMillis()).toString());
                        // The file name is a prefix, then "_", then the current time in
                        // milliseconds, so each export gets its own name. Each row is name then
                        // telephone, in header order, and telephone is written as stored, without
                        // splitting on ";".
                        ArrayList rows = new ArrayList<>();
                        String[] header = {"联系人", "电话"};
                        for (OperatorsDO operatorsDO : operators) {
                            ArrayList<String> row = new ArrayList<>();
                            row.add(operatorsDO.name);
                            row.add(operatorsDO.telephone);
                            rows.add(row);
                        }
                        // A separate dialog shows export progress, and ExportCallback receives it
                        // together with the activity.
                        LoadingDialog exportDialog = new LoadingDialog(MobileSearchDetailActivity.this);
                        exportDialog.show("正在导出");
                        ExcelExporter.exportExcel(header, rows, filePath,
                                new ExportCallback(MobileSearchDetailActivity.this, exportDialog));
                    }

                    @Override
                    public void onSendSms() {
                        if(!UserMarketHelper.isVip()){
                            new LoginRequiredDialog(context).show();
                            return;
                        }
                        //群发短信
                        ArrayList<SendSMSActivity.PhoneEntity> phoneEntities = new ArrayList<>();
                        for (OperatorsDO operatorsDO : operators) {
                            String name = operatorsDO.name;
                            String phoneStr = operatorsDO.telephone;
                            // A field may hold several numbers separated by ";"; parts starting
                            // with "0" are dropped. For "0y;1x;1z", "1x" and "1z" are kept.
                            if (!TextUtils.isEmpty(phoneStr)) {
                                for (String number : phoneStr.split(";")) {
                                    if (!number.startsWith("0")) {
                                        // addPhoneEntity is given the contact name with each kept
                                        // number, so one operator can yield several entities.
                                        AppUtils.addPhoneEntity(name, number, phoneEntities);
                                    }
                                }
                            }
                        }
                        // The SMS screen opens even when no number passes the filter.
                        SendSMSActivity.start(MobileSearchDetailActivity.this, phoneEntities);
                    }

                    @Override
                    public void onSaveContacts() {
                        if(!UserMarketHelper.isVip()){
                            new LoginRequiredDialog(context).show();
                            return;
                        }
                        //保存到通讯录
                        List<ContactManager.Contact> contacts = new ArrayList<>();
                        // Operators with an empty telephone are skipped; the others keep every
                        // ";"-separated part, including parts that start with "0".
                        for (OperatorsDO operatorsDO : operators) {
                            if (!TextUtils.isEmpty(operatorsDO.telephone)) {
                                contacts.add(new ContactManager.Contact(operatorsDO.name, operatorsDO.telephone.split(";")));
                            }
                        }
                        // An empty contact list shows a toast instead of starting the import.
                        if (contacts.size() > 0) {
                            // The loading dialog stays up until the import reports back; both
                            // callbacks dismiss it first.
                            loadingDialog.show();
                            ContactManager.getInstance().importContacts(MobileSearchDetailActivity.this, contacts, new ContactManager.ContactImportCallback() {
                                @Override
                                public void onFailure(String msg) {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    loadingDialog.dismiss();
                                    MessageDialog confirmDialog = new MessageDialog(MobileSearchDetailActivity.this);
                                    confirmDialog.title = "提示";
                                    // The count is the number of operators imported, not of phone
                                    // numbers; two operators with three numbers each report 2.
                                    confirmDialog.message = "成功导入通讯录：" + contacts.size() + "个联系人！";
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    };
                                    confirmDialog.positiveText= "确定";
                                    confirmDialog.positiveListener = listener;
                                    confirmDialog.show();
                                }
                            });
                        } else {
                            ToastUtil.showToast("需要导入到通讯录的数据为空");
                        }
                    }

                    @Override
                    public void onSendEmail() {
                        if(!UserMarketHelper.isVip()){
                            new LoginRequiredDialog(MobileSearchDetailActivity.this).show();
                            return;
                        }
                        //群发邮箱
                        ToastUtil.showToast("没有邮箱数据，无法使用此功能");
                    }

                    @Override
                    public void onAddWechat() {
                        if(!UserMarketHelper.isVip()){
                            new LoginRequiredDialog(context).show();
                            return;
                        }
                        //自动加微信
                        StringBuilder builder = new StringBuilder();
                        List<String> phoneS = new ArrayList<>();
                        for(OperatorsDO operatorsDO : operators){
                            String name = operatorsDO.name;
                            String phoneStr = operatorsDO.telephone;
                            // Same filter as onSendSms: parts starting with "0" are left out.
                            if(!TextUtils.isEmpty(phoneStr)){
                                String[] phones = phoneStr.split(";");
                                for(String number : phones){
                                    if(!number.startsWith("0")){
                                        AppUtils.addAndAppend(phoneS, number, builder, number, "\n");
                                    }
                                }
                            }
                        }
                        // The clipboard is filled before the dialog appears, so the numbers stay
                        // copied even if the user cancels.
                        ToastUtil.copyToClipboard(context, builder.toString());
                        MessageDialog confirmDialog = new MessageDialog(context);
                        confirmDialog.title = "自动加微信";
                        confirmDialog.message = "号码已复制！跳转后，请点击 【手机号加人】->【手动导入】粘贴即可！";
                        confirmDialog.positiveText = "点击跳转";
                        // The jump and cancel listeners each receive the activity itself.
                        confirmDialog.positiveListener = new JumpConfirmListener(MobileSearchDetailActivity.this);
                        confirmDialog.negativeText = "取消";
                        confirmDialog.negativeListener = new DialogCancelListener(MobileSearchDetailActivity.this);

                        confirmDialog.show();
                    }
                };
                dialog.show();
                break;
        }
    }

}
