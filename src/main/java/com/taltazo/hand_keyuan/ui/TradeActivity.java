/*
 * Trade list screen with a scrollable tab indicator linked to a ViewPager whose pages come from
 * TradePagerAdapter, plus back and more buttons. A loading dialog is shown while the trade list is
 * fetched. The indicator and pager are handed together to d_2, which then receives the pager
 * adapter.
 */
package com.taltazo.hand_keyuan.ui;

import core.app.main.ui.TradeBackClickListener;
import core.app.main.ui.TradeListCallback;
import core.app.main.ui.TradeMoreClickListener;
import core.app.main.ui.TradePagerAdapter;
import lib.core.common.loading.LoadingDialog;
import a.u.b.a.d_2;
import a.u.b.a.e.b_2;
import a.u.b.a.f.a_2;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

public class TradeActivity extends AppCompatActivity {

    public ScrollIndicatorView indicator;
    public ViewPager viewPager;
    public d_2 tabs;
    public TradeActivity self;
    public List<TradeDO> tt;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        self = this;

        findViewById(R.id.iv_back).setOnClickListener(new TradeBackClickListener(this));
        indicator = (ScrollIndicatorView) findViewById(R.id.fragment_tab_main_indicator);
        viewPager = (ViewPager) findViewById(R.id.fragment_tab_main_viewPager);
        indicator.setScrollBar(new b_2(this, R.drawable.scrollbar_rounded));
        a_2 transitionListener = new a_2();
        // Two grey shades are parsed here and passed, together with 100, into the object stored in
        // the transition listener's field c.
        int darkColor = Color.parseColor("#333333");
        int lightColor = Color.parseColor("#666666");
        transitionListener.c = new a.u.b.c.a_2(lightColor, darkColor, 100);
        transitionListener.a = 16.0F;
        transitionListener.b = 14.0F;
        transitionListener.d = 2.0F;
        indicator.setOnTransitionListener(transitionListener);
        tabs = new d_2(indicator, viewPager);
        // TradePagerAdapter is built with this activity's support fragment manager, so the pages
        // are fragments owned by this activity.
        tabs.a(new TradePagerAdapter(this, getSupportFragmentManager()));
        findViewById(R.id.iv_more).setOnClickListener(new TradeMoreClickListener(this));

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The request starts only after the dialog is shown, and TradeListCallback receives both
        // the activity and the dialog.
        new Api().fetchTradeList(new TradeListCallback(this, loadingDialog));
    }
}
