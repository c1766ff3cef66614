/*
 * Handles a click on a post row's like area by sending a like request through FriendApi. It keeps
 * the row's FeedInfo and its icon and count views so the FriendCircleLikeCallback it creates can
 * update that row after the request succeeds.
 */
package com.privevia.user.friend.fragment;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendCircleLikeClickListener implements View.OnClickListener
    {
        /**
         * Final and set once per bind. A reused holder gets a new listener, so these always refer
         * to the item last shown in that row.
         */
        public final FeedInfo item;
        public final ImageView icon;
        public final TextView count;

        public FriendCircleLikeClickListener(FriendCircleFragment.ListAdapter adapter, FeedInfo item, ImageView like, TextView likeNum)
        {
            this.item = item;
            icon = like;
            count = likeNum;
        }

        @Override
        public void onClick(View v)
        {
            new FriendApi().requestLike(String.valueOf(item.id), new FriendCircleLikeCallback(this));
        }
    }
