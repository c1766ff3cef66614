/*
 * When WxReadyAddActivity's AccessibilityDialog is cancelled, forwards the host's activity field
 * to AppPrefs.showAccessibilityTip; it stores nothing but the host.
 */
package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

public final class WxReadyCancelTask implements AccessibilityDialog.CancelCallback {
    public final WxReadyAddActivity activity;

    public WxReadyCancelTask(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(this.activity.activity);
    }
}
