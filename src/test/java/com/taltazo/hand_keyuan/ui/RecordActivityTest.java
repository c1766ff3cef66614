package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import lib.core.common.loading.LoadingDialog;
import stub.server.ExportEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private static RecordActivity open() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, new Intent()).setup().get();
        return activity;
    }

    private static View row(RecordActivity activity, int i) {
        activity.refreshView.recyclerView.measure(0, 0);
        activity.refreshView.recyclerView.layout(0, 0, 480, 1600);
        return activity.refreshView.recyclerView.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exportsAreListedNewestFirstDownloadedAndLinked() throws Exception {
        StubServer stub = TestSupport.server();
        TestSupport.login(61, "13800000061");
        List<List<String>> rows = Arrays.asList(Arrays.asList("名称", "电话"), Arrays.asList("甲公司", "13900000001"));
        ExportEndpoints.recordExport(stub, "61", "地图数据_深圳", rows);
        String url = ExportEndpoints.recordExport(stub, "61", "企业数据_广州", rows).getString("file_url");

        RecordActivity activity = open();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 2);
        View first = row(activity, 0);
        assertEquals("企业数据_广州", text(first, R.id.tv_title));
        assertEquals("1", text(first, R.id.tv_export_num));
        assertEquals("完成", text(first, R.id.tv_status));
        assertEquals("地图数据_深圳", text(row(activity, 1), R.id.tv_title));

        first.findViewById(R.id.iv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("正在下载中：100%", progress.messageView.getText().toString());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File file = new File(view.getData().getPath());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("甲公司,13900000001"));

        row(activity, 0).findViewById(R.id.iv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void runningExportShowsNoDownloadAndGuestIsAskedToLogIn() {
        TestSupport.server();
        RecordActivity guest = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, guest.adapter.getDataSize());

        TestSupport.login(1, "13800000001");
        RecordActivity activity = open();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 2);
        View running = row(activity, 0);
        assertEquals("执行中", text(running, R.id.tv_status));
        assertEquals(View.GONE, running.findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, running.findViewById(R.id.tv_export_num).getVisibility());
        assertEquals("完成", text(row(activity, 1), R.id.tv_status));
    }
}
