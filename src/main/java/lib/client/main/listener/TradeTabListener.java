package lib.client.main.listener;

import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.ui.TradeTypeListActivity;

import java.util.List;

import lib.view.tab.pager.TabPagerHolder;

/**
 * The trade tabs a trade picked in TradeTypeListActivity selects: the tabs' trades (in tab order)
 * and their pager.
 */
public class TradeTabListener {
    public final Page page = new Page();

    public TradeTabListener(List<TradeDO> trades, TabPagerHolder tabPager) {
        page.trades = trades;
        page.tabPager = tabPager;
    }

    public static class Page {
        public List<TradeDO> trades;
        public TabPagerHolder tabPager;
    }

    /** Set as TradeTypeListActivity.activeSelector by the screen that opens the trade list. */
    public static class TradeTypeSelectorImpl implements TradeTypeListActivity.TradeTypeSelector {
        public final TradeTabListener tabListener;

        public TradeTypeSelectorImpl(TradeTabListener tabListener) {
            this.tabListener = tabListener;
        }
    }
}
