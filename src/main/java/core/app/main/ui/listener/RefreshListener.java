package core.app.main.ui.listener;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.fragment.DatapackageFragment;

/** Pull to refresh reloads the first page of packages; scrolling to the end loads the next page. */
public class RefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final DatapackageFragment fragment;

    public RefreshListener(DatapackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadDataPackages();
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadDataPackages();
    }
}
