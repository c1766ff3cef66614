/*
 * Cancel handler for WxReadyAddActivity's AccessibilityDialog; it only passes the host's activity
 * field to AppPrefs.showAccessibilityTip when the dialog is cancelled.
 */
package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

public final class WxReadyCancelAction implements AccessibilityDialog.CancelCallback {
    public final WxReadyAddActivity activity;

    public WxReadyCancelAction(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(this.activity.activity);
    }
}
