package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the MediaAudio permission request for its permission-manager row. */
public class MediaAudioPermissionCallback extends PermissionItemCallback {
    public MediaAudioPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
