package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older results screen (reached by Intent only): same search, member count text. */
@RunWith(RobolectricTestRunner.class)
public class MobileSearchResultActivityTest {

    private static MobileSearchResultActivity open() {
        TestSupport.server();
        MobileSearchParamDO param = new MobileSearchParamDO();
        param.province_code = "11";
        param.city_code = "1100";
        param.crop = "3";
        param.startCode = "189";
        param.endCode = "8888";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSearchResultActivity.class);
        intent.putExtra("extra_param", param);
        MobileSearchResultActivity activity = Robolectric.buildActivity(MobileSearchResultActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 1);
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

    private static String phone(MobileSearchResultActivity activity) {
        activity.recyclerView.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.recyclerView.layout(0, 0, 480, 2000);
        View row = activity.recyclerView.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.tv_phone)).getText().toString();
    }
}
