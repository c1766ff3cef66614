/*
 * Each click opens a new ContactImportDialog on the activity's context. Its callback keeps a link
 * back to this listener, so a confirmation can reach the activity.
 */
package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.ContactManagerActivity;

import app.listener.dialog.ContactImportDialog;

public class ContactManagerClickListener implements View.OnClickListener {
    public final ContactManagerActivity activity;
    public ContactManagerClickListener(ContactManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ContactImportDialog dialog = new ContactImportDialog(activity.context);
        dialog.callback = new ContactImportConfirmListener(this);
        dialog.show();
    }
}
