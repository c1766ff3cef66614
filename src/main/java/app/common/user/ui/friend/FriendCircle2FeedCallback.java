package app.common.user.ui.friend;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;
import app.lib.util.ToastUtil;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.user.friend.fragment.FriendCircle2Fragment;

import java.util.List;

/**
 * Puts a feed page into the list: page 0 replaces the rows, later pages are appended. An empty
 * page ends the list.
 */
public class FriendCircle2FeedCallback implements FriendApi.Callback<List<FeedInfo>> {
    public final FriendCircle2Fragment fragment;

    public FriendCircle2FeedCallback(FriendCircle2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.recyclerView.refreshComplete();
        if (fragment.pageIndex > 0) {
            fragment.pageIndex -= 1;
        }
        fragment.recyclerView.setFooterStatus(RefreshNewRecyclerView.FOOTER_MORE);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(List<FeedInfo> list) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.recyclerView.refreshComplete();
        if (fragment.pageIndex == 0) {
            fragment.adapter.setDataList(list);
        } else {
            fragment.adapter.addAll(list);
        }
        fragment.recyclerView.setFooterStatus(list == null || list.isEmpty()
                ? RefreshNewRecyclerView.FOOTER_NO_MORE : RefreshNewRecyclerView.FOOTER_MORE);
    }
}
