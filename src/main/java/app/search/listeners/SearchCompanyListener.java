package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;

/**
 * The home tab's company search entry (tv_search_company): opens the company search.
 */
public class SearchCompanyListener implements View.OnClickListener {

    public final Fragment host;

    public SearchCompanyListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NewCompanySearchActivity.start(v.getContext());
    }
}
