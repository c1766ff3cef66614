package app.search.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.ui.TradeActivity;

/**
 * The home tab's auto-dial entry (iv_auto_dial): opens the trade list; a sub-trade's search screen
 * (TradeSearchActivity) builds the auto-dial tasks from its menu.
 */
public class AutoDialListener implements View.OnClickListener {

    public final Fragment fragment;

    public AutoDialListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(v.getContext(), TradeActivity.class));
    }
}
