/*
 * Cancel handler for the AccessibilityDialog shown by BusReadyAddActivity; on cancel it passes the
 * host's activity field to AppPrefs.showAccessibilityTip and keeps no other state.
 */
package app.friend.bus;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.activity.busfriend.BusReadyAddActivity;

public final class BusReadyCancelAction implements AccessibilityDialog.CancelCallback {
    public final BusReadyAddActivity activity;

    public BusReadyCancelAction(BusReadyAddActivity busReadyAddActivity) {
        this.activity = busReadyAddActivity;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(this.activity.activity);
    }
}
