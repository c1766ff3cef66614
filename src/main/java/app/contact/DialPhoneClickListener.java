/*
 * Dialog button handler that closes the dialog and opens FfhActivity inside the app, passing the
 * number under the "extra_phone" extra, rather than handing it to the system dialer.
 */
package app.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.taltazo.hand_keyuan.ui.ffh.FfhActivity;

public final class DialPhoneClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String phone;

    public DialPhoneClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(context, FfhActivity.class);
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);
    }
}
