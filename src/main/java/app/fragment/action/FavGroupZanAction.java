package app.fragment.action;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;

import com.lib.accessibility.fragment.FavGroupFragment;

/**
 * Cancel callback of FavGroupFragment's accessibility prompt; it shows the accessibility tip.
 */
public final class FavGroupZanAction implements AccessibilityDialog.CancelCallback {

    public final FavGroupFragment fragment;

    public FavGroupZanAction(FavGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        AppPrefs.showAccessibilityTip(fragment.context);
    }
}
