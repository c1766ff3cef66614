/*
 * Fills BusReadyAddActivity's remark field with a preset greeting when one of five remark buttons
 * in an XRadioGroup is chosen. Each branch replaces the whole text rather than appending to it. It
 * then moves the cursor to the end, so further typing extends the preset.
 */
package app.friend.bus;

import lib.kit.app.util.AppUtils;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.busfriend.BusReadyAddActivity;
import com.lib.accessibility.view.XRadioGroup;

import java.util.Objects;

public final class BusRemarkChoiceListener implements XRadioGroup.OnCheckedChangeListener {
    public final BusReadyAddActivity activity;

    public BusRemarkChoiceListener(BusReadyAddActivity busReadyAddActivity) {
        this.activity = busReadyAddActivity;
    }

    @Override
    public final void onCheckedChanged(XRadioGroup xRadioGroup, int checkedId) {
        // Throws a NullPointerException before any id is compared if the listener was built
        // without a host activity.
        Objects.requireNonNull(this.activity);
        // Any checkedId other than the five remark buttons matches no branch and leaves whatever
        // the user typed untouched.
        if (checkedId == R.id.remark1_rbtn) {
            this.activity.remarkEditText.setText("你好");
            AppUtils.moveCursorToEnd(this.activity.remarkEditText);
        } else if (checkedId == R.id.remark2_rbtn) {
            this.activity.remarkEditText.setText("来自手机通讯录");
            AppUtils.moveCursorToEnd(this.activity.remarkEditText);
        } else if (checkedId == R.id.remark3_rbtn) {
            this.activity.remarkEditText.setText("哈喽");
            AppUtils.moveCursorToEnd(this.activity.remarkEditText);
        } else if (checkedId == R.id.remark4_rbtn) {
            this.activity.remarkEditText.setText("哈喽？");
            AppUtils.moveCursorToEnd(this.activity.remarkEditText);
        } else if (checkedId == R.id.remark5_rbtn) {
            this.activity.remarkEditText.setText("嗨，在干嘛？");
            AppUtils.moveCursorToEnd(this.activity.remarkEditText);
        }
    }
}
