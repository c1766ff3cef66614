package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the MediaImages permission request for its permission-manager row. */
public class MediaImagesPermissionCallback extends PermissionItemCallback {
    public MediaImagesPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
