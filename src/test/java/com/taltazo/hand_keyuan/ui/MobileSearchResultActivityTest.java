package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import core.lib.config.ApiUrls;

/** The older results screen (reached by Intent only): same search, member count text. */
@RunWith(RobolectricTestRunner.class)
public class MobileSearchResultActivityTest {

    private static MobileSearchResultActivity open() {
        MobileSearchParamDO param = new MobileSearchParamDO();
        param.province_code = "11";
        param.city_code = "1100";
        param.crop = "3";
        param.startCode = "189";
        param.endCode = "8888";
        return open(param, 1);
    }

    private static MobileSearchResultActivity open(MobileSearchParamDO param, int rows) {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSearchResultActivity.class);
        intent.putExtra("extra_param", param);
        MobileSearchResultActivity activity = Robolectric.buildActivity(MobileSearchResultActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == rows);
        return activity;
    }

    @Test
    public void membersSeeTheCountAndFullNumbersOthersMaskedOnes() {
        MobileSearchTestSupport.login(true);
        MobileSearchResultActivity activity = open();
        assertEquals("共1/1条数据", activity.countTextView.getText().toString());
        assertEquals("18911108888", phone(activity));

        MobileSearchTestSupport.login(false);
        activity = open();
        assertEquals("非会员仅展示部分数据", activity.countTextView.getText().toString());
        assertEquals("189****8888", phone(activity));
    }

    @Test
    public void theLastPageEndsTheListAndAFailedRefreshStopsSpinning() {
        MobileSearchTestSupport.login(true);
        // 21 numbers: a full page, then one
        MobileSearchResultActivity activity = open(MobileSearchTestSupport.shenzhen138("5", "405"), 20);
        assertEquals(2, activity.recyclerView.getFooterStatus());
        activity.recyclerView.loadMore();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 21);
        assertEquals(3, activity.recyclerView.getFooterStatus());

        ApiUrls.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1"); // the network fails
        activity.recyclerView.refreshLayout.autoRefresh();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && activity.recyclerView.refreshLayout.getState() == RefreshState.None);
        assertEquals(21, activity.adapter.getDataSize());
    }

    private static String phone(MobileSearchResultActivity activity) {
        activity.recyclerView.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.recyclerView.layout(0, 0, 480, 2000);
        View row = activity.recyclerView.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.tv_phone)).getText().toString();
    }
}
