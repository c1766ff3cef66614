package com.taltazo.hand_keyuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.ui.BusinessLabelActivity;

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

import app.main.core.data.DatabaseManager;
import app.user.UserMarketHelper;

@RunWith(RobolectricTestRunner.class)
public class BusinessFragmentTest {

    private static BusinessFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        BusinessFragment fragment = new BusinessFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void item(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /** 装修建材 in 广东省 深圳市 南山区 (23 businesses). */
    private static void chooseLabel(BusinessFragment fragment) {
        fragment.rootView.findViewById(R.id.btn_select_label).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        BusinessLabelActivity label = Robolectric.buildActivity(BusinessLabelActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> label.tradeList.getCount() == 5 && label.provinceList.getCount() == 2);
        label.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        item(label.tradeList, 0);
        item(label.provinceList, 0);
        item(label.cityList, 0);
        item(label.countyList, 0);
        label.findViewById(R.id.btn_confirm).performClick();
        assertTrue(label.isFinishing());
    }

    private static String total(BusinessFragment fragment) {
        return fragment.totalSizeText.getText().toString();
    }

    private static void menu(BusinessFragment fragment, int item) {
        fragment.rootView.findViewById(R.id.tv_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    private static int count(String sql, String... args) {
        try (Cursor c = DatabaseManager.getInstance().getReadableDatabase().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static long lastTask(String type) {
        try (Cursor c = DatabaseManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT id, label FROM task WHERE type = ? ORDER BY id DESC LIMIT 1", new String[]{type})) {
            assertTrue(c.moveToFirst());
            assertEquals("装修建材-广东省-深圳市-南山区-", c.getString(1));
            return c.getLong(0);
        }
    }

    @Test
    public void labelListsBusinessesPageByPageAndClearEmptiesAfterConfirming() {
        TestSupport.server();
        TestSupport.login(81, "13800000081");
        BusinessFragment fragment = host();
        assertEquals("*", total(fragment));
        assertEquals(View.GONE, fragment.labelLayout.getVisibility());

        chooseLabel(fragment);
        TestSupport.waitFor(() -> "10/23".equals(total(fragment)));
        assertEquals("南山区", fragment.countyText.getText().toString());
        assertEquals(2, fragment.listRecycler.getFooterStatus());
        fragment.rootView.findViewById(R.id.tv_load_more).performClick();
        TestSupport.waitFor(() -> "20/23".equals(total(fragment)));
        fragment.rootView.findViewById(R.id.tv_load_more).performClick();
        TestSupport.waitFor(() -> "23/23".equals(total(fragment)));
        assertEquals(3, fragment.listRecycler.getFooterStatus());

        fragment.listRecycler.recyclerView.measure(0, 0);
        fragment.listRecycler.recyclerView.layout(0, 0, 480, 1600);
        View row = fragment.listRecycler.recyclerView.getChildAt(1);
        assertEquals("深圳市后海装饰工程有限公司02", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.ll_itemview).performClick();
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("深圳市后海装饰工程有限公司02", shadowOf(detail).getTitle().toString());
        assertTrue(shadowOf(detail).getMessage().toString().contains("地址：深圳市南山区后海路2号"));

        fragment.rootView.findViewById(R.id.iv_clear_label).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(23, fragment.adapter.getDataSize());
        fragment.rootView.findViewById(R.id.iv_clear_label).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, fragment.adapter.getDataSize());
        assertEquals("*", total(fragment));
        assertEquals(View.GONE, fragment.labelLayout.getVisibility());
    }

    @Test
    public void menuStoresBatchTasksAndExportAllIsForMembers() throws Exception {
        TestSupport.server();
        UserDO user = TestSupport.login(82, "13800000082");
        BusinessFragment fragment = host();
        menu(fragment, 0); // no member: the member dialog
        assertEquals("会员提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        menu(fragment, 0); // member, no label chosen yet
        assertEquals("请选择数据标签", ShadowToast.getTextOfLatestToast());

        chooseLabel(fragment);
        TestSupport.waitFor(() -> "10/23".equals(total(fragment)));
        ((CheckBox) fragment.rootView.findViewById(R.id.checkbox_select_all)).setChecked(true);

        menu(fragment, 1);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("已创建自动加客户任务，共10条"));
        assertEquals(10, count("SELECT COUNT(*) FROM contact WHERE task_id = ?", String.valueOf(lastTask("add_contact"))));
        menu(fragment, 3); // the landline before a mobile number is left out
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("已创建自动发短信任务，共10条"));
        assertEquals(10, count("SELECT COUNT(*) FROM message_send WHERE task_id = ?", String.valueOf(lastTask("send_message"))));
        menu(fragment, 4);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("已创建自动加微信任务，共10条"));
        menu(fragment, 5);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().equals("已创建回拨任务，共13条"));
        assertEquals(13, count("SELECT COUNT(*) FROM dial_record WHERE task_id = ?", String.valueOf(lastTask("dial_back"))));

        menu(fragment, 0);
        TestSupport.waitFor(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        Intent view = shadowOf(fragment.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertEquals(24, csv.split("\r\n").length);
        assertTrue(csv.contains("深圳市西丽装饰工程有限公司23,13800130022,深圳市南山区西丽路23号"));
    }
}
