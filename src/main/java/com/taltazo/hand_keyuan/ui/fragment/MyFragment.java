/*
 * Builds the profile tab: it inflates one layout, finds and wires its views in onViewCreated, and
 * sends each row tap through the single onClick switch on view id. refreshUserInfo reads login,
 * nickname, avatar and VIP state from UserMarketHelper and repaints the header. It runs once at
 * the end of onViewCreated and again on every onResume, so the header reflects changes made on
 * pages opened from here. The settings, usage record and import rows open their pages directly,
 * and the contact, feedback and ffh rows send a guest to ContactUtils.startLogin first. The OEM,
 * sales and support rows show a dial-or-copy dialog to anyone, and the head image carries a
 * separate five-tap gesture for VIP users.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import app.config.AppConfig;
import core.app.main.util.AccountInfo;
import app.contact.ContactSyncTask;
import app.contact.ContactUtils;
import lib.kit.app.util.AppUtils;
import lib.app.main.ui.contact.dialog.ContactPrefixDialog;
import app.user.UserMarketHelper;
import app.user.sync.UserTrackReporter;
import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;
import app.common.dialog.MessageDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.ui.ContactManagerActivity;
import com.taltazo.hand_keyuan.ui.OutImportActivity;
import com.taltazo.hand_keyuan.ui.PersonSettingActivity;
import com.taltazo.hand_keyuan.ui.RecordActivity;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.taltazo.hand_keyuan.ui.ffh.FfhActivity;
import com.taltazo.hand_keyuan.util.ContactManager;
import com.privevia.assemble.image.ImageUtil;

/**
 * Registered as the click listener for the header area and most rows, so onClick needs a case for
 * each id wired in onViewCreated; a wired id without a case does nothing.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used for most findViewById calls in onViewCreated.
     */
    public View rootView;
    public ImageView settingButton;
    public RelativeLayout txlQzLayout;
    public RelativeLayout txlQlLayout;
    public View txlGlView;
    public RelativeLayout feedbackLayout;
    public TextView userNameText;
    public LinearLayout userContentLayout;
    public ImageView headImage;
    public ImageView vipStatusImage;
    public ImageView vipBannerImage;
    public View ffhView;

    /**
     * Multi-tap state for the head image. lastTapTime starts at 0, so the first tap always falls
     * outside the 1000 ms window and sets tapCount to 1.
     */
    public long lastTapTime = 0;
    public long tapCount = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.fragment_my,viewGroup,false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在onResume中刷新用户信息，确保页面返回时信息可以更新
        refreshUserInfo();
    }

    // 刷新用户信息的独立方法
    public void refreshUserInfo() {
        // 如果用户已登录，则从缓存读取信息并更新UI
        if (UserMarketHelper.isLoggedIn()) {
            // Only reached when isLoggedIn is true, which is what lets getCurrentUser be
            // dereferenced here for each of the three fields.
            String nickname = UserMarketHelper.getCurrentUser().getNickname();
            // TextUtils.isEmpty treats null and "" alike, so a user with no nickname shows the
            // phone instead; if the phone is also null, setText leaves the name blank.
            if (TextUtils.isEmpty(nickname)) {
                nickname = UserMarketHelper.getCurrentUser().getPhone(); // 备用方案
            }
            userNameText.setText(nickname);

            String headImgUrl = UserMarketHelper.getCurrentUser().getHeadimg();
            // The default drawable is set explicitly so that an avatar left by an earlier refresh
            // does not stay on screen.
            if (TextUtils.isEmpty(headImgUrl)) {
                headImage.setImageResource(R.drawable.img_photo_default);
            } else {
                // getContext is non-null here because refreshUserInfo runs only from onViewCreated
                // and onResume, while the fragment is attached.
                ImageUtil.getInstance().loadImage(getContext(), headImgUrl, headImage);
            }

        } else {
            // 如果用户未登录，显示默认信息
            userNameText.setText("游客");
            headImage.setImageResource(R.drawable.img_photo_default);
        }

        // 更新VIP状态
        if (UserMarketHelper.isVip()) {
            vipStatusImage.setImageResource(R.drawable.vip_on);
            vipBannerImage.setImageResource(R.drawable.profile_img_vip_on);
        } else {
            vipStatusImage.setImageResource(R.drawable.vip_off);
            vipBannerImage.setImageResource(R.drawable.profile_img_vip);
        }
        
        // 为整个VIP Banner添加点击事件
        vipBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动VIP中心页面
                VipCenterActivity.openVipCenter(getContext());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView has set rootView, so these lookups can use the
        // field.
        settingButton = rootView.findViewById(R.id.iv_user_setting);
        txlQzLayout = rootView.findViewById(R.id.rl_user_txlqz);
        txlQlLayout = rootView.findViewById(R.id.rl_user_qltxl);
        txlGlView = rootView.findViewById(R.id.rl_user_txlgl);

        // getView() returns the rootView that onCreateView produced, so mixing it with rootView
        // lookups finds the same views.
        userNameText = getView().findViewById(R.id.tv_user_name);
        headImage = getView().findViewById(R.id.iv_headimg);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若果用户没有登录则引导去登录
                if(!UserMarketHelper.isLoggedIn()){
                    // A guest tap only opens login and never touches lastTapTime or tapCount.
                    ContactUtils.startLogin(getActivity(),null);
                }else if(UserMarketHelper.isVip()){  //如果用户已经付费，连续点击5次会进入防封号功能页面
                    // currentTimeMillis follows the wall clock, so a clock change between taps can
                    // land a tap inside or outside the window.
                    long currentTime = System.currentTimeMillis();
                    // A tap within 1000 ms of the previous one adds one. A longer gap starts a new
                    // run at 1, so taps at 0, 300, 600, 900 and 1200 ms give counts 1 through 5,
                    // and the fifth tap opens the page.
                    if (currentTime - lastTapTime < 1000) { // 1000毫秒内
                        tapCount++;
                    } else {
                        tapCount = 1;
                    }

                    // Stored after every VIP tap, so each 1000 ms window is measured from the
                    // previous tap, not from the first tap of the run.
                    lastTapTime = currentTime;
                    // 如果连续点击的次数达到5次，则进入防封号页面
                    if (tapCount >= 5) {
                        // This route opens the same page as the ffh row whether or not
                        // AppConfig.isFfhEnabled shows that row.
                        Context context = getContext();
                        Intent intent = new Intent(context, FfhActivity.class);
                        // The cast selects the String overload of putExtra, so an explicit null
                        // String is stored under extra_phone.
                        intent.putExtra("extra_phone", (String) null);
                        context.startActivity(intent);
                        // Reset to 0 so the next quick tap counts as 1 again instead of reopening
                        // at once. For example, taps six through ten, each within 1000 ms of the
                        // last, open the page a second time.
                        tapCount = 0;
                    }
                }
            }
        });

        // Both VIP images must be found before the refreshUserInfo call at the end of this method,
        // which sets their drawables and the banner listener.
        vipStatusImage = getView().findViewById(R.id.iv_vip_status);
        vipBannerImage = getView().findViewById(R.id.iv_vip_banner);
        userContentLayout = rootView.findViewById(R.id.ll_user_content);
        // The header area and each row share this fragment as listener; onClick tells them apart
        // by view id.
        settingButton.setOnClickListener(this);
        userContentLayout.setOnClickListener(this);
        txlQzLayout.setOnClickListener(this);
        txlQlLayout.setOnClickListener(this);
        txlGlView.setOnClickListener(this);
        // rl_out and the four rows registered further down keep no field, since only their click
        // matters.
        rootView.findViewById(R.id.rl_out).setOnClickListener(this);
        ffhView = rootView.findViewById(R.id.rl_ffh);
        ffhView.setOnClickListener(this);
        // GONE hides the row and takes no space, and a GONE view receives no taps, so its listener
        // only matters when the flag is on.
        ffhView.setVisibility(AppConfig.isFfhEnabled()?View.VISIBLE:View.GONE);


        feedbackLayout = rootView.findViewById(R.id.rl_user_yjfk);
        feedbackLayout.setOnClickListener(this);

        rootView.findViewById(R.id.rl_zhaoshangjiameng).setOnClickListener(this);
        rootView.findViewById(R.id.rl_sale).setOnClickListener(this);
        rootView.findViewById(R.id.rl_kefu).setOnClickListener(this);
        rootView.findViewById(R.id.rl_record).setOnClickListener(this);
        
        // 首次加载页面时，也执行一次刷新
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Read on every click before the switch, so each dialog dials or copies the values current
        // when it was opened; both final locals are captured by the listeners below.
        final String phone = AccountInfo.getKefuPhone();
        final String wechat = AccountInfo.getKefuWechat();
        switch (v.getId()) {

            case R.id.iv_user_setting:// 用户设置
                Intent intent = new Intent(getContext(), PersonSettingActivity.class);
                // Settings opens with no login check.
                startActivity(intent);
                break;

            case R.id.ll_user_content: //用户登陆信息
                // A logged-in tap on the header area does nothing.
                if(!UserMarketHelper.isLoggedIn()){ //未登录则引导去登录
                    ContactUtils.startLogin(getContext(),null);
                }
                break;

            case R.id.rl_record: //点击了使用记录
                // The record and import pages open with no login check.
                AppUtils.launchActivity(getContext(), RecordActivity.class);
                break;
            case R.id.rl_out: //点击了导入外部数据
                AppUtils.launchActivity(getContext(), OutImportActivity.class);
                break;

            case R.id.rl_ffh: //点击防封号
                // Tracked before the login check, so taps by guests are reported too.
                UserTrackReporter.trackUserAction("点击了 防封号");
                if(!UserMarketHelper.isLoggedIn()) { // 未登录则引导去登录
                    ContactUtils.startLogin(getContext(), null);
                } else {
                    Context context = getContext();
                    Intent ffhIntent = new Intent(context, FfhActivity.class);
                    ffhIntent.putExtra("extra_phone", (String) null);
                    context.startActivity(ffhIntent);
                }
                break;

            case R.id.rl_user_txlqz: //点击添加通讯录前缀
                // As with ffh, the tap is tracked before the login check.
                UserTrackReporter.trackUserAction("点击了 添加通讯录前缀");
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(getContext(), null);
                } else {
                    ContactPrefixDialog inputDialog = new ContactPrefixDialog(getContext());
                    // onConfirm stores the text as given, in "contact" under the key "prifix";
                    // whatever reads the prefix back must use those same two names. Cancelling
                    // stores nothing and keeps any earlier prefix.
                    inputDialog.listener = new ContactPrefixDialog.PrefixListener() {
                        @Override
                        public void onConfirm(String prefix) {
                            // 保存通讯录前缀
                            ToastUtil.putString("contact", "prifix", prefix);
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    inputDialog.show();
                }
                break;

            case R.id.rl_user_qltxl: //点击清理通讯录
                if(!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(getContext(),null);
                } else {
                    // Nothing happens to the contacts until the user confirms; the negative button
                    // only dismisses.
                    final MessageDialog dialog = new MessageDialog(getContext());
                    dialog.title = "提示";
                    dialog.message = "确定要清理通讯录吗？通讯录清理是清理在本APP中添加到通讯录的联系人";
                    dialog.positiveText = "确定";
                    dialog.positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ContactManager manager = ContactManager.getInstance();
                            FragmentActivity activity = getActivity();
                            // PermissionUtil receives both contact permissions together with a
                            // ContactSyncTask built from the ContactManager singleton and the host
                            // activity; the task is handed over here rather than run directly.
                            PermissionUtil.requestPermissions(activity, new ContactSyncTask(manager, activity),
                                    "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
                        }
                    };
                    dialog.negativeText = "取消";
                    dialog.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    dialog.show();
                }
                break;

            case R.id.rl_user_txlgl: //点击通讯录管理
                if(!UserMarketHelper.isLoggedIn()) { // 未登录则引导去登录
                    ContactUtils.startLogin(getContext(), null);
                } else {
                    AppUtils.launchActivity(getContext(), ContactManagerActivity.class);
                }
                break;

            case R.id.rl_user_yjfk: //点击意见反馈
                if(!UserMarketHelper.isLoggedIn()){  //未登录则引导去登录
                    ContactUtils.startLogin(getContext(),null);
                }else{
                    // Feedback opens only for a logged-in user.
                    ContactUtils.openFeedback(getContext());
                }
                break;
                
            case R.id.rl_zhaoshangjiameng:  //招商加盟
                // The OEM, sales and support dialogs differ only in tracking text, title and
                // message. Each offers a dial button and a copy-WeChat button that use the phone
                // and wechat read at the top of onClick, and none requires login.
                UserTrackReporter.trackUserAction("点击了 软件OEM定制");
                MessageDialog dialog1 = new MessageDialog(getContext());
                dialog1.title = "软件OEM定制";
                dialog1.message = "掌上客源正式开放OEM定制开发，帮您开发同款APP，自己运营，详情请联系招商经理！";
                dialog1.positiveText = "拨打电话";
                dialog1.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // For example, a phone of 4001234567 gives the URI tel:4001234567.
                        Uri data = Uri.parse(AppUtils.newBuilder("tel:").append(phone).toString());
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                dialog1.negativeText = "复制微信";
                dialog1.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The number is copied first and the toast confirms it afterwards.
                        ToastUtil.copyToClipboard(getContext(), wechat);
                        ToastUtil.showToast("微信号已复制");
                    }
                };
                dialog1.show();
                break;

            case R.id.rl_sale:  //联系销售
                UserTrackReporter.trackUserAction("点击了 联系销售");
                MessageDialog saleDialog = new MessageDialog(getContext());
                saleDialog.title = "联系销售";
                saleDialog.message = "联系专属销售顾问，获取优惠券！限时活动，先到先得！";
                saleDialog.positiveText = "拨打电话";
                saleDialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(AppUtils.newBuilder("tel:").append(phone).toString());
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                saleDialog.negativeText = "复制微信";
                saleDialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.copyToClipboard(getContext(), wechat);
                        ToastUtil.showToast("微信号已复制");
                    }
                };
                saleDialog.show();
                break;

            case R.id.rl_kefu: //联系客服
                UserTrackReporter.trackUserAction("点击了 联系客服");
                // Unlike the other two, this dialog sets no title, only the message.
                MessageDialog dialog = new MessageDialog(getContext());
                dialog.message = "联系客服";
                dialog.positiveText = "拨打电话";
                dialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse(AppUtils.newBuilder("tel:").append(phone).toString());
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                dialog.negativeText = "复制微信";
                dialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.copyToClipboard(getContext(), wechat);
                        ToastUtil.showToast("微信号已复制");
                    }
                };
                dialog.show();
                break;
        }
    }



}
