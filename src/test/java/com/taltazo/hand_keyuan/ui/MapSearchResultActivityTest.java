package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.GaodeParamDO;
import com.taltazo.hand_keyuan.ui.ffh.FfhActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import lib.core.util.net.url.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class MapSearchResultActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // importing into the contacts asks for the contacts permission first
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
    }

    /** Started as MapSearchNewActivity starts it: 火锅 in 天河区. */
    static MapSearchResultActivity open(boolean onlyPhone) {
        GaodeParamDO param = new GaodeParamDO();
        param.keyword = "火锅";
        param.type = "";
        param.citycode = "440106";
        param.isOnlySearchPhone = onlyPhone;
        param.pname = "广东省";
        param.cityname = "广州市";
        param.adname = "天河区";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSearchResultActivity.class).putExtra("extra_param", param);
        MapSearchResultActivity activity = Robolectric.buildActivity(MapSearchResultActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.listAdapter.getDataSize() > 0);
        return activity;
    }

    static View row(MapSearchResultActivity activity, int position) {
        return MapSearchTestSupport.row(activity.refreshRecyclerView.recyclerView, position);
    }

    private static void chooseAction(MapSearchResultActivity activity, int action) {
        activity.findViewById(R.id.iv_menu).performClick();
        AlertDialog chooser = (AlertDialog) MapSearchTestSupport.latestDialog();
        shadowOf(chooser).clickOnItem(action);
    }

    @Test
    public void vipOpensDetailCallsAndRunsBulkActionsOnTheSelection() throws Exception {
        MapSearchTestSupport.login(true);
        MapSearchResultActivity activity = open(false);
        assertEquals("13800200001", ((TextView) row(activity, 0).findViewById(R.id.tv_phone)).getText().toString());

        // detail and call
        row(activity, 2).performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        MapSearchDetailActivity detail = Robolectric.buildActivity(MapSearchDetailActivity.class, detailIntent).setup().get();
        assertEquals("老码头火锅(天河3店)", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("020-37770003;13900200003", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("广东省广州市天河区天河路3号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE)
                .edit().putString("ffh_enabled", "1").commit();
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            detail.findViewById(R.id.tv_call).performClick();
            shadowOf((AlertDialog) MapSearchTestSupport.latestDialog()).clickOnItem(1);
            ((AlertDialog) MapSearchTestSupport.latestDialog()).getButton(button).performClick();
            MapSearchTestSupport.latestDialog();
        }
        Intent ffh = shadowOf(detail).getNextStartedActivity(); // 防封号拨打 (the latest)
        assertEquals(FfhActivity.class.getName(), ffh.getComponent().getClassName());
        assertEquals("13900200003", ffh.getStringExtra("extra_phone"));
        assertEquals("tel:13900200003", shadowOf(detail).getNextStartedActivity().getDataString()); // 普通拨打

        ((CheckBox) row(activity, 0).findViewById(R.id.checkbox_select)).performClick();
        ((CheckBox) row(activity, 2).findViewById(R.id.checkbox_select)).performClick();
        assertEquals("全选(2)", activity.selectAllCheckBox.getText().toString());

        chooseAction(activity, 0); // Excel
        TestSupport.waitFor(() -> MapSearchTestSupport.latestMessage().startsWith("文件已保存到："));
        String path = MapSearchTestSupport.latestMessage().substring("文件已保存到：".length());
        assertTrue(path.contains("地图数据_火锅_广东省_广州市_天河区_"));
        String[] lines = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).split("\r\n");
        assertEquals("\uFEFF\"名称\",\"电话\",\"地址\",\"类型\",\"位置\",\"省\",\"市\",\"区/县\",\"图片\"", lines[0]);
        assertEquals(3, lines.length);
        assertTrue(lines[2].startsWith("\"老码头火锅(天河3店)\",\"020-37770003;13900200003\",\"天河路3号\""));

        chooseAction(activity, 2); // contacts
        TestSupport.waitFor(() -> MapSearchTestSupport.latestMessage().equals("成功导入通讯录：2个联系人！"));
        // one batch per place (the last one is kept here): raw contact + name + 2 numbers of the second
        assertEquals(4, shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());

        chooseAction(activity, 1); // group SMS: the landline before a mobile number is left out
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendSMSActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) sms.getSerializableExtra("extra_list")).size());

        chooseAction(activity, 4); // copy for WeChat
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800200001\n13900200003\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("号码已复制！跳转后，请点击 【手机号加人】->【手动导入】粘贴即可！", MapSearchTestSupport.latestMessage());
    }

    @Test
    public void nonVipSeesMaskedNumbersAndIsOfferedVip() {
        MapSearchTestSupport.login(false);
        MapSearchResultActivity activity = open(false);
        assertEquals("非会员仅展示部分数据", activity.countText.getText().toString());
        assertEquals("138****0001", ((TextView) row(activity, 0).findViewById(R.id.tv_phone)).getText().toString());
        row(activity, 0).performClick();
        AlertDialog offer = (AlertDialog) MapSearchTestSupport.latestDialog();
        assertEquals("开通会员", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapSearchTestSupport.latestDialog();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the bulk actions make the same offer
        chooseAction(activity, 0);
        assertEquals("开通会员", ((AlertDialog) MapSearchTestSupport.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void phoneOnlyKeepsMobileNumbersAndAddCustomerSavesOne() {
        MapSearchTestSupport.login(true);
        MapSearchResultActivity activity = open(true);
        // places 1-10: 5 and 10 have a landline only, 7 no number; 3, 6 and 9 keep their mobile
        assertEquals(7, activity.listAdapter.getDataSize());
        assertEquals("13900200003;", activity.listAdapter.dataList.get(2).tel);
        row(activity, 2).findViewById(R.id.tv_add_customer).performClick();
        TestSupport.waitFor(() -> "已添加到通讯录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
