package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

/**
 * The home tab's mobile-number search entry (tv_search_mobile): opens the mobile search (a guest is sent to log in by its start).
 */
public class SearchMobileListener implements View.OnClickListener {

    public final Fragment host;

    public SearchMobileListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MobileSearchNewActivity.start(v.getContext());
    }
}
