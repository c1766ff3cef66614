/*
 * Stores only the host WxReadyAddActivity, which is read when the confirm button fires.
 */
package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

/**
 * Confirm callback for WxReadyAddActivity's overlay-permission prompt; it opens the
 * overlay-permission settings.
 */
public final class WxReadyConfirmAction implements ConfirmCallbacks.ConfirmCallback {
    public final WxReadyAddActivity activity;

    public WxReadyConfirmAction(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onConfirm() {
        // AppPrefs.goToOverlaySettings gets the host's activity field rather than the
        // WxReadyAddActivity itself.
        AppPrefs.goToOverlaySettings(this.activity.activity);
    }
}
