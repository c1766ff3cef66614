package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the Camera permission request for its permission-manager row. */
public class CameraPermissionCallback extends PermissionItemCallback {
    public CameraPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
