package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.user.UserMarketHelper;

@RunWith(RobolectricTestRunner.class)
public class OutImportActivityTest {

    /** The device's contacts provider: keeps what is inserted. */
    public static class ContactsProvider extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static OutImportActivity open(boolean vip) {
        UserDO user = TestSupport.login(62, "13800000062");
        user.vip = vip ? 1 : 0; // test code only: a paid member
        UserMarketHelper.saveCurrentUser(user);
        return Robolectric.buildActivity(OutImportActivity.class, new Intent()).setup().get();
    }

    private static void parse(OutImportActivity activity, String text) {
        activity.inputEdit.setText(text);
        activity.praseButton.performClick();
    }

    @Test
    public void pastedTextIsParsedIntoRowsAndEmptyTextRefused() {
        OutImportActivity activity = open(false);
        parse(activity, "");
        assertEquals("粘贴内容不能为空", ShadowToast.getTextOfLatestToast());

        parse(activity, "张三 13800000001\n李四 13900000002\n备注 无");
        assertEquals(2, activity.adapter.dataList.size());
        assertEquals("李四", activity.adapter.dataList.get(1).name);
        assertTrue(activity.countText.getText().toString().contains("2"));

        parse(activity, "王总手机13700000003，座机0755-26668888，旧号8613600000004");
        assertEquals(3, activity.adapter.dataList.size());
        assertEquals("-", activity.adapter.dataList.get(0).name);
        assertEquals("0755-26668888", activity.adapter.dataList.get(1).phone);
        assertEquals("8613600000004", activity.adapter.dataList.get(2).phone);
    }

    @Test
    public void nonVipIsAskedToBuyVip() {
        OutImportActivity activity = open(false);
        parse(activity, "张三 13800000001\n李四 13900000002");
        activity.findViewById(R.id.message_rtv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipSendsSmsImportsContactsAndCopiesNumbersForWechat() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // importing into the contacts asks for the contacts permission first
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        ContactsProvider.rows.clear();
        OutImportActivity activity = open(true);
        parse(activity, "13800000001 0755-26668888 13900000002");

        activity.findViewById(R.id.message_rtv).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendSMSActivity.class.getName(), sms.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SendSMSActivity.PhoneEntity> list = (List<SendSMSActivity.PhoneEntity>) sms.getSerializableExtra("extra_list");
        assertEquals(2, list.size());
        assertEquals("13900000002", list.get(1).phone);

        activity.findViewById(R.id.maillist_rtv).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("3个联系人"));
        int numbers = 0;
        for (ContentValues row : ContactsProvider.rows) {
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                numbers++;
            }
        }
        assertEquals(3, numbers);

        activity.findViewById(R.id.wchat_rtv).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000001\n13900000002\n", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("自动加微信", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
