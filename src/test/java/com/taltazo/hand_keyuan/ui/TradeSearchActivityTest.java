package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.api.UserVipDO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.main.core.data.DatabaseManager;
import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class TradeSearchActivityTest {

    @After
    public void tearDown() {
        CacheStore.Holder.INSTANCE.remove("VIP_NFO");
    }

    static void vip(int id) {
        UserDO user = TestSupport.login(id, "138000000" + id);
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
    }

    private static TradeSearchActivity open() {
        TradeDO.SubTrade sub = new TradeDO.SubTrade();
        sub.title = "装修公司";
        sub.keyword = "装修";
        sub.search_priority = "1";
        Intent intent = new Intent().putExtra("SubTrade", sub);
        TradeSearchActivity activity = Robolectric.buildActivity(TradeSearchActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.provinceList != null);
        return activity;
    }

    /** Picks province/city/county (index, -1 = none) in the city panel and confirms. */
    private static void pick(TradeSearchActivity activity, int province, int city, int county) {
        activity.selectCityView.performClick();
        View panel = activity.cityFragment.getView();
        ((ListView) panel.findViewById(R.id.lv_province)).performItemClick(null, province, province);
        if (city >= 0) {
            ((ListView) panel.findViewById(R.id.lv_city)).performItemClick(null, city, city);
        }
        if (county >= 0) {
            ((ListView) panel.findViewById(R.id.lv_county)).performItemClick(null, county, county);
        }
        panel.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(TradeSearchActivity activity, int i) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 20000);
        return activity.recyclerView.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> column(long taskId, String table, String column) {
        List<String> out = new ArrayList<>();
        try (Cursor c = DatabaseManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM " + table + " WHERE task_id = ? ORDER BY id", new String[]{String.valueOf(taskId)})) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    private static long lastTask(String type) {
        try (Cursor c = DatabaseManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT id, label FROM task WHERE type = ? ORDER BY id DESC LIMIT 1", new String[]{type})) {
            assertTrue(c.moveToFirst());
            assertEquals("装修公司", c.getString(1));
            return c.getLong(0);
        }
    }

    private static void menu(TradeSearchActivity activity, int item) {
        activity.menuView.performClick();
        ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void subTradeInRegionListsCompaniesAndRowActionsWork() {
        TestSupport.server();
        vip(71);
        TradeSearchActivity activity = open();
        pick(activity, 0, 0, 0); // 广东省 深圳市 南山区
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 3);
        assertEquals("共3条数据", activity.dataCountView.getText().toString());
        assertEquals("广东省 深圳市 南山区", activity.selectCityView.getText().toString());
        View first = row(activity, 0);
        assertEquals("深圳南山美家装修工程有限公司", text(first, R.id.tv_name));
        assertEquals("13800138001;0755-26601234", text(first, R.id.tv_phone));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_wechat).getVisibility());

        first.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800138001;0755-26601234", cm.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.tv_call).performClick();
        assertEquals("tel:13800138001", shadowOf(activity).getNextStartedActivity().getDataString());
        first.findViewById(R.id.tv_send_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("编辑短信内容", sms.getStringExtra("sms_body"));
        first.findViewById(R.id.tv_nav).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("geo:0,0?q="));
        first.findViewById(R.id.tv_add_contact).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("深圳南山美家装修工程有限公司", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13800138001", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void regionRulesAndNonMemberMasking() {
        TestSupport.server();
        TestSupport.login(72, "13800000072");
        TradeSearchActivity activity = open();
        activity.searchTrades();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());

        pick(activity, 0, -1, -1); // whole province needs a lifetime membership
        AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开通永久会员后使用按省搜索的功能", shadowOf(upsell).getMessage().toString());
        assertEquals(0, activity.adapter.getItemCount());

        pick(activity, 0, 0, -1); // 深圳市: 5 rows
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 5);
        assertEquals("非会员仅展示部分数据", activity.dataCountView.getText().toString());
        assertEquals("138****8001;075****1234", text(row(activity, 0), R.id.tv_phone));
        for (int i = 0; i < 5; i++) { // a non-member sees no full number
            assertTrue(text(row(activity, i), R.id.tv_phone).contains("****"));
        }
        row(activity, 4).findViewById(R.id.tv_copy).performClick();
        assertEquals("会员提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());

        // a lifetime member may search the whole province
        UserDO user = UserMarketHelper.getCurrentUser();
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        UserVipDO record = new UserVipDO();
        record.is_long_vip = 1;
        CacheStore.Holder.INSTANCE.put("VIP_NFO", record);
        pick(activity, 0, -1, -1);
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 6);
        assertEquals("共6条数据", activity.dataCountView.getText().toString());
    }

    @Test
    public void menuStoresBatchTasksAndExportsExcel() throws Exception {
        TestSupport.server();
        vip(73);
        TradeSearchActivity activity = open();
        menu(activity, 1);
        assertEquals("请选择数据", ShadowToast.getTextOfLatestToast());
        pick(activity, 0, 0, -1); // 深圳市: 5 rows, two with a landline too
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 5);
        activity.selectAllBox.setChecked(true);
        assertEquals("全选(5)", activity.selectAllTextView.getText().toString());

        menu(activity, 1);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已创建自动加客户任务"));
        List<String> contacts = column(lastTask("add_contact"), "contact", "phone");
        assertEquals(5, contacts.size());
        assertEquals("13800138001;0755-26601234;", contacts.get(0));

        menu(activity, 2);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已创建自动拨号任务"));
        assertEquals(7, column(lastTask("auto_dial"), "dial_record", "phone").size());

        menu(activity, 3);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已创建自动发短信任务"));
        List<String> sms = column(lastTask("send_message"), "message_send", "phone");
        assertEquals(4, sms.size());
        assertFalse(sms.contains("0755-26601234"));

        menu(activity, 4);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已创建自动加微信任务"));
        assertEquals(sms, column(lastTask("add_wechat"), "wechat_add", "phone"));

        menu(activity, 5);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("已创建批量拨号任务，共7条"));

        menu(activity, 0);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("\"福田华美装修有限公司\",\"高德地图\",\"\",\"17788886666;0755-83456789\""));
    }
}
