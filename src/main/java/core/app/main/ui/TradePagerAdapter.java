package core.app.main.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltazo.hand_keyuan.ui.TradeActivity;

/**
 * One tab per trade of TradeActivity.trades (its title), each page the trade's sub-trades.
 */
public class TradePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public final TradeActivity activity;

    public TradePagerAdapter(TradeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.trades == null ? 0 : activity.trades.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setText(activity.trades.get(position).title);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return TradePageFragment.newInstance(activity.trades.get(position));
    }
}
