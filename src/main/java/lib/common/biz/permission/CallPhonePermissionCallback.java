package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the CallPhone permission request for its permission-manager row. */
public class CallPhonePermissionCallback extends PermissionItemCallback {
    public CallPhonePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
