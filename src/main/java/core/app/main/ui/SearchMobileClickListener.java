package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.SelectSearchActivity;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

/**
 * The search menu's mobile-number row: opens the mobile search (a guest is sent to log in by its start).
 */
public class SearchMobileClickListener implements View.OnClickListener {

    public final SelectSearchActivity host;

    public SearchMobileClickListener(SelectSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MobileSearchNewActivity.start(v.getContext());
    }
}
