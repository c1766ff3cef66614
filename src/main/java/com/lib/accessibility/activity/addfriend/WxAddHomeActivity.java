/*
 * Entry menu for adding people: each row opens a different input source. Contacts go to
 * MailListAddActivity, typed input to HandInputActivity, and picture selection to CopyAnalActivity
 * with "isWx" set, while the video row opens VideoActivity. The camera row only calls
 * AssetsManager.reload. The radio group keeps filterPhone up to date, and the value it holds at
 * the time of the tap is passed on as the "isPhone" extra for typed input.
 */
package com.lib.accessibility.activity.addfriend;

import app.assist.core.manager.AssetsManager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.CopyAnalActivity;
import com.lib.accessibility.activity.VideoActivity;
import com.lib.accessibility.base.BaseSwipeActivity;

/**
 * 加人
 */
public class WxAddHomeActivity extends BaseSwipeActivity {

    public LinearLayout entryLayout;
    public LinearLayout openCameraLayout;
    public LinearLayout selectPictureLayout;
    public LinearLayout inputLayout;
    public RadioGroup filterGroup;
    /**
     * False until the radio group reports a change, so typed input is unfiltered unless the phone
     * option has been chosen.
     */
    public boolean filterPhone;
    public LinearLayout videoLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_add_home;
    }

    @Override
    public void readIntent(Bundle intent) {

    }

    @Override
    public void bindListeners() {
        entryLayout.setOnClickListener(this);
        openCameraLayout.setOnClickListener(this);
        selectPictureLayout.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        // Any checked id other than the phone button, including the cleared state, turns the
        // filter off.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.phone_rbtn) {
                    filterPhone = true;
                } else {
                    filterPhone = false;
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_wx_add_home);

        entryLayout = (LinearLayout) findViewById(R.id.entry_txl_ll);
        openCameraLayout = (LinearLayout) findViewById(R.id.open_camera_ll);
        selectPictureLayout = (LinearLayout) findViewById(R.id.select_picture_ll);
        inputLayout = (LinearLayout) findViewById(R.id.input_ll);
        filterGroup = (RadioGroup) findViewById(R.id.filter_group);
        videoLayout = (LinearLayout) findViewById(R.id.video_ll);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.entry_txl_ll) {
            // No extras are passed, so MailListAddActivity opens in preference mode on the
            // not-yet-added tab.
            startActivity(MailListAddActivity.class, null);
        } else if (id == R.id.input_ll) {
            Bundle bundle = new Bundle();
            // HandInputActivity reads this flag to keep only lines that pass its phone validation.
            bundle.putBoolean("isPhone", filterPhone);
            startActivity(HandInputActivity.class, bundle);
        } else if (id == R.id.open_camera_ll) {
            AssetsManager.getInstance().reload();
        } else if (id == R.id.select_picture_ll) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isWx", true);
            startActivity(CopyAnalActivity.class, bundle);
        } else if (id == R.id.video_ll) {
            startActivity(VideoActivity.class, null);
        }
    }


}
