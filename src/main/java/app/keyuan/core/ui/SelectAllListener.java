package app.keyuan.core.ui;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.ui.NewCompanySearchResultActivity;

/** The select-all box of the company results: checks or unchecks every loaded company. */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final NewCompanySearchResultActivity activity;

    public SelectAllListener(NewCompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.listAdapter.selectAll(isChecked);
    }
}
