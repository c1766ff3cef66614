package lib.common.biz.permission;

import app.lib.common.permission.PermissionCallback;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Writes the answer of a permission request into its row of the permission manager and rebinds
 * the list, so the row shows granted or the request button again.
 */
public class PermissionItemCallback implements PermissionCallback {
    public final PermissionManageActivity.ListAdapter adapter;
    public final PermissionManageActivity.PermissionItem item;

    public PermissionItemCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onPermissionGranted() {
        item.granted = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionDenied() {
        item.granted = false;
        adapter.notifyDataSetChanged();
    }
}
