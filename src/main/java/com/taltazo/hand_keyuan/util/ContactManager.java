package com.taltazo.hand_keyuan.util;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.privevia.assemble.cache.serializable.SerialCacheList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.contact.ContactBatchAddPermissionCallback;
import app.contact.ContactLoadTask;
import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;
import core.lib.base.util.ExecutorHolder;

/**
 * The device's contacts: loads the phone entries, adds contacts (name and numbers) to the contacts
 * provider, imports a list, and deletes by name. Each added contact's name starts with the prefix
 * set in the settings (prefs "contact"/"prifix"), and is kept in the SerialCacheList of Contact
 * that "clean up" removes again. The work runs off the main thread; callbacks arrive on it.
 * addContact(Context, name, phones) hands one contact to the contacts app instead.
 */
public class ContactManager {
    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    public static class Contact implements Serializable {
        public final String name;
        public final String[] phones;

        public Contact(String name, String[] phones) {
            this.name = name;
            this.phones = phones;
        }

        public Contact(String name, String phone) {
            this(name, new String[]{phone});
        }

        public String getName() {
            return name;
        }

        public String[] getPhones() {
            return phones;
        }
    }

    /** Receives the loaded contacts (see ContactLoadTask). */
    public interface ContactLoadCallback {
    }

    public interface ContactDeleteCallback {
        void onDeleteFinished();
    }

    public interface ContactImportCallback {
        void onFailure(String msg);

        void onSuccess();
    }

    /** The prefix set in the settings, put before each added name ("" when none). */
    public static String getPrefix() {
        return ToastUtil.getString("contact", "prifix", "");
    }

    /** Reads the device's phone entries on the background executor and hands them to the callback. */
    public void loadContacts(Context context, ContactLoadCallback callback) {
        ExecutorHolder.executor.execute(new ContactLoadTask(this, context, callback));
    }

    /** Opens the contacts app's "new contact" screen filled with the name and the first number. */
    public void addContact(Context context, String name, String phones) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        if (phones != null) {
            String[] numbers = phones.split(";");
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, numbers[0]);
            if (numbers.length > 1) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, numbers[1]);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Inserts a raw contact named prefix + name with the numbers as mobile numbers, and records it
     * in the list of contacts the app added. A failed insert is only logged.
     */
    public static void addContact(ContactManager manager, Activity activity, String name, String[] phones) {
        String fullName = getPrefix() + name;
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        appendInsert(ops, fullName, phones);
        try {
            activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        SerialCacheList.getInst(Contact.class).add(new Contact(fullName, phones));
    }

    private static void appendInsert(ArrayList<ContentProviderOperation> ops, String name, String[] phones) {
        int back = ops.size();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        for (String phone : phones) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
    }

    /**
     * Adds each contact (prefix before the name) once the contacts permission is granted; the
     * context is the asking activity.
     */
    public void importContacts(Context context, final List<Contact> contacts, final ContactImportCallback callback) {
        Activity activity = (Activity) context;
        PermissionUtil.requestPermissions(activity, new ContactBatchAddPermissionCallback(this, contacts, activity, callback),
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    /** Deletes every raw contact with this display name. */
    public void deleteContact(Activity activity, String name) {
        ContentResolver resolver = activity.getContentResolver();
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?", new String[]{name});
    }
}
