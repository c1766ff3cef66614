package app.listener;

import app.listener.dialog.ContactImportDialog;

/**
 * Links the dialog back to its ContactManagerClickListener parent.
 */
public class ContactImportConfirmListener implements ContactImportDialog.ContactImportDialogCallback {
    public final ContactManagerClickListener parent;
    public ContactImportConfirmListener(ContactManagerClickListener parent){
        this.parent = parent;
    }
}
