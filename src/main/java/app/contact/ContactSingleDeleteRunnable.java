/*
 * Deletes one contact by its display name on the thread running this task, then posts
 * onDeleteFinished to the UI thread. The callback must be non-null, since it is called without a
 * check, and it fires only after deleteContact returns.
 */
package app.contact;

import android.app.Activity;

import com.taltazo.hand_keyuan.util.ContactManager;

import core.lib.base.util.ExecutorHolder;

public class ContactSingleDeleteRunnable implements Runnable {
    public final ContactManager manager;
    public final Activity activity;
    public final ContactManager.Contact contact;
    public final ContactManager.ContactDeleteCallback callback;

    public ContactSingleDeleteRunnable(ContactManager manager, Activity activity, ContactManager.Contact contact, ContactManager.ContactDeleteCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.contact = contact;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.deleteContact(activity, contact.getName());
        ExecutorHolder.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onDeleteFinished();
            }
        });
    }
}
