/*
 * Handles a click on a post row's like area by sending a like request through FriendApi. It keeps
 * the row's FeedInfo and its icon and count views so that the FriendCircle2LikeCallback it creates
 * can update that row when the request succeeds.
 */
package com.privevia.user.friend.fragment;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FriendCircle2LikeClickListener implements View.OnClickListener
    {
        /**
         * Set once when the row is bound. A reused holder gets a new listener on its next bind, so
         * these always point at the item last shown there.
         */
        public final FeedInfo item;
        public final ImageView icon;
        public final TextView count;

        public FriendCircle2LikeClickListener(FriendCircle2Fragment.ListAdapter adapter, FeedInfo item, ImageView like, TextView likeNum)
        {
            this.item = item;
            icon = like;
            count = likeNum;
        }

        @Override
        public void onClick(View v)
        {
            new FriendApi().requestLike(String.valueOf(item.id), new FriendCircle2LikeCallback(this));
        }
    }
