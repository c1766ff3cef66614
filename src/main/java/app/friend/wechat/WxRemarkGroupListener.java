/*
 * Shows the custom remark input and its preset radio group only while the wx_remark3_group option
 * is checked; picking any other option hides both.
 */
package app.friend.wechat;

import android.view.View;
import android.widget.RadioGroup;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

public final class WxRemarkGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final WxReadyAddActivity activity;

    public WxRemarkGroupListener(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.wx_remark3_group) {
            this.activity.customRemarkEt.setVisibility(View.VISIBLE);
            this.activity.customRemarkGroup.setVisibility(View.VISIBLE);
            return;
        }
        // GONE, not INVISIBLE, so the hidden views also give up their layout space.
        this.activity.customRemarkEt.setVisibility(View.GONE);
        this.activity.customRemarkGroup.setVisibility(View.GONE);
    }
}
