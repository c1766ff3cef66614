package app.common.user.ui.friend;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FriendUserInfo;
import app.lib.util.ToastUtil;

import com.privevia.user.friend.fragment.FriendCircleFragment;

/** Keeps the user's profile for the comment list. */
public class FriendCircleUserInfoCallback implements FriendApi.Callback<FriendUserInfo> {
    public final FriendCircleFragment fragment;

    public FriendCircleUserInfoCallback(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(FriendUserInfo info) {
        fragment.userInfo = info;
    }
}
