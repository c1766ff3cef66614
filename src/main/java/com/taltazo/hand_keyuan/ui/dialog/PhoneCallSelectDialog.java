package com.taltazo.hand_keyuan.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.privevia.assemble.recyclerview.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.contact.ContactUtils;

/**
 * Lists phone numbers; a tap on one opens the dialer with it.
 */
public class PhoneCallSelectDialog {
    public interface OnPhoneSelectListener {
    }

    public final Activity activity;
    public List<String> phoneList = new ArrayList<>();
    public ListBaseAdapter adapter;
    public OnPhoneSelectListener listener;

    public PhoneCallSelectDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final String[] phones = phoneList.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setTitle("选择号码")
                .setItems(phones, (dialog, which) -> ContactUtils.dial(activity, phones[which]))
                .show();
    }
}
