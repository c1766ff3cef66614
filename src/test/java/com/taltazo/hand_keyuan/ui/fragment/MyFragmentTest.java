package com.taltazo.hand_keyuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.privevia.assemble.cache.serializable.SerialCacheList;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.feedback.FeedbackActivity;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.ui.ContactManagerActivity;
import com.taltazo.hand_keyuan.ui.OutImportActivity;
import com.taltazo.hand_keyuan.ui.PersonSettingActivity;
import com.taltazo.hand_keyuan.ui.RecordActivity;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.taltazo.hand_keyuan.ui.ffh.FfhActivity;
import com.taltazo.hand_keyuan.util.ContactManager;
import com.taltazo.hand_keyuan.util.FakeContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;
import app.user.UserMarketHelper;
import lib.core.util.net.url.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private AppCompatActivity host;
    private MyFragment fragment;
    private FakeContactsProvider contacts;

    @Before
    public void setUp() {
        TestSupport.server();
        contacts = FakeContactsProvider.register();
    }

    private void open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private Intent click(int id) {
        fragment.rootView.findViewById(id).performClick();
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestSeesVisitorAndEachRowAsksForLogin() {
        // a device with a number: login goes to the one-key auth page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13911112222");
        open();
        assertEquals("游客", fragment.userNameText.getText().toString());
        for (int id : new int[]{R.id.rl_user_txlgl, R.id.rl_user_txlqz, R.id.rl_user_qltxl, R.id.rl_user_yjfk, R.id.rl_ffh}) {
            Intent next = click(id);
            assertEquals(LoginAuthActivity.class.getName(), target(next));
        }
        // settings open for anyone
        assertEquals(PersonSettingActivity.class.getName(), target(click(R.id.iv_user_setting)));
    }

    @Test
    public void loggedInUserSeesNameAndVipStateAndRowsOpenTheirScreens() {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE)
                .edit().putString("ffh_enabled", "1").commit();
        UserDO user = TestSupport.login(5, "13800000005");
        open();
        assertEquals("13800000005", fragment.userNameText.getText().toString());
        assertEquals(R.drawable.vip_off, shadowOf(((ImageView) fragment.vipStatusImage).getDrawable()).getCreatedFromResId());

        user.nickname = "小王";
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        fragment.onResume();
        assertEquals("小王", fragment.userNameText.getText().toString());
        assertEquals(R.drawable.vip_on, shadowOf(fragment.vipStatusImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.profile_img_vip_on, shadowOf(fragment.vipBannerImage.getDrawable()).getCreatedFromResId());

        assertEquals(ContactManagerActivity.class.getName(), target(click(R.id.rl_user_txlgl)));
        assertEquals(RecordActivity.class.getName(), target(click(R.id.rl_record)));
        assertEquals(OutImportActivity.class.getName(), target(click(R.id.rl_out)));
        assertEquals(FeedbackActivity.class.getName(), target(click(R.id.rl_user_yjfk)));
        assertEquals(FfhActivity.class.getName(), target(click(R.id.rl_ffh)));
        assertEquals(VipCenterActivity.class.getName(), target(click(R.id.iv_vip_banner)));
    }

    @Test
    public void prefixFromTheRowGoesBeforeTheNextAddedContact() {
        TestSupport.login(6, "13800000006");
        open();
        fragment.rootView.findViewById(R.id.rl_user_txlqz).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText("客户-");
        confirm();
        assertEquals("客户-", ToastUtil.getString("contact", "prifix", ""));

        ContactManager.addContact(ContactManager.getInstance(), host, "张三", new String[]{"13900000001"});
        assertEquals(Arrays.asList("客户-张三"), contacts.allNames());
    }

    @Test
    public void cleanUpRemovesTheAddedContactsAfterPermissionIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        TestSupport.login(7, "13800000007");
        contacts.add("李四", "13700000001");
        open();
        // a kept contact without numbers does not stop the clean-up
        SerialCacheList.getInst(ContactManager.Contact.class).add(new ContactManager.Contact("无号码", (String[]) null));
        ContactManager.addContact(ContactManager.getInstance(), host, "王五", new String[]{"13900000002"});
        assertEquals(2, contacts.allNames().size());

        fragment.rootView.findViewById(R.id.rl_user_qltxl).performClick();
        confirm();
        assertEquals(Arrays.asList("李四"), contacts.allNames());
        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsTheRefusalAndRemovesNothing() {
        TestSupport.login(8, "13800000008");
        open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactManager.addContact(ContactManager.getInstance(), host, "赵六", new String[]{"13900000003"});
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);

        fragment.rootView.findViewById(R.id.rl_user_qltxl).performClick();
        confirm();
        Fragment asking = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionUtil.PermissionFragment) {
                asking = f;
            }
        }
        asking.onRequestPermissionsResult(1003, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有赋予读写联系人权限请, 无法删除联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("赵六"), contacts.allNames());
    }
}
