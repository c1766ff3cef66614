package app.keyuan.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.NewCompanySearchResultActivity;

/** Back on the company results: closes the screen. */
public class BackClickListener2 implements View.OnClickListener {
    public final NewCompanySearchResultActivity activity;

    public BackClickListener2(NewCompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
