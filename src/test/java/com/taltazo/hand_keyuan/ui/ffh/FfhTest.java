package com.taltazo.hand_keyuan.ui.ffh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.FfhBindDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.contact.DialPhoneClickListener;
import app.user.UserMarketHelper;
import lib.app.core.account.UserSession;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FfhTest {
    private final StubServer server = TestSupport.server();

    @Before
    public void logIn() {
        UserDO user = new UserDO();
        user.id = 1;
        user.phone = "13900001111";
        UserMarketHelper.saveCurrentUser(user);
        server.table("ffh_binds").clear();
    }

    /** A bind the server keeps, stored in the session as the bind screen stores it. */
    private void bound(String username) {
        JSONObject row = new JSONObject();
        row.put("bind_id", "7");
        row.put("provider", "yuntuoke");
        row.put("username", username);
        server.table("ffh_binds").add(row);
        FfhBindDO bind = new FfhBindDO();
        bind.bind_id = "7";
        bind.provider = "yuntuoke";
        UserSession.saveAccount(username, bind);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bindThenPersonalScreenShowsTheAccount() {
        FfhBindAccountActivity bindScreen = Robolectric.buildActivity(FfhBindAccountActivity.class).setup().get();
        ((EditText) bindScreen.findViewById(R.id.et_username)).setText("ffh10086");
        bindScreen.findViewById(R.id.btn_bind).performClick();
        TestSupport.waitFor(bindScreen::isFinishing);
        JSONObject kept = server.table("ffh_binds").get(0);
        assertEquals("ffh10086", kept.getString("username"));
        assertEquals("13900001111", kept.getString("callee"));
        Intent next = shadowOf(bindScreen).getNextStartedActivity();
        assertEquals(FfhPersonalActivity.class.getName(), next.getComponent().getClassName());

        FfhPersonalActivity personal = Robolectric.buildActivity(FfhPersonalActivity.class, next).setup().get();
        TestSupport.waitFor(() -> !text(personal, R.id.tv_company).isEmpty());
        assertEquals("已绑定", text(personal, R.id.tv_bind_status));
        assertEquals("ffh10086", text(personal, R.id.tv_account));
        assertEquals("杭州客源科技有限公司", text(personal, R.id.tv_company_name));
        assertEquals("王晓明", text(personal, R.id.tv_name));
        assertEquals("2026-12-31", text(personal, R.id.tv_expire_date));
    }

    @Test
    public void unknownAccountIsRefused() {
        FfhBindAccountActivity bindScreen = Robolectric.buildActivity(FfhBindAccountActivity.class).setup().get();
        ((EditText) bindScreen.findViewById(R.id.et_username)).setText("nobody");
        bindScreen.findViewById(R.id.btn_bind).performClick();
        TestSupport.waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserSession.getAccount());
        assertTrue(server.table("ffh_binds").isEmpty());
    }

    @Test
    public void unbindAfterConfirming() {
        bound("ffh10086");
        FfhPersonalActivity personal = Robolectric.buildActivity(FfhPersonalActivity.class).setup().get();
        TestSupport.waitFor(() -> !text(personal, R.id.tv_company).isEmpty());
        personal.findViewById(R.id.rl_bind_status).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "未绑定".equals(text(personal, R.id.tv_bind_status)));
        assertTrue(server.table("ffh_binds").isEmpty());
        assertEquals("", UserSession.getAccount());
        assertEquals("", text(personal, R.id.tv_company));
        // Unbound, the row leads to the bind screen.
        personal.findViewById(R.id.rl_bind_status).performClick();
        assertEquals(FfhBindAccountActivity.class.getName(),
                shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberIsDialledThroughTheBoundAccountsLine() {
        bound("ffh10086");
        // Opened as the phone-choice dialog opens it.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AlertDialog choice = new AlertDialog.Builder(caller).create();
        choice.show();
        new DialPhoneClickListener(caller, "13800138000").onClick(choice, DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FfhActivity hub = Robolectric.buildActivity(FfhActivity.class, intent).setup().get();
        assertEquals("ffh10086", text(hub, R.id.tv_account));
        TestSupport.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:057128880001,13800138000"), dial.getData());
    }

    @Test
    public void dialWithoutBindOpensBindScreenAndServerRefusesUnboundAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FfhActivity.class);
        intent.putExtra("extra_phone", "13800138000");
        FfhActivity hub = Robolectric.buildActivity(FfhActivity.class, intent).setup().get();
        assertEquals("未绑定", text(hub, R.id.tv_account));
        assertEquals(FfhBindAccountActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Stored here but no longer bound at the server.
        UserSession.saveAccount("ffh20001", new FfhBindDO());
        FfhActivity again = Robolectric.buildActivity(FfhActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "账号未绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void simRowShowsSimInfoAndClearEmptiesCallLog() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperatorName("中国移动");
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setSimCountryIso("cn");
        shadowOf(tm).setLine1Number("13900001111");
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, new ContentValues());
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, new ContentValues());

        FfhPersonalActivity personal = Robolectric.buildActivity(FfhPersonalActivity.class).setup().get();
        personal.findViewById(R.id.rl_sim).performClick();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("中国移动") && message.contains("46000")
                && message.contains("cn") && message.contains("13900001111"));

        personal.findViewById(R.id.rl_clear_call_record).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, count(app));
        personal.findViewById(R.id.rl_clear_call_record).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(app));
        assertEquals("已清除2条通话记录", ShadowToast.getTextOfLatestToast());
    }

    private static int count(Context app) {
        try (Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The device's call log, in memory. */
    public static class CallLogProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls._ID});
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int n = rows.size();
            rows.clear();
            return n;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
