package app.user.sync;

import android.content.Context;

/**
 * The screen a user refresh belongs to: UserSyncCallback starts login again from its context when
 * the account was signed in elsewhere (code 7).
 */
public interface SyncTarget {
    Context getContext();
}
