package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.TradeActivity;

/** Closes the trade tabs screen. */
public class TradeBackClickListener implements View.OnClickListener {
    public final TradeActivity activity;

    public TradeBackClickListener(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
