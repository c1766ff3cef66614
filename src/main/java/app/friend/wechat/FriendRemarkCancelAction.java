/*
 * Cancel handler for FriendRemarkActivity's AccessibilityDialog; when the dialog is cancelled it
 * hands the host's activity field to AppPrefs.showAccessibilityTip.
 */
package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.activity.addfriend.FriendRemarkActivity;

public final class FriendRemarkCancelAction implements AccessibilityDialog.CancelCallback {
    public final FriendRemarkActivity activity;

    public FriendRemarkCancelAction(FriendRemarkActivity friendRemarkActivity) {
        this.activity = friendRemarkActivity;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(this.activity.activity);
    }
}
