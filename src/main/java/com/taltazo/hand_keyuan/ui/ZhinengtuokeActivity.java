package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.fragment.FavFriendFragment;
import com.lib.accessibility.fragment.FavGroupFragment;
import com.lib.accessibility.fragment.FriendCircleZanFragment;
import com.taltazo.hand_keyuan.R;

/**
 * 智能拓客: the WeChat helper's tasks, one tab each: mass message to friends, to groups, and
 * moments likes/comments.
 */
public class ZhinengtuokeActivity extends BaseSwipeActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup tabGroup;

    public static void start(Context context) {
        Intent intent = new Intent(context, ZhinengtuokeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhinengtuoke;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_zhinengtuoke);
        tabGroup = findViewById(R.id.tab_group);
    }

    @Override
    public void readIntent(Bundle intent) {
    }

    @Override
    public void bindListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            tabGroup.check(R.id.tab_fav_friend);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.tab_fav_group) {
            fragment = new FavGroupFragment();
        } else if (checkedId == R.id.tab_friend_circle) {
            fragment = new FriendCircleZanFragment();
        } else {
            fragment = new FavFriendFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }
}
