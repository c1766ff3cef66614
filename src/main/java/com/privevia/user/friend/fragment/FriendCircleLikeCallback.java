/*
 * Handles the reply to a like request started by a FriendCircleLikeClickListener. On failure it
 * toasts the message. On success it marks the row's icon as liked and adds one to the item's like
 * count, reaching the row through the listener's public fields.
 */
package com.privevia.user.friend.fragment;

import app.common.user.api.FriendApi;
import app.lib.util.ToastUtil;

import com.taltazo.hand_keyuan.R;

public class FriendCircleLikeCallback implements FriendApi.Callback<Object>
    {
        public final FriendCircleLikeClickListener listener;

        public FriendCircleLikeCallback(FriendCircleLikeClickListener l)
        {
            listener = l;
        }

        @Override
        public void onFail(int code, String msg)
        {
            ToastUtil.showToast(msg);
        }

        @Override
        public void onSuccess(Object data)
        {
            listener.icon.setImageResource(R.mipmap.icon_djsc_yxz);
            // A null count counts as 0, so the first like gives 1, and 7 becomes 8. It is written
            // back to the FeedInfo, so a rebind shows it.
            listener.item.likeCount = listener.item.likeCount == null? 1:
                    listener.item.likeCount + 1;
            listener.count.setText(String.valueOf(listener.item.likeCount));
        }
    }
