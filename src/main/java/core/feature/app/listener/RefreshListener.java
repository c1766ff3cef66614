package core.feature.app.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.MobileSearchResultActivity;

/** Pull to refresh replaces the list with the first page; load more appends the next page. */
public class RefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final MobileSearchResultActivity activity;

    public RefreshListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = MobileSearchResultActivity.INITIAL_VALUE;
        activity.loadData(false);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadData(true);
    }
}
