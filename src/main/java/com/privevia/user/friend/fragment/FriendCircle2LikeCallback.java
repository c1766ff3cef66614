/*
 * Handles the reply to a like request started by a FriendCircle2LikeClickListener. On failure it
 * toasts the server message. On success it switches the row's icon to the liked image and adds one
 * to the item's like count, reaching the row through the listener's public fields.
 */
package com.privevia.user.friend.fragment;

import app.common.user.api.FriendApi;
import app.lib.util.ToastUtil;

import com.taltazo.hand_keyuan.R;

public class FriendCircle2LikeCallback implements FriendApi.Callback<Object>
    {
        public final FriendCircle2LikeClickListener listener;

        public FriendCircle2LikeCallback(FriendCircle2LikeClickListener l)
        {
            listener = l;
        }

        @Override
        public void onFail(int errno, String errmsg)
        {
            ToastUtil.showToast(errmsg);
        }

        @Override
        public void onSuccess(Object o)
        {
            listener.icon.setImageResource(R.mipmap.icon_djsc_yxz);
            // A null count counts as 0, so the first like gives 1, and 4 becomes 5. It is stored
            // on the FeedInfo, so a later rebind shows the new value.
            listener.item.likeCount = listener.item.likeCount == null? 1:
                    listener.item.likeCount + 1;
            listener.count.setText(String.valueOf(listener.item.likeCount));
        }
    }
