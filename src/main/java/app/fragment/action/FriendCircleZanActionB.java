package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.fragment.FriendCircleZanFragment;

/**
 * Cancel callback of FriendCircleZanFragment's accessibility prompt; it shows the accessibility tip.
 */
public final class FriendCircleZanActionB implements AccessibilityDialog.CancelCallback {

    public final FriendCircleZanFragment fragment;

    public FriendCircleZanActionB(FriendCircleZanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(fragment.context);
    }
}
