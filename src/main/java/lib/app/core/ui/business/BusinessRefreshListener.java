package lib.app.core.ui.business;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.fragment.BusinessFragment;

/** Pull to refresh reloads the label's first page; load-more appends the next page. */
public class BusinessRefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final BusinessFragment fragment;

    public BusinessRefreshListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.filter == null) {
            fragment.listRecycler.refreshComplete();
            return;
        }
        fragment.pageNo = 1;
        fragment.loadBusinessData(true);
    }

    @Override
    public void onLoadMore() {
        fragment.pageNo++;
        fragment.loadBusinessData(false);
    }
}
