package com.privevia.biz_base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PermissionManageActivityTest {
    private PermissionManageActivity activity;

    @Before
    public void deviceHasStorage() {
        // Environment.isExternalStorageManager reads the first storage volume, as on a device.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    private TextView status(String key) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        for (int i = 0; i < activity.adapter.dataList.size(); i++) {
            if (activity.adapter.dataList.get(i).permissionKey.equals(key)) {
                return activity.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_permission_status);
            }
        }
        throw new AssertionError(key);
    }

    /** Taps the row's button and answers the system's question. */
    private void askAndAnswer(String key, boolean grant) {
        status(key).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The system's answer, the way the platform delivers it (this also ends the pending request).
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsShowStateAndUpdateWithTheAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(PermissionManageActivity.class).setup().get();
        assertEquals("已赋权", status("LOCATION").getText().toString());
        assertEquals("申请权限", status("CAMERA").getText().toString());

        askAndAnswer("CAMERA", true);
        assertEquals("已赋权", status("CAMERA").getText().toString());

        askAndAnswer("CONTACTS", false);
        assertEquals("申请权限", status("CONTACTS").getText().toString());
        askAndAnswer("CONTACTS", true);
        assertEquals("已赋权", status("CONTACTS").getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void overlayRowOpensTheSystemPage() {
        activity = Robolectric.buildActivity(PermissionManageActivity.class).setup().get();
        status("SYSTEM_OVERLAY_WINDOW").performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
