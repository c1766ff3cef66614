package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.fragment.FavGroupFragment;

/**
 * Confirm callback of FavGroupFragment's overlay-permission prompt; it opens the overlay settings.
 */
public final class FavGroupStopAction implements ConfirmCallbacks.ConfirmCallback {

    public final FavGroupFragment fragment;

    public FavGroupStopAction(FavGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        AppPrefs.goToOverlaySettings(fragment.context);
    }
}
