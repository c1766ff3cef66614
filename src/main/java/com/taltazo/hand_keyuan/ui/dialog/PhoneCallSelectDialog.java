package com.taltazo.hand_keyuan.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.privevia.assemble.recyclerview.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.contact.CallPhoneClickListener;
import app.contact.DialPhoneClickListener;

/**
 * Lists phone numbers; a tapped one offers 普通拨打 (the dialer) and, when the config enables FFH,
 * 防封号拨打 (the FFH web dial).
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
                .setItems(phones, (dialog, which) -> {
                    AlertDialog.Builder choice = new AlertDialog.Builder(activity).setTitle(phones[which])
                            .setPositiveButton("普通拨打", new CallPhoneClickListener(activity, phones[which]));
                    if (AppConfig.isFfhEnabled()) {
                        choice.setNegativeButton("防封号拨打", new DialPhoneClickListener(activity, phones[which]));
                    }
                    choice.show();
                })
                .show();
    }
}
