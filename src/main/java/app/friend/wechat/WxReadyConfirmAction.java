package app.friend.wechat;

import app.main.core.AppPrefs;
import app.main.core.dialog.ConfirmCallbacks;

import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

/**
 * Confirm callback for WxReadyAddActivity's accessibility prompt; it opens the system
 * accessibility settings.
 */
public final class WxReadyConfirmAction implements ConfirmCallbacks.ConfirmCallback {
    public final WxReadyAddActivity activity;

    public WxReadyConfirmAction(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onConfirm() {
        // Passes the activity's activity field as the argument.
        AppPrefs.goToAccessibilitySettings(this.activity.activity);
    }
}
