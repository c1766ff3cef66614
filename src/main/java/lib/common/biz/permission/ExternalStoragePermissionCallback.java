package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the ExternalStorage permission request for its permission-manager row. */
public class ExternalStoragePermissionCallback extends PermissionItemCallback {
    public ExternalStoragePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
