package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.SelectSearchActivity;
import com.taltazo.hand_keyuan.ui.MapSearchNewActivity;

/**
 * The search menu's map row: opens the map search.
 */
public class SearchMapClickListener implements View.OnClickListener {

    public final SelectSearchActivity host;

    public SearchMapClickListener(SelectSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        MapSearchNewActivity.start(v.getContext());
    }
}
