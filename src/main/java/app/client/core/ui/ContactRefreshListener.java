package app.client.core.ui;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.ContactManagerActivity;
import com.taltazo.hand_keyuan.util.ContactManager;

/**
 * Pull-to-refresh of the contact manager: reloads the device's contacts into the screen.
 */
public class ContactRefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final ContactManagerActivity activity;

    public ContactRefreshListener(ContactManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ContactManager.getInstance().loadContacts(activity, new LoadCallback(this));
    }

    @Override
    public void onLoadMore() {
    }

    /** Tells ContactLoadTask which screen gets the loaded contacts. */
    public static class LoadCallback implements ContactManager.ContactLoadCallback {
        public final ContactRefreshListener owner;

        public LoadCallback(ContactRefreshListener owner) {
            this.owner = owner;
        }
    }
}
