/*
 * Builds the personal settings screen. onCreate inflates the layout, fills in the version label,
 * and registers this activity as the single click listener for every row. It also shows the logout
 * text only when a user is logged in. onClick then switches on the clicked view's id and does one
 * of three things: closes the screen, opens another activity or web page, or shows a dialog. Login
 * state is checked again at click time, so the login-guarded rows follow the state at that moment
 * rather than the state at creation. Logout clears the login and a cached entry before finishing
 * the screen.
 */
package com.taltazo.hand_keyuan.ui;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import core.app.main.config.Constant;
import app.contact.ContactUtils;
import lib.common.biz.permission.OpenSettingsClickListener;
import lib.app.main.ui.VersionLongClickListener;
import lib.app.main.ui.contact.dialog.ContactPrefixDialog;
import app.lib.util.ToastUtil;
import lib.core.common.data.cache.CacheStore;
import core.lib.base.util.ActivityHelper;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.common.user.LoginChecker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.login.ui.PersonalInfoActivity;

/**
 * 个人设置界面
 */
public class PersonSettingActivity extends AppCompatActivity implements View.OnClickListener{

    public ImageView backImage;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout userInfoLayout;
    public RelativeLayout feedbackLayout;
    public TextView exitText;
    public TextView versionText;
    public View contactManagerView;
    public View fileManagerView;
    public View contactPrefixView;
    /**
     * Holds a reference to this same activity, set in onCreate; nothing else in this class reads
     * it.
     */
    public PersonSettingActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        ActivityHelper.setup(this);
        activity = this;
        backImage = findViewById(R.id.iv_setting_back);
        userAgreementLayout = findViewById(R.id.rl_user_yhxy);
        privacyPolicyLayout = findViewById(R.id.rl_user_yszc);
        exitText = findViewById(R.id.tv_exit);
        versionText = findViewById(R.id.tv_version);

        // 读取应用版本名，包名为空或查询失败时为空串
        StringBuilder versionBuilder = new StringBuilder("V");
        String packageName = Utils.getApp().getPackageName();
        String versionName = "";
        if (!StringUtils.isSpace(packageName)) {
            try {
                PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
                // versionName stays empty when getPackageInfo returns null, and the catch below
                // only logs, so the label is set in every case.
                versionName = packageInfo == null ? "" : packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        versionText.setText(versionBuilder.append(versionName).toString());

        // The version row reacts only to long presses; it is never given this activity's click
        // listener.
        findViewById(R.id.rl_user_bb).setOnLongClickListener(new VersionLongClickListener(this));
        backImage.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        exitText.setOnClickListener(this);
        contactManagerView = findViewById(R.id.rl_contact_manager);
        contactPrefixView = findViewById(R.id.rl_contact_prefix);
        fileManagerView = findViewById(R.id.rl_file_manager);
        userInfoLayout = findViewById(R.id.rl_user_info);
        feedbackLayout = findViewById(R.id.rl_user_yjfk);

        contactManagerView.setOnClickListener(this);
        contactPrefixView.setOnClickListener(this);
        fileManagerView.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        // Visibility is decided once, from the login state when the activity is created; onCreate
        // is the only place it is set.
        if(! LoginChecker.isLoggedIn()){
            exitText.setVisibility(View.GONE);
        }else {
            exitText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     * @param v 点击控件
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // Every registered view shares this listener, so the view id decides the action. Ids not
        // listed here fall through with no effect.
        switch (v.getId()){
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.rl_contact_manager:
                intent = new Intent(PersonSettingActivity.this, ContactManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_contact_prefix:
                // The listener is assigned before show. Confirming passes the entered prefix to
                // ToastUtil.putString with "contact" and "prifix", then shows a success toast;
                // cancelling does nothing.
                ContactPrefixDialog dialog = new ContactPrefixDialog(PersonSettingActivity.this);
                dialog.listener = new ContactPrefixDialog.PrefixListener() {
                    @Override
                    public void onConfirm(String prefix) {
                        ToastUtil.putString("contact", "prifix", prefix);
                        ToastUtil.showToast("设置成功");
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                dialog.show();
                break;
            case R.id.rl_user_yhxy:
                H5WebviewActivity.start(this, "https://cms.example/content/page?id=266");
                break;
            case R.id.rl_user_yszc:
                H5WebviewActivity.start(this, Constant.PROTOCOL_URL);
                break;
            case R.id.rl_user_yjfk:
                // Feedback needs a logged-in user. Otherwise only a warning toast appears and no
                // login screen is opened, unlike the user-info row below.
                if (!LoginChecker.isLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    break;
                }
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_user_info:
                // A logged-out user is sent to the login flow instead of the profile screen. The
                // return ends onClick at once, with the same effect as break.
                if (!LoginChecker.isLoggedIn()) {
                    ContactUtils.startLogin(this, null);
                    return;
                }
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.tv_exit:
                // Logout happens only through the positive button; the negative button just
                // dismisses the dialog.
                ConfirmDialog exitDialog = new ConfirmDialog(this);
                exitDialog.title = "提示";
                exitDialog.message = "确定要退出登录吗?";
                exitDialog.negativeText = "取消";
                exitDialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                exitDialog.positiveText = "确定";
                exitDialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Login is cleared and the cached VIP_NFO entry is removed before finish,
                        // so the screen closes only after both steps have run.
                        LoginChecker.logout();
                        CacheStore.Holder.INSTANCE.remove("VIP_NFO");
                        finish();
                    }
                };
                exitDialog.show();
                break;
            case R.id.rl_file_manager:
                // On Android 11 (API 30) and later, all-files access is a separate permission.
                // Without it, a dialog offers to open the settings through
                // OpenSettingsClickListener and returns before the success toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        ConfirmDialog permissionDialog = new ConfirmDialog(this);
                        permissionDialog.title = "权限提醒";
                        permissionDialog.message = "本程序需要您同意允许访问所有文件权限，才能检测录音文件（Android 11 手机）";
                        permissionDialog.positiveText = "打开权限";
                        permissionDialog.positiveListener = new OpenSettingsClickListener(this);
                        permissionDialog.show();
                        return;
                    }
                }
                // Reached on devices below Android 11, where this check is skipped, and on newer
                // devices that already hold the permission.
                ToastUtil.showToast("已获得访问所有文件权限");
                break;
        }
    }
}
