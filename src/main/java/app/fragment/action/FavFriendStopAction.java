package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.fragment.FavFriendFragment;

/**
 * Confirm callback of FavFriendFragment's overlay-permission prompt; it opens the overlay settings.
 */
public final class FavFriendStopAction implements ConfirmCallbacks.ConfirmCallback {

    public final FavFriendFragment fragment;

    public FavFriendStopAction(FavFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        AppPrefs.goToOverlaySettings(fragment.context);
    }
}
