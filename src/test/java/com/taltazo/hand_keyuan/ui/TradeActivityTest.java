package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.TradeDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    private static View child(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    @Test
    public void tabsLoadAndMoreListsEveryTradeWhoseTapSelectsItsTab() {
        TestSupport.server();
        TradeActivity activity = Robolectric.buildActivity(TradeActivity.class, new Intent()).setup().get();
        TestSupport.waitFor(() -> activity.trades != null);
        assertEquals(5, activity.viewPager.getAdapter().getCount());
        assertEquals("装修建材", ((TextView) activity.indicator.getItemView(0)).getText().toString());
        assertEquals(0, activity.indicator.getCurrentItem());

        // a tapped tab turns the page; the page lists the trade's sub-trades, a tap searches one
        activity.indicator.getItemView(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.viewPager.getCurrentItem());
        Fragment page = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1);
        activity.viewPager.getAdapter().finishUpdate(activity.viewPager);
        ShadowLooper.idleMainLooper();
        View firstSub = child((RecyclerView) page.getView(), 0);
        assertEquals("火锅", ((TextView) firstSub.findViewById(R.id.tv_type)).getText().toString());
        firstSub.findViewById(R.id.tv_type).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("火锅", ((TradeDO.SubTrade) search.getSerializableExtra("SubTrade")).keyword);

        // "more": every trade; tapping "汽车服务" selects its tab
        activity.findViewById(R.id.iv_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertNotNull(TradeTypeListActivity.activeSelector);
        // a rotation recreates the list, which still switches the caller's tab
        TradeTypeListActivity list = Robolectric.buildActivity(TradeTypeListActivity.class, more).setup().recreate().get();
        TestSupport.waitFor(() -> list.adapter.getItemCount() == 5);
        View trade = child(list.recyclerView, 3);
        assertEquals("汽车服务", ((TextView) trade.findViewById(R.id.tv_type)).getText().toString());
        trade.findViewById(R.id.tv_type).performClick();
        assertTrue(list.isFinishing());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.indicator.getCurrentItem());
    }
}
