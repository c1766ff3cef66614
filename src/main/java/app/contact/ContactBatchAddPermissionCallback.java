/*
 * Adds a list of contacts to the device address book once the contacts permission is granted. The
 * inserts run on the shared background executor, one ContactManager.addContact call per contact.
 * The callback's onSuccess is posted to the UI thread only after the whole loop. A denied
 * permission shows a long toast and passes the same message to onFailure, so each permission
 * result reaches the callback once.
 */
package app.contact;

import android.app.Activity;

import com.taltazo.hand_keyuan.util.ContactManager;

import java.util.List;

import app.lib.util.ToastUtil;
import app.lib.common.permission.PermissionCallback;
import core.lib.base.util.ExecutorHolder;

public class ContactBatchAddPermissionCallback implements PermissionCallback {
    public final ContactManager manager;
    /**
     * Raw list whose elements are cast to ContactManager.Contact inside the task, so any other
     * element type throws ClassCastException on the background thread.
     */
    public final List list;
    public final Activity activity;
    public final ContactManager.ContactImportCallback callback;

    public ContactBatchAddPermissionCallback(ContactManager manager, List list, Activity activity, ContactManager.ContactImportCallback callback) {
        this.manager = manager;
        this.list = list;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (ContactManager.Contact entity : (List<ContactManager.Contact>) list) {
                    String name = entity.getName();
                    String[] phones = entity.getPhones();
                    // A null or empty number array skips the contact instead of adding it by name
                    // alone.
                    if (phones == null || phones.length <= 0) {
                        continue;
                    }
                    ContactManager.addContact(manager, activity, name, phones);
                }
                ExecutorHolder.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
        ExecutorHolder.executor.execute(task);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showLong("没有赋予读写联系人权限请, 无法批量添加");
        callback.onFailure("没有赋予读写联系人权限请, 无法批量添加");
    }
}
