/*
 * Shows the user's profile page: head image, account, bind status, company, real name and expiry
 * date. onCreate looks up the views and attaches the listeners for back, SIM row, bind-status row
 * and clear-call-record. Each onResume first fills the views from UserSession and any userInfo
 * already held, then requests fresh data through Api.ffhUserInfo. The callback for that request is
 * given this activity, and it can reach the public fields and refreshUserInfo. refreshUserInfo is
 * the only method here that writes the text fields, so any code that sets userInfo must call it
 * again for the screen to change.
 */
package com.taltazo.hand_keyuan.ui.ffh;

import lib.app.core.ui.ffh.BindStatusClickListener;
import lib.app.core.ui.ffh.ClearCallRecordListener;
import lib.common.biz.permission.BackClickListener;
import lib.app.core.ui.ffh.FfhUserInfoCallback;
import lib.app.core.ui.ffh.SimRowClickListener;
import lib.app.core.account.UserSession;
import core.lib.base.util.ActivityHelper;
import app.user.UserMarketHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FfhUserInfoDO;
import com.privevia.assemble.image.ImageUtil;

public class FfhPersonalActivity extends AppCompatActivity {

    public TextView nicknameText;
    public ImageView headImage;
    public TextView accountText;
    public TextView companyText;

    public TextView companyNameText;

    public TextView expireDateText;

    public View simRow;
    public View bindStatusRow;
    public TextView bindStatusText;
    public TextView realNameText;
    public FfhPersonalActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffh_personal);
        // Keeps a reference to this activity in a public field; the image loader call below takes
        // it as its context.
        activity = this;
        ActivityHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        nicknameText = findViewById(R.id.tv_nickname);
        headImage = findViewById(R.id.iv_headimg);
        // The head image comes from the logged-in user in UserMarketHelper, not from UserSession; an
        // empty URL falls back to the bundled default photo.
        if (!TextUtils.isEmpty(UserMarketHelper.getCurrentUser().getHeadimg())) {
            ImageUtil.getInstance().loadImage(activity, UserMarketHelper.getCurrentUser().getHeadimg(),
                    headImage);
        }else{
            headImage.setImageResource(R.drawable.img_photo_default);
        }
        accountText = findViewById(R.id.tv_account);
        companyText = findViewById(R.id.tv_company);
        companyNameText = findViewById(R.id.tv_company_name);
        expireDateText = findViewById(R.id.tv_expire_date);
        realNameText = findViewById(R.id.tv_name);
        simRow = findViewById(R.id.rl_sim);
        simRow.setOnClickListener(new SimRowClickListener(this));

        bindStatusRow = findViewById(R.id.rl_bind_status);
        bindStatusText = findViewById(R.id.tv_bind_status);
        bindStatusRow.setOnClickListener(new BindStatusClickListener(this));

        findViewById(R.id.rl_clear_call_record).setOnClickListener(new ClearCallRecordListener(this));
    }

    /**
     * Filled from outside this class; while it stays null, refreshUserInfo leaves the company,
     * name and expiry views untouched.
     */
    public FfhUserInfoDO userInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the request so the screen shows session data at once instead of waiting on
        // the network.
        refreshUserInfo();
        String account = UserSession.getAccount();
        Api api = new Api();
        api.ffhUserInfo(account, new FfhUserInfoCallback(this));
    }

    public void refreshUserInfo() {
        // The nickname and account views both show the raw account string; neither uses a separate
        // nickname value.
        nicknameText.setText(UserSession.getAccount());
        accountText.setText(UserSession.getAccount());
        // Bind status depends only on whether a session account exists: an empty or missing
        // account shows "未绑定" (not bound), anything else shows "已绑定" (bound).
        if(TextUtils.isEmpty(UserSession.getAccount())){
            bindStatusText.setText("未绑定");
        }else{
            bindStatusText.setText("已绑定");
        }

        if(userInfo!=null){
            expireDateText.setText(userInfo.expire_date);
            companyText.setText(userInfo.company_name);
            // The same company_name value goes into two separate views.
            companyNameText.setText(userInfo.company_name);
            realNameText.setText(userInfo.real_name);
        }
    }
}
