/*
 * Lets a user paste free text, extracts phone numbers from it into a list, and then sends those
 * numbers on. They can go to an SMS screen, into the device contacts, or onto the clipboard for
 * adding WeChat friends. onResume pre-fills the input from the clipboard. The 提取 button parses the
 * input and gives the adapter a new list. adapter.dataList is the only state the three export
 * buttons read. Every action needs a login, and the three export actions also need VIP status,
 * checked after the login.
 */
package com.taltazo.hand_keyuan.ui;

import app.contact.ContactUtils;
import app.listener.DialogCancelListener;
import app.listener.JumpConfirmListener;
import app.client.core.ui.dialog.LoginRequiredDialog;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import app.common.dialog.MessageDialog;
import lib.core.common.loading.LoadingDialog;
import app.user.UserMarketHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.ui.widget.SpaceTypeDecoration;
import com.taltazo.hand_keyuan.util.ContactManager;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.lib.accessibility.view.RoundTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 外部导入
 */
public class OutImportActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText inputEdit;
    public RoundTextView praseButton;
    public RecyclerView phoneList;
    public TextView countText;
    public ListAdapter adapter;

    /**
     * Holds this activity so the anonymous Runnable and callback classes can reach it without a
     * qualified this.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;
    /**
     * Used throughout as the plain number zero in size and index checks.
     */
    public static final int NO_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_import);
        ActivityHelper.setup(this);
        this.activity = this;
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("外部导入");
        this.inputEdit = findViewById(R.id.input_et);
        this.praseButton = findViewById(R.id.prase_rtv);
        this.praseButton.setOnClickListener(this);

        this.phoneList = findViewById(R.id.phone_rv);
        this.countText = findViewById(R.id.num_tv);
        findViewById(R.id.maillist_rtv).setOnClickListener(this);
        findViewById(R.id.wchat_rtv).setOnClickListener(this);
        findViewById(R.id.message_rtv).setOnClickListener(this);

        phoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneList.addItemDecoration(new SpaceTypeDecoration(10, 4));
        adapter = new ListAdapter(this);
        phoneList.setAdapter(adapter);

        // Starts the count at zero; %s formats the int as text and Html.fromHtml renders the font
        // tag, so the number appears in blue between the two phrases.
        countText.setText(Html.fromHtml(String.format("本次共提取到<font color='#2A69E9'> %s </font>条数据", 0)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputEdit != null) {
            // The read is deferred 500 ms so the window has focus first. Recent Android versions
            // return clipboard data only to the focused app, so an immediate read in onResume can
            // come back empty.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                    ClipData primaryClip = clipboard.getPrimaryClip();
                    String content = "";
                    if (primaryClip != null
                            && primaryClip.getItemCount() > 0) {
                        // Only the first clip item is read. Its text replaces whatever is in the
                        // input, while an empty or non-text clipboard leaves the input as it was.
                        ClipData.Item item = primaryClip.getItemAt(0);
                        if (item != null && item.getText() != null) {
                            content = item.getText().toString();
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        inputEdit.setText(content);
                    }
                }
            }, 500);
        }
    }

    /**
     * Binds PhoneEntity rows; phone is shown as stored, so a value holding several ';'-separated
     * numbers appears on one line.
     */
    public class ListAdapter extends ListBaseAdapter<PhoneEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_out_phone_view;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PhoneEntity entity = this.dataList.get(position);
            TextView tv = (TextView) holder.getView(R.id.tv_name);
            // Null or empty names show as '-'; the fallback parse stores '-' literally, so both
            // look the same.
            if (TextUtils.isEmpty(entity.name)) {
                tv.setText("-");
            } else {
                tv.setText(entity.name);
            }
            ((TextView) holder.getView(R.id.tv_phone)).setText(entity.phone);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            // 发短信
            case R.id.message_rtv: {
                // Login is checked first, then VIP; a logged-in non-VIP user sees
                // LoginRequiredDialog and nothing is sent.
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(activity, null);
                    return;
                }
                if (!UserMarketHelper.isVip()) {
                    new LoginRequiredDialog(this)
                            .show();
                    return;
                }
                ArrayList<SendSMSActivity.PhoneEntity> entities = new ArrayList<>();
                List<PhoneEntity> data = adapter.dataList;
                if (null == data
                        || data.size() == 0) {
                    ToastUtil.showToast("数据为空");
                    return;
                }
                for (PhoneEntity entity : data) {
                    String name = entity.name;
                    String phone = entity.phone;
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    // A stored phone may hold several numbers joined by ';'. Parts starting with 0
                    // are dropped, which removes landline matches such as 0755-1234567, so
                    // '13812345678;0755-1234567' yields one recipient. Each kept part becomes its
                    // own entry with the row's name, which may be '-'.
                    String[] phones = phone.split(";");
                    for (String p : phones) {
                        if (p.startsWith("0")) {
                            continue;
                        }
                        entities.add(new SendSMSActivity.PhoneEntity(name, p));
                    }
                }
                SendSMSActivity.start(this, entities);
                break;
            }

            // 导入通讯录
            case R.id.maillist_rtv: {
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(activity, null);
                    return;
                }
                if (!UserMarketHelper.isVip()) {
                    new LoginRequiredDialog(this)
                            .show();
                    return;
                }
                // A null list and an empty list both stop here with the same toast.
                List<PhoneEntity> mDatas = this.adapter.dataList;
                if (mDatas == null) {
                    ToastUtil.showToast("数据为空");
                    return;
                }
                if (mDatas.size() == NO_VALUE) {
                    ToastUtil.showToast("数据为空");
                    return;
                }

                ArrayList<ContactManager.Contact> allContacts = new ArrayList<>();
                for (PhoneEntity entity : mDatas) {
                    String name = entity.name;
                    // A '-' placeholder is swapped for the phone string so the contact gets a
                    // visible name; an empty name is not swapped.
                    if (TextUtils.equals("-", name)) {
                        name = entity.phone;
                    }
                    String p = entity.phone;
                    if (!TextUtils.isEmpty(p)) {
                        // Unlike the SMS and WeChat paths, numbers starting with 0 are kept, and
                        // all parts of one row go into a single contact.
                        String[] pArray = p.split(";");
                        allContacts.add(new ContactManager.Contact(name, pArray));
                    }
                }
                // Rows with empty phones are skipped, so this list can be empty even when the
                // adapter's list is not.
                if (allContacts.size() > NO_VALUE) {
                    this.loadingDialog.show();
                    // The loading dialog is dismissed in both callback branches; the success
                    // message counts contacts handed over, not individual numbers.
                    ContactManager.getInstance().importContacts(this.activity, allContacts, new ContactManager.ContactImportCallback() {
                        @Override
                        public void onSuccess() {
                            loadingDialog.dismiss();
                            MessageDialog messageDialog = new MessageDialog(activity);
                            messageDialog.title = "提示";
                            messageDialog.message = new StringBuilder("成功导入通讯录：")
                                    .append(allContacts.size())
                                    .append("个联系人！")
                                    .toString();
                            messageDialog.positiveText = "确定";
                            messageDialog.positiveListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            };
                            messageDialog.show();
                        }

                        @Override
                        public void onFailure(String msg) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(msg);
                        }
                    });
                } else {
                    ToastUtil.showToast("需要导入的数据为空");
                }
                break;
            }

            // 微信
            case R.id.wchat_rtv: {
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(activity, null);
                    return;
                }
                if (!UserMarketHelper.isVip()) {
                    new LoginRequiredDialog(this)
                            .show();
                    return;
                }
                // Each mobile number gets its own line ending in a newline, e.g.
                // '13812345678\n13900001111\n'. Empty rows and numbers starting with 0 are
                // skipped. If none remain, an empty string is still copied and the dialog still
                // appears.
                StringBuilder sb = new StringBuilder();
                ArrayList<String> entities = new ArrayList<>();
                List<PhoneEntity> data = adapter.dataList;
                if (null == data
                        || data.size() == 0) {
                    ToastUtil.showToast("数据为空");
                    return;
                }
                for (PhoneEntity entity : data) {
                    String phone = entity.phone;
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    String[] phones = phone.split(";");
                    for (String p : phones) {
                        if (p.startsWith("0")) {
                            continue;
                        }
                        entities.add(p);
                        sb.append(p);
                        sb.append("\n");
                    }
                }
                ToastUtil.copyToClipboard(activity, sb.toString());
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.title = "自动加微信";
                messageDialog.message = "号码已复制！跳转后，请点击 【手机号加人】->【手动导入】粘贴即可！";
                messageDialog.positiveText = "点击跳转";
                // Both dialog buttons delegate to listeners constructed with this activity.
                messageDialog.positiveListener = new JumpConfirmListener(this);
                messageDialog.negativeText = "取消";
                messageDialog.negativeListener = new DialogCancelListener(this);
                messageDialog.show();
                break;
            }

            // 提取
            case R.id.prase_rtv: {
                // Extraction needs a login but not VIP status.
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(activity, null);
                    return;
                }
                String input = this.inputEdit.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showToast("粘贴内容不能为空");
                    return;
                }

                // The first pass runs only on multi-line input. Each line is split on runs of
                // whitespace and read as 'name number', and the second token must be an 11-digit
                // number starting 13 to 19. 'name 13812345678' becomes a row, while one-token
                // lines and numbers with a +86 prefix are skipped. A leading space shifts the
                // tokens: ' name 13812345678' is skipped, while ' 13812345678' becomes a row with
                // an empty name. Tokens after the second are ignored.
                ArrayList<PhoneEntity> mDatas = new ArrayList<>();
                if (input.contains("\n")) {
                    String[] strArr = input.split("\n");
                    if (strArr.length > NO_VALUE) {
                        for (int i = NO_VALUE; i < strArr.length; i++) {
                            String[] subStr = strArr[i].split("\\s+");
                            if (subStr.length <= 1 || TextUtils.isEmpty(subStr[1])) {
                                continue;
                            }
                            String p = subStr[1];
                            if (Pattern.compile(
                                            "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")
                                    .matcher(p).matches()) {
                                mDatas.add(new PhoneEntity(subStr[0], subStr[1]));
                            }
                        }
                    }
                }

                // The second pass runs only when the first found nothing, including all
                // single-line input, and scans the whole text. It accepts an 11-digit mobile
                // starting 12 to 19, the same with an 86 prefix, or 0, two or more digits 1 to 9,
                // a dash and five or more digits. The lookarounds reject matches inside longer
                // digit runs, so '213812345678' yields nothing. Every match gets the name '-', in
                // order, duplicates included.
                if (mDatas.size() == 0) {
                    ArrayList<String> phoneList = new ArrayList<>();
                    Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:1[23456789]\\d{9})|(?:861[23456789]\\d{9})|(?:0[123456789]{2,}-\\d{5,}))(?!\\d)");
                    Matcher matcher = pattern.matcher(input);

                    StringBuffer sb = new StringBuffer(64);
                    while (matcher.find()) {
                        sb.append(matcher.group());
                        sb.append(",");
                        phoneList.add(matcher.group());
                    }
                    if (phoneList.size() > NO_VALUE) {
                        for (String p : phoneList) {
                            mDatas.add(new PhoneEntity("-", p));
                        }
                    }
                }

                // Count and list both come from the same mDatas, which each tap builds from
                // scratch.
                countText.setText(Html.fromHtml(
                        String.format("本次共提取到<font color='#2A69E9'> %s </font>条数据", mDatas.size())));
                adapter.setDataList(mDatas);
                break;
            }
        }
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle; phone may hold several numbers
     * separated by ';', which the export actions split.
     */
    public static class PhoneEntity implements Serializable {
        public String name;
        public String phone;

        public PhoneEntity() {
        }

        public PhoneEntity(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}
