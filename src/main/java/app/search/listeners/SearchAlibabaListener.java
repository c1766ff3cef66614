package app.search.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.AlibabaActivity;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;

/**
 * The home tab's factory search entry (tv_search_alibaba): opens the product search over factories
 * (阿里巴巴); a guest is sent to log in first.
 */
public class SearchAlibabaListener implements View.OnClickListener {

    public final Fragment fragment;

    public SearchAlibabaListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserMarketHelper.isLoggedIn()) {
            ContactUtils.startLogin(v.getContext(), null);
            return;
        }
        AlibabaActivity.start(v.getContext(), AlibabaActivity.TYPE_ALIBABA);
    }
}
