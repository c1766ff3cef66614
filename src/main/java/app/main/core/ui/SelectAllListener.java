package app.main.core.ui;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.ui.QuanguoActivity;

/** "全选": selects or unselects every collected place. */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final QuanguoActivity activity;

    public SelectAllListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.allSelected = isChecked;
        activity.adapter.selectAll(isChecked);
    }
}
