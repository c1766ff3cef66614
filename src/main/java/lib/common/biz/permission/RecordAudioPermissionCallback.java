package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the RecordAudio permission request for its permission-manager row. */
public class RecordAudioPermissionCallback extends PermissionItemCallback {
    public RecordAudioPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
