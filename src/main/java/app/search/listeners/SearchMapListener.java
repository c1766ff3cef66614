package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.MapSearchNewActivity;

/**
 * The home tab's map search entry (tv_search_map): opens the map search.
 */
public class SearchMapListener implements View.OnClickListener {

    public final Fragment host;

    public SearchMapListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MapSearchNewActivity.start(v.getContext());
    }
}
