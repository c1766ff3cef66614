/*
 * Holds only the host BusReadyAddActivity, which is read when the dialog's confirm button fires.
 */
package app.friend.bus;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.activity.busfriend.BusReadyAddActivity;

/**
 * Confirm callback for BusReadyAddActivity's overlay-permission prompt; it opens the
 * overlay-permission settings.
 */
public final class BusReadyConfirmAction implements ConfirmCallbacks.ConfirmCallback {
    public final BusReadyAddActivity activity;

    public BusReadyConfirmAction(BusReadyAddActivity busReadyAddActivity) {
        this.activity = busReadyAddActivity;
    }

    @Override
    public final void onConfirm() {
        // Passes the host's activity field, not the BusReadyAddActivity object itself, to
        // AppPrefs.goToOverlaySettings.
        AppPrefs.goToOverlaySettings(this.activity.activity);
    }
}
