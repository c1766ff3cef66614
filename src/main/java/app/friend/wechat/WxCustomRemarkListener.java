/*
 * Fills WxReadyAddActivity's custom remark field with a preset label when one of four buttons in a
 * standard RadioGroup is chosen. The whole text is replaced and the cursor moved to the end, so
 * typing continues after the preset.
 */
package app.friend.wechat;

import android.widget.RadioGroup;

import lib.kit.app.util.AppUtils;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;

import java.util.Objects;

public final class WxCustomRemarkListener implements RadioGroup.OnCheckedChangeListener {
    public final WxReadyAddActivity activity;

    public WxCustomRemarkListener(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Throws a NullPointerException if no host activity was given. An id other than the four
        // buttons matches no branch and changes nothing.
        Objects.requireNonNull(this.activity);
        if (checkedId == R.id.custom_remark1_rbtn) {
            this.activity.customRemarkEt.setText("客户");
            AppUtils.moveCursorToEnd(this.activity.customRemarkEt);
        } else if (checkedId == R.id.custom_remark2_rbtn) {
            this.activity.customRemarkEt.setText("同行");
            AppUtils.moveCursorToEnd(this.activity.customRemarkEt);
        } else if (checkedId == R.id.custom_remark3_rbtn) {
            this.activity.customRemarkEt.setText("宝妈");
            AppUtils.moveCursorToEnd(this.activity.customRemarkEt);
        } else if (checkedId == R.id.custom_remark4_rbtn) {
            this.activity.customRemarkEt.setText("日期");
            AppUtils.moveCursorToEnd(this.activity.customRemarkEt);
        }
    }
}
