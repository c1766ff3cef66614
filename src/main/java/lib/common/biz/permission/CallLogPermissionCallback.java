package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the CallLog permission request for its permission-manager row. */
public class CallLogPermissionCallback extends PermissionItemCallback {
    public CallLogPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
