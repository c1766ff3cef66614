/*
 * Copies a checkbox's checked state into its ContactItem, so the item's checked flag, not the
 * view, records the selection. Nothing else is refreshed when it changes.
 */
package app.friend.wechat;

import android.widget.CompoundButton;

import com.lib.accessibility.activity.addfriend.FriendRemarkActivity;
import app.main.core.model.ContactItem;

public class FriendRemarkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactItem state;

    public FriendRemarkCheckListener(FriendRemarkActivity.RemarkAdapter rAdapter, ContactItem state) {
        this.state = state;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        state.checked = isChecked;
    }
}
