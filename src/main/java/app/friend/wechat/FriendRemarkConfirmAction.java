/*
 * Keeps only the host FriendRemarkActivity, which is read when the confirm button fires.
 */
package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.activity.addfriend.FriendRemarkActivity;

/**
 * Confirm callback for FriendRemarkActivity's overlay-permission prompt; it opens the
 * overlay-permission settings.
 */
public final class FriendRemarkConfirmAction implements ConfirmCallbacks.ConfirmCallback {
    public final FriendRemarkActivity activity;

    public FriendRemarkConfirmAction(FriendRemarkActivity friendRemarkActivity) {
        this.activity = friendRemarkActivity;
    }

    @Override
    public final void onConfirm() {
        // The host's activity field is what AppPrefs.goToOverlaySettings receives, not the
        // FriendRemarkActivity wrapper.
        AppPrefs.goToOverlaySettings(this.activity.activity);
    }
}
