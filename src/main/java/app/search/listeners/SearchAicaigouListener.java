package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.AlibabaActivity;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;

/**
 * The home tab's buyer search entry (tv_search_aicaigou): opens the product search over buyers
 * (爱采购); a guest is sent to log in first.
 */
public class SearchAicaigouListener implements View.OnClickListener {

    public final Fragment fragment;

    public SearchAicaigouListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserMarketHelper.isLoggedIn()) {
            ContactUtils.startLogin(v.getContext(), null);
            return;
        }
        AlibabaActivity.start(v.getContext(), AlibabaActivity.TYPE_AICAIGOU);
    }
}
