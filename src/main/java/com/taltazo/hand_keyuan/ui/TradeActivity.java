/*
 * Trade list screen with a scrollable tab indicator linked to a ViewPager whose pages come from
 * TradePagerAdapter, plus back and more buttons. A loading dialog is shown while the trade list is
 * fetched. The indicator and pager are handed together to IndicatorViewPager, which then receives the pager
 * adapter.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import core.app.main.ui.TradeListCallback;
import core.app.main.ui.TradeMoreClickListener;
import core.app.main.ui.TradePagerAdapter;
import lib.core.common.loading.LoadingDialog;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public class TradeActivity extends AppCompatActivity {

    public ScrollIndicatorView indicator;
    public ViewPager viewPager;
    public IndicatorViewPager tabs;
    public TradeActivity self;
    public List<TradeDO> trades;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        self = this;

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        indicator = (ScrollIndicatorView) findViewById(R.id.fragment_tab_main_indicator);
        viewPager = (ViewPager) findViewById(R.id.fragment_tab_main_viewPager);
        indicator.setScrollBar(new DrawableBar(this, R.drawable.scrollbar_rounded));
        // Selected tabs in dark grey at 16sp, the others in light grey at 14sp.
        int darkColor = Color.parseColor("#333333");
        int lightColor = Color.parseColor("#666666");
        OnTransitionTextListener transitionListener = new OnTransitionTextListener()
                .setColor(darkColor, lightColor).setSize(16.0F, 14.0F);
        indicator.setOnTransitionListener(transitionListener);
        tabs = new IndicatorViewPager(indicator, viewPager);
        // TradePagerAdapter is built with this activity's support fragment manager, so the pages
        // are fragments owned by this activity.
        tabs.setAdapter(new TradePagerAdapter(this, getSupportFragmentManager()));
        findViewById(R.id.iv_more).setOnClickListener(new TradeMoreClickListener(this));

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The request starts only after the dialog is shown, and TradeListCallback receives both
        // the activity and the dialog.
        new Api().fetchTradeList(new TradeListCallback(this, loadingDialog));
    }
}
