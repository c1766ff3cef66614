package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.fragment.FavFriendFragment;

/**
 * Cancel callback of FavFriendFragment's accessibility prompt; it shows the accessibility tip.
 */
public final class FavFriendZanAction implements AccessibilityDialog.CancelCallback {

    public final FavFriendFragment fragment;

    public FavFriendZanAction(FavFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(fragment.context);
    }
}
