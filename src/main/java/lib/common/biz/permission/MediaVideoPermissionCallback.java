package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the MediaVideo permission request for its permission-manager row. */
public class MediaVideoPermissionCallback extends PermissionItemCallback {
    public MediaVideoPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
