package app.main.core.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

/** "筛选条件": opens the filter panel (or closes it when open). */
public class FilterClickListener implements View.OnClickListener {
    public final TradeSearchActivity activity;

    public FilterClickListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterFragmentShowing) {
            TradeSearchActivity.hideFilterFragment(activity);
            return;
        }
        TradeSearchActivity.hideCityFragment(activity);
        showPanel(activity, activity.filterFragment, "TradeFilterConditionFragment");
        activity.filterFragmentShowing = true;
    }

    /** Shows the panel over the list, adding it under its tag the first time. */
    static void showPanel(TradeSearchActivity activity, Fragment panel, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) == null) {
            fm.beginTransaction().add(R.id.fl_panel, panel, tag).commitNow();
        } else {
            fm.beginTransaction().show(panel).commitNow();
        }
    }
}
