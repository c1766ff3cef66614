package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the PhoneState permission request for its permission-manager row. */
public class PhoneStatePermissionCallback extends PermissionItemCallback {
    public PhoneStatePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
