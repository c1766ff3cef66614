/*
 * A click handler for the company detail screen that does nothing. Its activity argument is not
 * stored.
 */
package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.company_detail.SearchCompanyDetailActivity;

public class CompanyDetailIdleClickListener implements View.OnClickListener {
    public CompanyDetailIdleClickListener(SearchCompanyDetailActivity activity){
    }
    @Override
    public void onClick(View v) {

    }
}
