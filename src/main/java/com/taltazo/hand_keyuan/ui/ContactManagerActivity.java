package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.util.ContactManager;

import java.util.ArrayList;
import java.util.List;

import app.client.core.ui.ContactRefreshListener;
import app.listener.ContactManagerClickListener;
import lib.core.common.loading.LoadingDialog;
import lib.common.biz.permission.BackClickListener;

/**
 * Contact manager: lists the device's contacts (one row per number), select rows or all, delete
 * the selected after confirming, pull to refresh.
 */
public class ContactManagerActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;
    public ArrayList<ContactManager.Contact> contacts = new ArrayList<>();
    public RefreshNewRecyclerView recyclerView;
    public ContactAdapter contactAdapter;
    public TextView selectAllText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_manager);
        context = this;
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        contactAdapter = new ContactAdapter(this);
        recyclerView.setup(contactAdapter, null);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnRefreshListener(new ContactRefreshListener(this));
        selectAllText = findViewById(R.id.tv_select_all);
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactAdapter.selectAll(contactAdapter.getSelectedList().size() < contacts.size());
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new ContactManagerClickListener(this));
        reloadContacts(this);
    }

    /** Shows the loading dialog and reads the device's contacts again. */
    public static void reloadContacts(ContactManagerActivity activity) {
        activity.loadingDialog.show();
        new ContactRefreshListener(activity).onRefresh();
    }

    void updateSelectAllText() {
        selectAllText.setText("全选(" + contactAdapter.getSelectedList().size() + ")");
    }

    /** Rows of name and number with a check box; a tap toggles the row. */
    public static class ContactAdapter extends RefreshNewRecyclerView.RefreshListAdapter<ContactManager.Contact> {
        final ContactManagerActivity activity;
        final ArrayList<ContactManager.Contact> selected = new ArrayList<>();

        public ContactAdapter(ContactManagerActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact;
        }

        /** Shows these contacts; the selection starts empty. */
        public void refreshItems(List<ContactManager.Contact> items) {
            selected.clear();
            setDataList(items);
        }

        public ArrayList<ContactManager.Contact> getSelectedList() {
            return selected;
        }

        void selectAll(boolean all) {
            selected.clear();
            if (all) {
                selected.addAll(dataList);
            }
            notifyDataSetChanged();
            activity.updateSelectAllText();
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final ContactManager.Contact contact = dataList.get(position);
            ((TextView) holder.getView(R.id.tv_contact_name)).setText(contact.getName());
            ((TextView) holder.getView(R.id.tv_contact_phone)).setText(contact.getPhones()[0]);
            ((CheckBox) holder.getView(R.id.cb_contact)).setChecked(selected.contains(contact));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(contact)) {
                        selected.add(contact);
                    }
                    notifyDataSetChanged();
                    activity.updateSelectAllText();
                }
            });
        }
    }
}
