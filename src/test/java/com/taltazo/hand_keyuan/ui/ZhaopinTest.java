package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.ZhaopinCityCacheDO;
import com.taltazo.hand_keyuan.api.ZhaopinCityDO;
import com.taltazo.hand_keyuan.api.ZhaopinParamDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZhaopinTest {
    private StubServer stub;

    @Before
    public void setUp() {
        stub = TestSupport.server();
        CacheStore.Holder.INSTANCE.remove("zhaopin_city_list");
        CacheStore.Holder.INSTANCE.remove("ZhaopinDO");
    }

    static View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    private long cityRequests() {
        return stub.requests.stream().filter(r -> r.path.endsWith("fetchCompanyRecruitmentCitys")).count();
    }

    @Test
    public void cityJobCompanySearchListsRecruitmentsAndVipExports() throws Exception {
        UserDO user = TestSupport.login(71, "13800000071");
        ZhaopinActivity form = Robolectric.buildActivity(ZhaopinActivity.class).setup().get();
        form.cityText.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(ZhaopinCityActivity.class.getName(), pick.getComponent().getClassName());

        ZhaopinCityActivity picker = Robolectric.buildActivity(ZhaopinCityActivity.class, pick).setup().get();
        TestSupport.waitFor(() -> picker.adapter.getDataList().size() == 7);
        ZhaopinCityCacheDO cache = (ZhaopinCityCacheDO) CacheStore.Holder.INSTANCE.get("zhaopin_city_list");
        assertEquals(7, cache.list.size());
        assertTrue(System.currentTimeMillis() - cache.timestamp < 60000);
        picker.searchEdit.setText("深");
        assertEquals(1, picker.adapter.getDataList().size());
        row(picker.cityList, 0).findViewById(R.id.root_view).performClick();
        assertEquals("深圳", form.cityText.getText().toString());
        assertTrue(picker.isFinishing());

        form.jobEdit.setText("销售");
        form.findViewById(R.id.btn_confirm).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        ZhaopinParamDO cached = (ZhaopinParamDO) CacheStore.Holder.INSTANCE.get("ZhaopinDO");
        assertEquals("深圳", cached.city);
        assertEquals("销售", cached.job);

        ZhaopinResultActivity results = Robolectric.buildActivity(ZhaopinResultActivity.class, open).setup().get();
        TestSupport.waitFor(() -> results.adapter.getDataSize() == 2);
        assertEquals("共2条数据", results.totalText.getText().toString());
        View first = row(results.refreshView.recyclerView, 0);
        assertEquals("销售代表  8000-12000", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString()); // non-member

        // a non-member is offered membership, a member gets the Excel file opened
        results.findViewById(R.id.tv_export).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.dismiss();
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        results.adapter.notifyDataSetChanged();
        assertEquals("13800100001", ((TextView) row(results.refreshView.recyclerView, 0).findViewById(R.id.tv_phone)).getText().toString());
        results.findViewById(R.id.tv_export).performClick();
        TestSupport.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent view = shadowOf(results).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("销售经理,深圳市前海物流有限公司,深圳"));
        assertTrue(!csv.contains("Java开发工程师"));
        assertTrue(stub.table("export_records").stream().anyMatch(r -> "71".equals(r.getString("user_id"))));

        // the form comes back filled with the last search
        ZhaopinActivity again = Robolectric.buildActivity(ZhaopinActivity.class).setup().get();
        assertEquals("销售", again.jobEdit.getText().toString());
        assertEquals("深圳", again.cityText.getText().toString());
    }

    @Test
    public void cityListIsCachedForADayAndSearchNeedsACity() {
        TestSupport.login(72, "13800000072");
        ZhaopinCityCacheDO cache = new ZhaopinCityCacheDO();
        cache.list = new ArrayList<>();
        ZhaopinCityDO city = new ZhaopinCityDO();
        city.city = "旧城";
        cache.list.add(city);
        cache.timestamp = System.currentTimeMillis() - 60 * 60 * 1000;
        CacheStore.Holder.INSTANCE.put("zhaopin_city_list", cache);
        long before = cityRequests();
        ZhaopinCityActivity fresh = Robolectric.buildActivity(ZhaopinCityActivity.class).setup().get();
        assertEquals("旧城", fresh.adapter.getDataList().get(0).city);
        assertEquals(before, cityRequests());

        cache.timestamp = System.currentTimeMillis() - 25L * 60 * 60 * 1000;
        CacheStore.Holder.INSTANCE.put("zhaopin_city_list", cache);
        ZhaopinCityActivity stale = Robolectric.buildActivity(ZhaopinCityActivity.class).setup().get();
        TestSupport.waitFor(() -> stale.adapter.getDataList().size() == 7);
        assertEquals(before + 1, cityRequests());

        ZhaopinActivity form = Robolectric.buildActivity(ZhaopinActivity.class).setup().get();
        form.companyEdit.setText("华南");
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertNotNull(form);
    }
}
