package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.CompanySearchDetailActivity;

/**
 * Ignores its activity. Clicks do nothing.
 */
public class CompanyDetailNoopClickListener implements View.OnClickListener {
    public CompanyDetailNoopClickListener(CompanySearchDetailActivity activity){
    }
    @Override
    public void onClick(View v) {
    }
}
