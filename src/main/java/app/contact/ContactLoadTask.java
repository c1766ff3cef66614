/*
 * Reads every phone row from the contacts provider, sorted by the locale-aware sort key, into a
 * list of name and number pairs. It then hands that list to the contact manager screen on the UI
 * thread. The screen is reached by casting the callback to ContactRefreshListener.LoadCallback and
 * following its owner to the activity. That activity's contacts field, loading dialog, list
 * footer, adapters and select-all label are all updated there.
 */
package app.contact;

import app.client.core.ui.ContactRefreshListener;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.ContactManagerActivity;
import com.taltazo.hand_keyuan.util.ContactManager;

import java.util.ArrayList;

import lib.kit.app.util.AppUtils;
import core.lib.base.util.ExecutorHolder;

public class ContactLoadTask implements Runnable {
    public final ContactManager manager;
    public final Context context;
    public final ContactManager.ContactLoadCallback callback;

    public ContactLoadTask(ContactManager manager, Context context, ContactManager.ContactLoadCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The query runs on the thread running this task (the background executor); only the UI
        // update is posted to the UI thread.
        final ArrayList<ContactManager.Contact> data = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Columns are read by position below, so reordering this array changes which values become
        // the name (index 1) and the number (index 2).
        String[] projection = {"contact_id", "display_name", "data1", "sort_key"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // One Contact per phone row, so a person with two numbers yields two entries with the
            // same name.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String name = cursor.getString(1);
                String phone = cursor.getString(2).trim();
                data.add(new ContactManager.Contact(name, phone));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        ExecutorHolder.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null callback every UI update is skipped and the loaded list is dropped.
                if (callback != null) {
                    ContactRefreshListener.LoadCallback loadCallback = (ContactRefreshListener.LoadCallback) callback;
                    ContactManagerActivity activity = loadCallback.owner.activity;
                    activity.contacts = data;
                    activity.loadingDialog.dismiss();
                    loadCallback.owner.activity.recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
                    loadCallback.owner.activity.recyclerView.refreshComplete();
                    loadCallback.owner.activity.recyclerView.adapter.notifyDataSetChanged();
                    loadCallback.owner.activity.contactAdapter.refreshItems(data);
                    // The label becomes 全选(n), with n the adapter's selected count after
                    // refreshItems, e.g. 全选(0) when nothing is selected.
                    loadCallback.owner.activity.selectAllText.setText(AppUtils.newBuilder("全选(")
                            .append(loadCallback.owner.activity.contactAdapter.getSelectedList().size()).append(")").toString());
                }
            }
        });
    }
}
