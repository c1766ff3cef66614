package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.SelectSearchActivity;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;

/**
 * The search menu's company row: opens the company search.
 */
public class SearchCompanyClickListener implements View.OnClickListener {

    public final SelectSearchActivity host;

    public SearchCompanyClickListener(SelectSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NewCompanySearchActivity.start(v.getContext());
    }
}
