/*
 * Dialog button handler that closes the dialog and then opens the system dialer prefilled with the
 * stored number through ContactUtils.dial; the call itself is left to the user.
 */
package app.contact;

import android.content.Context;
import android.content.DialogInterface;

public final class CallPhoneClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String phone;

    public CallPhoneClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactUtils.dial(context, phone);
    }

}
