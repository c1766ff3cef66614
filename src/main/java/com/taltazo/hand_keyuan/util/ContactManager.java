package com.taltazo.hand_keyuan.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.lib.common.thread.MainThreadExecutor;

/**
 * The device's contacts: adds contacts (name and numbers) to the contacts provider. The work runs
 * off the main thread; callbacks arrive on it. addContact hands one contact to the contacts app.
 */
public class ContactManager {
    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    public static class Contact {
        public final String name;
        public final String[] phones;

        public Contact(String name, String[] phones) {
            this.name = name;
            this.phones = phones;
        }

        public String getName() {
            return name;
        }
    }

    public interface ContactImportCallback {
        void onFailure(String msg);

        void onSuccess();
    }

    /** Adds each contact as a new raw contact with its display name and mobile numbers. */
    public void importContacts(Context context, final List<Contact> contacts, final ContactImportCallback callback) {
        final ContentResolver resolver = context.getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        MainThreadExecutor.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                    for (Contact contact : contacts) {
                        int back = ops.size();
                        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                                .build());
                        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
                                .build());
                        for (String phone : contact.phones) {
                            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                                    .build());
                        }
                    }
                    resolver.applyBatch(ContactsContract.AUTHORITY, ops);
                    main.post(callback::onSuccess);
                } catch (Exception e) {
                    final String msg = "导入通讯录失败：" + e.getMessage();
                    main.post(() -> callback.onFailure(msg));
                }
            }
        });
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
}
