package core.feature.app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.MobileSearchResultActivity;

/** "加载更多" asks the list for the next page (the list's refresh listener loads it). */
public class LoadMoreListener implements View.OnClickListener {
    public final MobileSearchResultActivity activity;

    public LoadMoreListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.loadMore();
    }
}
