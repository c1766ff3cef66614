package app.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.MobileSearchDetaiNewActivity;

/** Pull to refresh reloads the first page; load more asks for the next page and appends it. */
public class RefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final MobileSearchDetaiNewActivity activity;

    public RefreshListener(MobileSearchDetaiNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = MobileSearchDetaiNewActivity.DEFAULT_INDEX;
        activity.loadData(true);
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadData(false);
    }
}
