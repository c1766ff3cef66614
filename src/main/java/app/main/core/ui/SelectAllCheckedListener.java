package app.main.core.ui;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

/** "全选": selects or clears every loaded row of the trade search. */
public class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TradeSearchActivity activity;

    public SelectAllCheckedListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.adapter.selectAll(isChecked);
    }
}
