/*
 * Menu screen that offers three search modes: company, map and mobile. onCreate inflates the
 * layout and binds the back button and each of the three rows to its own click listener.
 */
package com.taltazo.hand_keyuan.ui;

import core.app.main.ui.SearchCompanyClickListener;
import core.app.main.ui.SearchMapClickListener;
import core.app.main.ui.SearchMobileClickListener;
import lib.common.biz.permission.BackClickListener;
import core.lib.base.util.ActivityHelper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

public class SelectSearchActivity extends AppCompatActivity {

    public SelectSearchActivity self;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_search);
        ActivityHelper.setup(this);
        self = this;
        // Each listener is built with this activity. All four are bound in onCreate, so the rows
        // respond as soon as the layout appears.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.ll_search_company).setOnClickListener(new SearchCompanyClickListener(this));
        findViewById(R.id.ll_search_map).setOnClickListener(new SearchMapClickListener(this));
        findViewById(R.id.ll_search_mobile).setOnClickListener(new SearchMobileClickListener(this));
    }
}
