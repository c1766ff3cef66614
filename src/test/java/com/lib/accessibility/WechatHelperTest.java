package com.lib.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.accessibility.activity.addfriend.FriendRemarkActivity;
import com.lib.accessibility.activity.addfriend.HandInputActivity;
import com.lib.accessibility.activity.addfriend.MailListAddActivity;
import com.lib.accessibility.activity.addfriend.WxAddHomeActivity;
import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;
import com.lib.accessibility.fragment.FavFriendFragment;
import com.lib.accessibility.fragment.FavGroupFragment;
import com.lib.accessibility.service.AutoWechatAccessibilityService;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.ui.ZhinengtuokeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.main.core.AppPrefs;
import app.search.listeners.WechatPlugListener;

@RunWith(RobolectricTestRunner.class)
public class WechatHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<AutoWechatAccessibilityService> service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(AutoWechatAccessibilityService.class).create();
        ComponentName wx = new ComponentName(AppPrefs.WECHAT_PACKAGE, "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, filter);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        service.destroy();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void permissions(boolean accessibility, boolean overlay) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                accessibility ? new ComponentName(app, AutoWechatAccessibilityService.class).flattenToString() : "");
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses a button of the dialog on screen. */
    private static void press(int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 1: numbers typed by hand → pending list → select, delete, next → ready screen → service. */
    @Test
    public void addFriendsByHand() {
        // the home tab's entry opens the hub
        ZhinengtuokeActivity host = open(ZhinengtuokeActivity.class, null);
        View plug = new View(host);
        new WechatPlugListener(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onClick(plug);
        Intent hubIntent = next(WxAddHomeActivity.class);
        WxAddHomeActivity hub = open(WxAddHomeActivity.class, hubIntent);
        click(hub, R.id.phone_rbtn);
        click(hub, R.id.input_ll);
        Intent inputIntent = next(HandInputActivity.class);
        assertTrue(inputIntent.getBooleanExtra("isPhone", false));

        HandInputActivity input = open(HandInputActivity.class, inputIntent);
        click(input, R.id.startup_rtv);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.contentx_et)).setText("13800000001\nhello\n13800000002");
        click(input, R.id.startup_rtv);
        assertEquals("[\"13800000002\",\"13800000001\"]", AppPrefs.getString(app, "sp_maillist"));
        MailListAddActivity list = open(MailListAddActivity.class, next(MailListAddActivity.class));

        RecyclerView rv = list.findViewById(R.id.mail_list_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(list, R.id.next_rtv);
        assertEquals("没有可选数据！", ShadowToast.getTextOfLatestToast());
        row(rv, 0).performClick();
        assertTrue(text(list, R.id.select_num_tv).startsWith("已选1"));
        click(list, R.id.next_rtv);
        Intent readyIntent = next(WxReadyAddActivity.class);
        assertEquals("[\"13800000002\"]", readyIntent.getStringExtra("json"));

        WxReadyAddActivity ready = open(WxReadyAddActivity.class, readyIntent);
        click(ready, R.id.remark2_rbtn);
        assertEquals("来自手机通讯录", ready.remarkEt.getText().toString());
        click(ready, R.id.wx_remark3_group);
        assertEquals(View.VISIBLE, ready.customRemarkEt.getVisibility());
        click(ready, R.id.custom_remark1_rbtn);
        assertEquals("客户", ready.customRemarkEt.getText().toString());

        permissions(false, false);
        click(ready, R.id.start_rtv);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("无障碍"));
        assertTrue(service.get().stopped);

        permissions(true, true);
        click(ready, R.id.start_rtv);
        assertEquals(AppPrefs.WECHAT_PACKAGE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(service.get().stopped);
        assertEquals(AutoWechatAccessibilityService.TASK_ADD_FRIEND, AutoWechatAccessibilityService.taskType);
        assertEquals(Arrays.asList("13800000002"), AutoWechatAccessibilityService.addList);
        assertEquals("来自手机通讯录", AutoWechatAccessibilityService.greeting);
        assertEquals("客户", AutoWechatAccessibilityService.remarkText);

        // the service reports the number added: it leaves the pending list for the added one
        service.get().reportAdded(Arrays.asList("13800000002"));
        assertEquals("[\"13800000001\"]", AppPrefs.getString(app, "sp_maillist"));
        assertEquals("[\"13800000002\"]", AppPrefs.getString(app, "sp_added_maillist"));
        click(list, R.id.added_tv);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** Job 1 rules: at most 20 selected, delete selected / all write the list back. */
    @Test
    public void pendingListCapAndDelete() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            numbers.add(String.valueOf(13800000100L + i));
        }
        AppPrefs.putString(app, "sp_maillist", com.alibaba.fastjson.JSON.toJSONString(numbers));
        MailListAddActivity list = open(MailListAddActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.mail_list_rv);
        click(list, R.id.select_all_rtv);
        row(rv, 22).performClick();
        assertFalse(list.adapter.data.get(22).checked);
        assertTrue(text(list, R.id.select_num_tv).startsWith("已选20"));
        row(rv, 0).performClick();
        row(rv, 22).performClick();
        assertTrue(list.adapter.data.get(22).checked);
        click(list, R.id.delete_select_rtv);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("[\"13800000100\",\"13800000120\",\"13800000121\",\"13800000123\",\"13800000124\"]",
                AppPrefs.getString(app, "sp_maillist"));
        click(list, R.id.delete_all_rtv);
        assertEquals("", AppPrefs.getString(app, "sp_maillist"));
    }

    /** Job 2: remarks read by the service are listed; the ticked ones reach the group screen. */
    @Test
    public void friendRemarksGoBackToGroupScreen() {
        ZhinengtuokeActivity host = open(ZhinengtuokeActivity.class, null);
        FavFriendFragment fav = (FavFriendFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fav.rootView.findViewById(R.id.label_check).performClick();
        fav.rootView.findViewById(R.id.label_check_tv).performClick();
        FriendRemarkActivity remark = open(FriendRemarkActivity.class, next(FriendRemarkActivity.class));

        permissions(false, false);
        click(remark, R.id.start_service_rtv);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        permissions(true, false);
        click(remark, R.id.start_service_rtv);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        permissions(true, true);
        AutoWechatAccessibilityService.openType = 0;
        click(remark, R.id.start_service_rtv);
        assertEquals(2, AutoWechatAccessibilityService.openType);
        assertEquals(2, AppPrefs.getInt(app, "sp_open_type"));
        assertEquals(AutoWechatAccessibilityService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Map<String, List<String>> labels = new LinkedHashMap<>();
        labels.put("客户", Arrays.asList("张三", "李四"));
        labels.put("同行", Arrays.asList("王五"));
        service.get().reportRemarks(labels);
        RecyclerView rv = remark.findViewById(R.id.remark_list_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("[\"客户\",\"同行\"]", AppPrefs.getString(app, "sp_remarklist"));
        ((CheckBox) row(rv, 0).findViewById(R.id.item_check_box)).setChecked(true);
        click(remark, R.id.sure_rtv);
        assertTrue(remark.isFinishing());
        assertEquals("客户", fav.labelCheckText.getText().toString());
        assertEquals(Arrays.asList("张三", "李四"), fav.labelList);
    }

    /** Job 2: a ticked remark stays ticked when its row is reused while the list scrolls. */
    @Test
    public void remarkTickSurvivesScrolling() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            labels.add("标签" + i);
        }
        AppPrefs.putString(app, "sp_remarklist", com.alibaba.fastjson.JSON.toJSONString(labels));
        FriendRemarkActivity remark = open(FriendRemarkActivity.class, null);
        RecyclerView rv = remark.findViewById(R.id.remark_list_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 200);
        ((CheckBox) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_check_box)).setChecked(true);
        for (int i = 0; i < 10; i++) {
            rv.scrollBy(0, 100);
        }
        assertTrue(remark.adapter.data.get(0).checked);
        assertEquals(1, remark.adapter.data.stream().filter(item -> item.checked).count());
    }

    /** Job 3: mass message to friends and to groups, moments likes: the settings reach the service. */
    @Test
    public void tasksReachTheService() {
        ZhinengtuokeActivity host = open(ZhinengtuokeActivity.class, null);
        FavFriendFragment fav = (FavFriendFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fav.messageEdit.setText("新品上市");
        fav.allIndexEdit.setText("5");
        fav.sendNumEdit.setText("30");
        permissions(false, true);
        fav.startButton.performClick();
        assertTrue(latestDialog().isShowing());
        assertTrue(service.get().stopped);
        permissions(true, false);
        fav.startButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(service.get().stopped);
        permissions(true, true);
        fav.startButton.performClick();
        assertEquals(AppPrefs.WECHAT_PACKAGE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(13, AutoWechatAccessibilityService.taskType);
        assertEquals("新品上市", AutoWechatAccessibilityService.sendMessage);
        assertEquals(30, AutoWechatAccessibilityService.sendNum);
        assertEquals(2, AutoWechatAccessibilityService.spaceTime);
        assertEquals(4, AutoWechatAccessibilityService.allIndex);
        assertEquals(0, AutoWechatAccessibilityService.selectGroupMode);
        assertFalse(service.get().stopped);

        click(host, R.id.tab_fav_group);
        FavGroupFragment group = (FavGroupFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        group.rootView.findViewById(R.id.part_check).performClick();
        group.partList.add("工作群");
        group.messageEdit.setText("大家好");
        group.spaceTimeEdit.setText("10");
        group.startButton.performClick();
        assertEquals(12, AutoWechatAccessibilityService.taskType);
        assertEquals(2, AutoWechatAccessibilityService.selectGroupMode);
        assertEquals(10, AutoWechatAccessibilityService.spaceTime);
        assertEquals(Arrays.asList("工作群"), AutoWechatAccessibilityService.partList);

        click(host, R.id.tab_friend_circle);
        View zan = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        zan.findViewById(R.id.start_rtv).performClick();
        assertEquals("点赞和评论请至少选择一个", ShadowToast.getTextOfLatestToast());
        zan.findViewById(R.id.zan_switch_btn).performClick();
        assertEquals(View.VISIBLE, zan.findViewById(R.id.zan_num_ll).getVisibility());
        zan.findViewById(R.id.zan_add_iv).performClick();
        ((EditText) zan.findViewById(R.id.comment_num_et)).setText("");
        ((EditText) zan.findViewById(R.id.comment_content_et)).setText("赞");
        ((EditText) zan.findViewById(R.id.filter_et)).setText("广告，代购");
        zan.findViewById(R.id.start_rtv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, AutoWechatAccessibilityService.taskType);
        assertEquals(11, AutoWechatAccessibilityService.currentMaxLike);
        assertEquals(0, AutoWechatAccessibilityService.currentMaxComment);
        assertEquals("赞", AutoWechatAccessibilityService.commentText);
        assertEquals(Arrays.asList("广告", "代购"), AutoWechatAccessibilityService.filterWords);
        AutoWechatAccessibilityService.taskType = 0;
        zan.findViewById(R.id.force_open_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, AutoWechatAccessibilityService.taskType);
        assertEquals(0, AutoWechatAccessibilityService.currentMaxComment);
        // a cleared count steps from 0
        ((EditText) zan.findViewById(R.id.zan_num_et)).setText("");
        zan.findViewById(R.id.zan_add_iv).performClick();
        assertEquals("1", ((EditText) zan.findViewById(R.id.zan_num_et)).getText().toString());
        ((EditText) zan.findViewById(R.id.zan_num_et)).setText("101");
        zan.findViewById(R.id.start_rtv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("有效范围为1-100", ShadowToast.getTextOfLatestToast());
    }
}
