package app.search.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.ZhaopinActivity;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;

/**
 * The home tab's recruitment entry (tv_search_zhaopin): opens the recruitment search form; a guest
 * is sent to log in first (the search is made for the logged-in user).
 */
public class SearchZhaopinListener implements View.OnClickListener {

    public final Fragment fragment;

    public SearchZhaopinListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserMarketHelper.isLoggedIn()) {
            ContactUtils.startLogin(v.getContext(), null);
            return;
        }
        fragment.startActivity(new Intent(v.getContext(), ZhaopinActivity.class));
    }
}
