package com.taltazo.hand_keyuan.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The device's contacts provider for tests: raw contacts with a display name and phone rows;
 * inserts (also through applyBatch), the phone query, and delete of raw contacts by display name.
 */
public class FakeContactsProvider extends ContentProvider {
    public final Map<Long, String> names = new TreeMap<>();
    public final List<Object[]> phones = new ArrayList<>(); // {rawId, number}
    private long nextId = 1;
    /** The thread the last phone query ran on. */
    public volatile Thread queryThread;

    public static FakeContactsProvider register() {
        return Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact as the contacts app would. */
    public synchronized void add(String name, String phone) {
        long id = nextId++;
        names.put(id, name);
        phones.add(new Object[]{id, phone});
    }

    public synchronized List<String> allNames() {
        return new ArrayList<>(names.values());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = uri.getPath();
        if (path.startsWith("/raw_contacts")) {
            long id = nextId++;
            names.put(id, null);
            return ContentUris.withAppendedId(uri, id);
        }
        long raw = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
        String mime = values.getAsString(ContactsContract.Data.MIMETYPE);
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
            names.put(raw, values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mime)) {
            phones.add(new Object[]{raw, values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)});
        }
        return ContentUris.withAppendedId(uri, phones.size());
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        queryThread = Thread.currentThread();
        MatrixCursor cursor = new MatrixCursor(projection);
        List<Object[]> rows = new ArrayList<>(phones);
        rows.sort((a, b) -> String.valueOf(names.get((Long) a[0])).compareTo(String.valueOf(names.get((Long) b[0]))));
        for (Object[] row : rows) {
            String name = names.get((Long) row[0]);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String col = projection[i];
                values[i] = "contact_id".equals(col) ? row[0] : "data1".equals(col) ? row[1] : name;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (Iterator<Map.Entry<Long, String>> it = names.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, String> e = it.next();
            if (args[0].equals(e.getValue())) {
                it.remove();
                phones.removeIf(p -> p[0].equals(e.getKey()));
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
