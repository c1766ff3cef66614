package core.app.main.ui;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.taltazo.hand_keyuan.ui.RecordActivity;

/**
 * Pull-to-refresh of the export records: reloads the whole list. The records come in one piece
 * (no pages), so there is never more to load.
 */
public class RecordRefreshListener implements RefreshNewRecyclerView.OnRefreshListener {
    public final RecordActivity activity;

    public RecordRefreshListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecords(false);
    }

    @Override
    public void onLoadMore() {
        activity.refreshView.setFooterStatus(RefreshNewRecyclerView.FOOTER_NO_MORE);
    }
}
