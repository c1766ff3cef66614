package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.CompanySearchDetailActivity;

/**
 * Ignores its activity. Clicks do nothing.
 */
public class CompanyDetailIdleClickListener implements View.OnClickListener {
    public CompanyDetailIdleClickListener(CompanySearchDetailActivity activity){
    }
    @Override
    public void onClick(View v) {

    }
}
