package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.taltazo.hand_keyuan.ui.MobileSearchDetailActivity;

import app.contact.ContactUtils;

/** A tap on a row's number opens the dialer with it. */
public class PhoneClickListener implements View.OnClickListener {
    public final MobileSearchDetailActivity.ChooseOperatorAdapt adapter;
    public final String phone;

    public PhoneClickListener(MobileSearchDetailActivity.ChooseOperatorAdapt adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(phone)) {
            ContactUtils.dial(adapter.getContext(), phone);
        }
    }
}
