package app.contact;

import android.app.Activity;

import com.taltazo.hand_keyuan.util.ContactManager;
import com.privevia.assemble.cache.serializable.SerialCacheList;

import java.util.List;

import app.lib.util.ToastUtil;
import app.lib.common.permission.PermissionCallback;

/**
 * Once permission is granted, deletes from the device, by name, the contacts saved in the serial
 * cache of ContactManager.Contact.
 */
public class ContactSyncTask implements PermissionCallback {
    public final ContactManager manager;
    public final Activity activity;

    public ContactSyncTask(ContactManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Runs on the caller's thread; the success message shows once the deletes have run.
        SerialCacheList<ContactManager.Contact> serial = SerialCacheList.getInst(ContactManager.Contact.class);
        List<ContactManager.Contact> contacts = serial.getList();
        for (ContactManager.Contact entity : contacts) {
            String[] phones = entity.getPhones();
            // A contact without numbers was never added (the batch add skips it).
            if (phones == null) {
                continue;
            }
            for (String phone : phones) {
                manager.deleteContact(activity, entity.getName());
            }
        }
        ToastUtil.showToast("清理成功！");
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showLong("没有赋予读写联系人权限请, 无法删除联系人");
    }
}
