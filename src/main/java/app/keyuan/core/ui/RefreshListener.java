package app.keyuan.core.ui;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.NewCompanySearchResultActivity;

/** Pull to refresh reloads the first page; load more appends the next one. */
public class RefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final NewCompanySearchResultActivity activity;

    public RefreshListener(NewCompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = NewCompanySearchResultActivity.START_PAGE;
        activity.searchCompanies(true);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.searchCompanies(false);
    }
}
