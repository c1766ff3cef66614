package com.taltazo.hand_keyuan.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.ui.fragment.GongxuListFragment;

import app.lib.util.ToastUtil;

/**
 * One 供需 type's posts: the type named by the extra "extra_type" as title, its list below.
 */
public class GongxuListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongxu_list);
        String type = getIntent().getStringExtra("extra_type");
        ((TextView) findViewById(R.id.tv_title)).setText(type);
        if (savedInstanceState == null) {
            ToastUtil.replaceFragment(getSupportFragmentManager(), new GongxuListFragment(type == null ? "" : type), "", R.id.fl_fragment);
        }
    }
}
