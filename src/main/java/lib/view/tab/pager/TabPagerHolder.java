package lib.view.tab.pager;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;

/**
 * A tab row and the pager it turns, handed to a screen that selects a tab from outside.
 */
public class TabPagerHolder {
    public final ViewPager viewPager;
    public final Indicator indicator;

    public TabPagerHolder(ViewPager viewPager, Indicator indicator) {
        this.viewPager = viewPager;
        this.indicator = indicator;
    }
}
