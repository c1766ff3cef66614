package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.fragment.FriendCircleZanFragment;

/**
 * Confirm callback of FriendCircleZanFragment's overlay-permission prompt; it opens the overlay settings.
 */
public final class FriendCircleStopAction implements ConfirmCallbacks.ConfirmCallback {

    public final FriendCircleZanFragment fragment;

    public FriendCircleStopAction(FriendCircleZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        AppPrefs.goToOverlaySettings(fragment.context);
    }
}
