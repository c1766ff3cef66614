package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MobileSearchDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        MobileSearchTestSupport.login(true);
        // importing into the contacts asks for the contacts permission first
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
    }

    /** Two numbers checked on the results, then the menu: the operator list as the menu opens it. */
    private MobileSearchDetailActivity open() {
        MobileSearchDetaiNewActivity results = MobileSearchDetaiNewActivityTest.open();
        ((CheckBox) MobileSearchDetaiNewActivityTest.row(results, 0).findViewById(R.id.checkbox_select)).performClick();
        ((CheckBox) MobileSearchDetaiNewActivityTest.row(results, 1).findViewById(R.id.checkbox_select)).performClick();
        results.findViewById(R.id.iv_menu).performClick();
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(MobileSearchDetailActivity.class.getName(), intent.getComponent().getClassName());
        MobileSearchDetailActivity activity = Robolectric.buildActivity(MobileSearchDetailActivity.class, intent).setup().get();
        assertEquals("已选择2个", activity.chooseCountText.getText().toString());
        return activity;
    }

    private static void choose(MobileSearchDetailActivity activity, int action) {
        activity.findViewById(R.id.tv_confirm).performClick();
        AlertDialog chooser = (AlertDialog) MobileSearchTestSupport.latestDialog();
        shadowOf(chooser).clickOnItem(action);
    }

    @Test
    public void exportsTheSelectedNumbersToASpreadsheet() throws Exception {
        MobileSearchDetailActivity activity = open();
        choose(activity, 0);
        TestSupport.waitFor(() -> MobileSearchTestSupport.latestMessage().startsWith("文件已保存到："));
        String path = MobileSearchTestSupport.latestMessage().substring("文件已保存到：".length());
        String csv = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        assertEquals("\uFEFF\"联系人\",\"电话\"\r\n\"深圳 中国移动\",\"13800140000\"\r\n\"深圳 中国移动\",\"13800140001\"\r\n", csv);
    }

    @Test
    public void savesToContactsSendsSmsAndCopiesForWechat() {
        MobileSearchDetailActivity activity = open();
        choose(activity, 2);
        TestSupport.waitFor(() -> MobileSearchTestSupport.latestMessage().equals("成功导入通讯录：2个联系人！"));
        // one batch per contact (the last one is kept here): the raw contact, its name, its number
        assertEquals(3, shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());

        choose(activity, 1);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendSMSActivity.class.getName(), sms.getComponent().getClassName());
        List<?> phones = (List<?>) sms.getSerializableExtra("extra_list");
        assertEquals(2, phones.size());

        choose(activity, 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800140000\n13800140001\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("自动加微信", shadowOf((AlertDialog) MobileSearchTestSupport.latestDialog()).getTitle().toString());
    }

    @Test
    public void withNothingSelectedTheScreenSaysSo() {
        MobileSearchDetailActivity activity = open();
        activity.findViewById(R.id.tv_all_choose).performClick(); // all were checked: unchecks all
        assertEquals("已选择0个", activity.chooseCountText.getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先选择号码", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.operators.isEmpty());
    }
}
