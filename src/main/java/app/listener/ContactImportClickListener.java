/*
 * Runs the confirmed batch delete from the contact manager screen, which it reaches through the
 * confirm listener's parent. It closes the confirm dialog, shows the screen's loading dialog, and
 * hands the adapter's selected contacts to a ContactBatchDeleteRunnable on the shared executor.
 * When the delete callback fires, the loading dialog closes, a success toast appears and the
 * contact list is reloaded.
 */
package app.listener;

import android.content.DialogInterface;

import com.taltazo.hand_keyuan.ui.ContactManagerActivity;
import com.taltazo.hand_keyuan.util.ContactManager;

import app.lib.util.ToastUtil;
import core.lib.base.util.ExecutorHolder;
import app.contact.ContactBatchDeleteRunnable;

public class ContactImportClickListener implements DialogInterface.OnClickListener {
    public final ContactImportConfirmListener listener;
    public ContactImportClickListener(ContactImportConfirmListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog closes first, so only the loading dialog is visible while the delete
        // runs.
        dialog.dismiss();
        listener.parent.activity.loadingDialog.show();
        // The selected contacts are read now, at click time. The loading dialog stays up until
        // onDeleteFinished.
        ExecutorHolder.executor.execute(
                new ContactBatchDeleteRunnable(ContactManager.getInstance(),
                        listener.parent.activity.contactAdapter.getSelectedList(),
                        listener.parent.activity,
                        new ContactManager.ContactDeleteCallback(){
                    @Override
                    public void onDeleteFinished() {
                        listener.parent.activity.loadingDialog.dismiss();
                        ToastUtil.showToast("操作成功");
                        ContactManagerActivity.reloadContacts(listener.parent.activity);
                    }
                }));
    }
}
