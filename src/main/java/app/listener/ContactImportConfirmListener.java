package app.listener;

import android.content.DialogInterface;

import app.listener.dialog.ContactImportDialog;

/**
 * Links the dialog back to its ContactManagerClickListener parent; confirming deletes the
 * selected contacts (ContactImportClickListener).
 */
public class ContactImportConfirmListener implements ContactImportDialog.ContactImportDialogCallback {
    public final ContactManagerClickListener parent;
    public ContactImportConfirmListener(ContactManagerClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onConfirm(DialogInterface dialog, int which) {
        new ContactImportClickListener(this).onClick(dialog, which);
    }
}
