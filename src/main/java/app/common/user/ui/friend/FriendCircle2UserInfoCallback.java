package app.common.user.ui.friend;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FriendUserInfo;
import app.lib.util.ToastUtil;

import com.privevia.user.friend.fragment.FriendCircle2Fragment;

/** Keeps the user's profile and rebinds the header row that shows it. */
public class FriendCircle2UserInfoCallback implements FriendApi.Callback<FriendUserInfo> {
    public final FriendCircle2Fragment fragment;

    public FriendCircle2UserInfoCallback(FriendCircle2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(FriendUserInfo info) {
        fragment.userInfo = info;
        if (fragment.adapter != null) {
            fragment.adapter.notifyItemChanged(0);
        }
    }
}
