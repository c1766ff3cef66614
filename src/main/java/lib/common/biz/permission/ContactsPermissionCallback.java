package lib.common.biz.permission;

import com.privevia.biz_base.ui.PermissionManageActivity;

/** Answer of the Contacts permission request for its permission-manager row. */
public class ContactsPermissionCallback extends PermissionItemCallback {
    public ContactsPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
