/*
 * Sets WxReadyAddActivity's remark text to one of five preset greetings chosen through an
 * XRadioGroup. Each branch overwrites the field instead of appending. The cursor is then placed at
 * the end, so the user can keep typing after the preset.
 */
package app.friend.wechat;

import lib.kit.app.util.AppUtils;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.addfriend.WxReadyAddActivity;
import com.lib.accessibility.view.XRadioGroup;

import java.util.Objects;

public final class WxRemarkChoiceListener implements XRadioGroup.OnCheckedChangeListener {
    public final WxReadyAddActivity activity;

    public WxRemarkChoiceListener(WxReadyAddActivity wxReadyAddActivity) {
        this.activity = wxReadyAddActivity;
    }

    @Override
    public final void onCheckedChanged(XRadioGroup xRadioGroup, int checkedId) {
        // Fails fast with a NullPointerException on a missing host. Any id outside the five remark
        // buttons falls through and keeps the current text.
        Objects.requireNonNull(this.activity);
        if (checkedId == R.id.remark1_rbtn) {
            this.activity.remarkEt.setText("你好");
            AppUtils.moveCursorToEnd(this.activity.remarkEt);
        } else if (checkedId == R.id.remark2_rbtn) {
            this.activity.remarkEt.setText("来自手机通讯录");
            AppUtils.moveCursorToEnd(this.activity.remarkEt);
        } else if (checkedId == R.id.remark3_rbtn) {
            this.activity.remarkEt.setText("哈喽");
            AppUtils.moveCursorToEnd(this.activity.remarkEt);
        } else if (checkedId == R.id.remark4_rbtn) {
            this.activity.remarkEt.setText("哈喽？");
            AppUtils.moveCursorToEnd(this.activity.remarkEt);
        } else if (checkedId == R.id.remark5_rbtn) {
            this.activity.remarkEt.setText("嗨，在干嘛？");
            AppUtils.moveCursorToEnd(this.activity.remarkEt);
        }
    }
}
