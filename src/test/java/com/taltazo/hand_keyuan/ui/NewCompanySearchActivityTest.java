package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.ui.company_detail.SearchCompanyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;
import lib.core.util.net.url.ConfigStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewCompanySearchActivityTest {
    /** Shenzhen companies founded 2025-01-01 .. 2025-06-30 (13 in the data file). */
    private static final String SHENZHEN_2025 = "{\"city\":{\"province\":\"广东省\",\"province_code\":\"44\",\"city\":\"深圳市\",\"city_code\":\"4403\"},"
            + "\"open_date\":{\"start_date\":{\"value\":\"2025-01-01\"},\"end_date\":{\"value\":\"2025-06-30\"}}}";

    private final StubServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        for (String key : new String[]{"provinceDO", "cityDO", "countyDO"}) {
            CacheStore.Holder.INSTANCE.remove(key);
        }
        app.getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE).edit()
                .putString("kefu_wechat", "kefu_wx01").putString("kefu_phone", "4008001234").apply();
    }

    private static void vip(boolean vip) {
        UserDO user = TestSupport.login(8, "13900000008");
        user.vip = vip ? 1 : 0;
        UserMarketHelper.saveCurrentUser(user);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private NewCompanySearchActivity openForm() {
        NewCompanySearchActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewCompanySearchActivity a = Robolectric.buildActivity(NewCompanySearchActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.filterParams != null);
        return a;
    }

    private static void pick(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private NewCompanySearchResultActivity openResults(String json) {
        Intent intent = new Intent(app, NewCompanySearchResultActivity.class)
                .putExtra("extra_json", json).putExtra("extra_desc", "广东省深圳市");
        NewCompanySearchResultActivity a = Robolectric.buildActivity(NewCompanySearchResultActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.listAdapter.getDataSize() > 0);
        return a;
    }

    private static RecyclerView rows(NewCompanySearchResultActivity a) {
        RecyclerView list = a.refreshRecyclerView.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list;
    }

    private long searches() {
        return server.requests.stream().filter(r -> r.path.endsWith("/searchCompanyGongshang")).count();
    }

    @Test
    public void filterBuiltInDrawerRefusedWithoutRegionOrDateVipOnlySearches() {
        vip(false);
        NewCompanySearchActivity a = openForm();

        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        // region: 广东省 > 深圳市 > 南山区
        a.findViewById(R.id.tv_select_city).performClick();
        idle();
        View city = a.selectCityFragment.getView();
        pick(city, R.id.listview_province, 0);
        pick(city, R.id.listview_city, 0);
        pick(city, R.id.listview_county, 0);
        city.findViewById(R.id.btn_city_confirm).performClick();
        idle();
        assertEquals("广东省 > 深圳市 > 南山区", text(a, R.id.tv_select_city));
        assertEquals("440305", a.filterParamJson.city.county_code);

        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择成立日期", ShadowToast.getTextOfLatestToast());

        // open date: 2025年1月 | 2025年3月
        a.findViewById(R.id.tv_select_open_date).performClick();
        idle();
        View date = a.openDateFragment.getView();
        tapRow(date.findViewById(R.id.recyclerview_start_date), 1);
        tapRow(date.findViewById(R.id.recyclerview_end_date), 1);
        date.findViewById(R.id.btn_open_date_confirm).performClick();
        idle();
        assertEquals("2025年1月 | 2025年3月", text(a, R.id.tv_select_open_date));
        assertEquals("2025-03-31", a.filterParamJson.open_date.end_date.value);

        // website "有", then WeChat "无" then "有" (one of two)
        a.webSelectView.firstOption.performClick();
        a.wechatSelectView.secondOption.performClick();
        a.wechatSelectView.firstOption.performClick();
        assertEquals("1", a.filterParamJson.web.value);
        assertEquals("1", a.filterParamJson.wechat.value);
        assertEquals(false, a.wechatSelectView.secondOption.selectState);

        // a non-VIP is offered the VIP centre
        a.findViewById(R.id.btn_confirm).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此功能仅限会员用户使用！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a VIP opens the results with the filter
        vip(true);
        a.findViewById(R.id.btn_confirm).performClick();
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(NewCompanySearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("广东省深圳市南山区", results.getStringExtra("extra_desc"));
        JSONObject json = JSON.parseObject(results.getStringExtra("extra_json"));
        assertEquals("44", json.getJSONObject("city").getString("province_code"));
        assertEquals("2025-01-01", json.getJSONObject("open_date").getJSONObject("start_date").getString("value"));
        assertEquals("官网", json.getJSONObject("web").getString("name"));

        // the region is remembered for the next start; reset clears everything
        NewCompanySearchActivity again = openForm();
        assertEquals("广东省 > 深圳市 > 南山区", text(again, R.id.tv_select_city));
        again.findViewById(R.id.btn_reset).performClick();
        assertEquals("选择", text(again, R.id.tv_select_city));
        assertEquals("选择", text(again, R.id.tv_select_open_date));
        assertNull(again.filterParamJson.city);
        again.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipResultsPagedWithCountAndOpenDetail() {
        vip(true);
        NewCompanySearchResultActivity a = openResults(SHENZHEN_2025);
        assertEquals("搜索到10/13条数据", text(a, R.id.tv_total_size));
        assertEquals(2, a.refreshRecyclerView.getFooterStatus());

        a.findViewById(R.id.tv_load_more).performClick();
        TestSupport.waitFor(() -> a.listAdapter.getDataSize() == 13);
        assertEquals("搜索到13/13条数据", text(a, R.id.tv_total_size));
        assertEquals(3, a.refreshRecyclerView.getFooterStatus());
        assertEquals("1", server.requests.get(server.requests.size() - 1).param("page_index"));

        RecyclerView list = rows(a);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // newest first, full phone for a VIP
        assertEquals("深圳市新洲教育科技有限公司", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("13800138013", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());

        ((android.widget.CheckBox) a.findViewById(R.id.checkbox_select_all)).setChecked(true);
        assertEquals("全选(13)", ((TextView) a.findViewById(R.id.checkbox_select_all)).getText().toString());

        row.findViewById(R.id.ll_itemview).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCompanyDetailActivity.class.getName(), intent.getComponent().getClassName());
        SearchCompanyDetailActivity detail = Robolectric.buildActivity(SearchCompanyDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> detail.detail != null);
        assertEquals("法定代表人：朱婷", text(detail, R.id.tv_legal_person));
        assertEquals("官网：-", text(detail, R.id.tv_website));
    }

    @Test
    public void nonVipSeesMaskedPhonesAndIsOfferedVip() {
        vip(false);
        NewCompanySearchResultActivity a = openResults(SHENZHEN_2025);
        assertEquals("非会员仅展示部分数据", text(a, R.id.tv_total_size));
        View row = rows(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("138****8013", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());

        row.findViewById(R.id.ll_itemview).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员提示", shadowOf(dialog).getTitle().toString());

        // the menu's export asks for membership too
        a.findViewById(R.id.iv_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("会员提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void vipExportsFromMenuAndDataCustomisation() throws Exception {
        vip(true);
        NewCompanySearchResultActivity a = openResults(SHENZHEN_2025);
        a.findViewById(R.id.iv_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "导出成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("共导出13条数据，可在导出记录中查看", shadowOf(done).getMessage().toString());
        StubServer.Request sent = server.requests.stream()
                .filter(r -> r.path.equals("/basetuoke/exportCompanyGongshangExcel")).reduce((x, y) -> y).get();
        assertEquals("8", sent.param("user_id"));

        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String url = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String csv;
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            csv = in.useDelimiter("\\A").next();
        }
        assertEquals(14, csv.trim().split("\r\n").length);
        assertTrue(csv.contains("深圳市新洲教育科技有限公司,朱婷,2025-06-02"));

        // data customisation: copy the service WeChat id
        a.findViewById(R.id.iv_shujudingzhi).performClick();
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("数据定制", shadowOf(custom).getTitle().toString());
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("kefu_wx01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void serverFiltersWebsiteAndWechatAndEmptyFilterSendsNothing() {
        vip(true);
        String withWebNoWechat = SHENZHEN_2025.substring(0, SHENZHEN_2025.length() - 1)
                + ",\"web\":{\"value\":\"1\"},\"wechat\":{\"value\":\"0\"}}";
        NewCompanySearchResultActivity a = openResults(withWebNoWechat);
        // even-numbered rows have a website, every third a WeChat account: 0..13 even, not %3, in 2025
        assertEquals("搜索到4/4条数据", text(a, R.id.tv_total_size));
        assertEquals(3, a.refreshRecyclerView.getFooterStatus());

        long before = searches();
        Intent intent = new Intent(app, NewCompanySearchResultActivity.class);
        NewCompanySearchResultActivity empty = Robolectric.buildActivity(NewCompanySearchResultActivity.class, intent).setup().get();
        assertTrue(empty.isFinishing());
        idle();
        assertEquals(before, searches());
    }
}
