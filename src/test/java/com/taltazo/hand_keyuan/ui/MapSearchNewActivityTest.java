package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.GaodeParamDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapSearchNewActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void pickedCategoryAndRegionComeBackAndSearchShowsPagedPlaces() {
        MapSearchTestSupport.login(true);
        MapSearchNewActivity form = Robolectric.buildActivity(MapSearchNewActivity.class).setup().get();
        form.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        form.keywordInput.setText("火锅");
        form.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        // category: 餐饮服务 > 中餐厅 > 火锅店
        form.typeText.performClick();
        MapTypeSelectActivity types = Robolectric.buildActivity(MapTypeSelectActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> types.type1Adapter.getItemCount() == 3);
        MapSearchTestSupport.row(types.recyclerType1, 0).performClick();
        MapSearchTestSupport.row(types.recyclerType2, 0).performClick();
        MapSearchTestSupport.row(types.recyclerType3, 0).performClick();
        types.confirmButton.performClick();
        assertTrue(types.isFinishing());
        assertEquals("火锅店", form.typeText.getText().toString());

        // region: 广东省 > 广州市
        form.cityText.performClick();
        MapCitySelectActivity cities = Robolectric.buildActivity(MapCitySelectActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> cities.provinceAdapter.getItemCount() == 2);
        MapSearchTestSupport.row(cities.provinceRecyclerView, 0).performClick();
        MapSearchTestSupport.row(cities.cityRecyclerView, 0).performClick();
        // back to 广东省 from another province: 广州市 is no longer marked
        MapSearchTestSupport.row(cities.provinceRecyclerView, 1).performClick();
        MapSearchTestSupport.row(cities.provinceRecyclerView, 0).performClick();
        TextView city = MapSearchTestSupport.row(cities.cityRecyclerView, 0).findViewById(R.id.tv_name);
        assertEquals(0xaa000000, city.getCurrentTextColor());
        assertEquals(0, cities.countyAdapter.getItemCount());
        MapSearchTestSupport.row(cities.cityRecyclerView, 0).performClick();
        assertEquals("广东省 > 广州市 > ", cities.selectedText.getText().toString());
        cities.confirmButton.performClick();
        assertEquals("广东省 广州市", form.cityText.getText().toString());

        form.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        GaodeParamDO param = (GaodeParamDO) intent.getSerializableExtra("extra_param");
        assertEquals("440100", param.citycode);
        assertEquals("火锅店", param.type);

        MapSearchResultActivity results = Robolectric.buildActivity(MapSearchResultActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> results.listAdapter.getDataSize() == 10);
        assertEquals("搜索到10/25条数据", results.countText.getText().toString());
        assertEquals("老码头火锅(天河1店)", results.listAdapter.dataList.get(0).name);
        results.refreshRecyclerView.loadMore();
        TestSupport.waitFor(() -> results.listAdapter.getDataSize() == 20);
        assertEquals("老码头火锅(天河11店)", results.listAdapter.dataList.get(10).name);
        assertEquals("1", server.requests.get(server.requests.size() - 1).param("page"));
        results.refreshRecyclerView.loadMore();
        TestSupport.waitFor(() -> results.listAdapter.getDataSize() == 25);
        assertEquals(3, results.refreshRecyclerView.getFooterStatus());
    }
}
