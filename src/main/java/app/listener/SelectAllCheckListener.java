package app.listener;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.ui.MobileSearchDetaiNewActivity;

/** Checks or unchecks every loaded number. */
public class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MobileSearchDetaiNewActivity activity;

    public SelectAllCheckListener(MobileSearchDetaiNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (OperatorsDO operatorsDO : activity.adapter.dataList) {
            operatorsDO.isChecked = isChecked;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
