package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuanguoActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
    }

    private static QuanguoSelectCityActivity openPicker(QuanguoActivity activity) {
        activity.selectCityView.performClick();
        QuanguoSelectCityActivity picker = Robolectric.buildActivity(QuanguoSelectCityActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> picker.provinceAdapter.getItemCount() == 2);
        return picker;
    }

    @Test
    public void collectsTheRegionPageByPageThenPhoneOnlyAndClear() {
        MapSearchTestSupport.login(true);
        QuanguoActivity activity = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        activity.searchButton.performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        activity.keywordInput.setText("火锅");
        activity.searchButton.performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        QuanguoSelectCityActivity picker = openPicker(activity);
        MapSearchTestSupport.row(picker.provinceRecyclerView, 0).performClick();
        MapSearchTestSupport.row(picker.cityRecyclerView, 0).performClick();
        MapSearchTestSupport.row(picker.countyRecyclerView, 0).performClick();
        picker.confirmButton.performClick();
        assertEquals("广东省 广州市 天河区", activity.selectCityView.getText().toString());

        activity.searchButton.performClick();
        assertEquals("停止采集", activity.searchButton.getText().toString());
        TestSupport.waitFor(() -> !activity.collecting);
        assertEquals(25, activity.adapter.getItemCount());
        assertEquals("采集完成", ShadowToast.getTextOfLatestToast());
        assertEquals("开始采集", activity.searchButton.getText().toString());
        assertEquals("已采集25条", activity.totalSizeView.getText().toString());

        // the WeChat button copies the mobile number of "020-37770003;13900200003"
        View row = MapSearchTestSupport.row(activity.recyclerView, 2);
        row.findViewById(R.id.tv_wechat).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900200003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 5, 10, 15, 20, 25 have a landline only, 7, 14, 21 no number
        activity.findViewById(R.id.tv_only_phone).performClick();
        assertEquals(17, activity.adapter.getItemCount());
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("已采集0条", activity.totalSizeView.getText().toString());
    }

    private static int nameColor(RecyclerView list, int position) {
        return ((TextView) MapSearchTestSupport.row(list, position).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    @Test
    public void goingBackToAProvinceOrCityShowsNoEarlierPick() {
        QuanguoSelectCityActivity picker = openPicker(Robolectric.buildActivity(QuanguoActivity.class).setup().get());
        MapSearchTestSupport.row(picker.provinceRecyclerView, 0).performClick();
        MapSearchTestSupport.row(picker.cityRecyclerView, 0).performClick();
        MapSearchTestSupport.row(picker.countyRecyclerView, 0).performClick();
        MapSearchTestSupport.row(picker.cityRecyclerView, 1).performClick();
        MapSearchTestSupport.row(picker.cityRecyclerView, 0).performClick();
        assertEquals(0xaa000000, nameColor(picker.countyRecyclerView, 0));
        MapSearchTestSupport.row(picker.provinceRecyclerView, 1).performClick();
        MapSearchTestSupport.row(picker.provinceRecyclerView, 0).performClick();
        assertEquals(0xaa000000, nameColor(picker.cityRecyclerView, 0));
        assertEquals(0, picker.countyAdapter.getItemCount());
    }

    @Test
    public void nationwideCollectsEverywhereAndStopEndsTheRun() {
        MapSearchTestSupport.login(true);
        QuanguoActivity activity = Robolectric.buildActivity(QuanguoActivity.class).setup().get();
        activity.keywordInput.setText("火锅");
        openPicker(activity).nationwideView.performClick();
        assertEquals("全国", activity.selectCityView.getText().toString());
        activity.searchButton.performClick();
        TestSupport.waitFor(() -> !activity.collecting);
        assertEquals(27, activity.adapter.getItemCount());

        activity.findViewById(R.id.tv_clear).performClick();
        TestSupport.server().requests.clear();
        activity.searchButton.performClick();
        activity.searchButton.performClick();
        assertEquals("已停止采集", ShadowToast.getTextOfLatestToast());
        assertEquals("开始采集", activity.searchButton.getText().toString());
        // the stopped run's reply is dropped and asks for no further page
        TestSupport.waitFor(() -> !TestSupport.server().requests.isEmpty());
        long end = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(1, TestSupport.server().requests.size());
    }
}
