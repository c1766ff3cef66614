package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.ui.TradeActivity;
import com.taltazo.hand_keyuan.ui.TradeTypeListActivity;

import java.util.ArrayList;
import java.util.List;

import lib.client.main.listener.TradeTabListener;
import lib.kit.app.util.AppUtils;
import lib.view.tab.pager.TabPagerHolder;

/**
 * "More": opens the list of every trade, handing it these tabs so a picked trade selects its tab.
 */
public class TradeMoreClickListener implements View.OnClickListener {
    public final TradeActivity activity;

    public TradeMoreClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<TradeDO> trades = activity.trades != null ? activity.trades : new ArrayList<TradeDO>();
        TradeTabListener tabListener = new TradeTabListener(trades,
                new TabPagerHolder(activity.viewPager, activity.indicator));
        TradeTypeListActivity.activeSelector = new TradeTabListener.TradeTypeSelectorImpl(tabListener);
        AppUtils.launchActivity(activity, TradeTypeListActivity.class);
    }
}
