/*
 * Deletes each contact in the list by display name through ContactManager.deleteContact, on
 * whatever thread runs this task. It then posts onDeleteFinished to the UI thread once every
 * delete call has returned.
 */
package app.contact;

import android.app.Activity;

import com.taltazo.hand_keyuan.util.ContactManager;

import java.util.List;

import core.lib.base.util.ExecutorHolder;

public class ContactBatchDeleteRunnable implements Runnable {
    public final ContactManager manager;
    public final List list;
    public final Activity activity;
    public final ContactManager.ContactDeleteCallback callback;

    public ContactBatchDeleteRunnable(ContactManager manager, List list, Activity activity, ContactManager.ContactDeleteCallback callback) {
        this.manager = manager;
        this.list = list;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (ContactManager.Contact entity : (List<ContactManager.Contact>) list) {
            // Deletion is keyed only by name, so two entries with the same name lead to two delete
            // calls for it.
            manager.deleteContact(activity, entity.getName());
        }
        ExecutorHolder.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onDeleteFinished();
            }
        });
    }
}
