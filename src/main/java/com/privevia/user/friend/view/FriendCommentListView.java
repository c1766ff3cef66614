package com.privevia.user.friend.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.user.api.model.FriendUserInfo;

import java.util.List;

/**
 * Panel over the feed listing a post's comments, headed by the viewing user's name. A tap closes
 * it.
 */
public class FriendCommentListView extends LinearLayout {
    public final TextView titleView;
    public final TextView commentsView;

    public FriendCommentListView(Context context) {
        this(context, null);
    }

    public FriendCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#99000000"));
        titleView = new TextView(context);
        commentsView = new TextView(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (TextView tv : new TextView[]{titleView, commentsView}) {
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /** comments may be null (none loaded). */
    public void show(List<String> comments, FriendUserInfo user) {
        titleView.setText(user == null || user.nickname == null ? "评论" : "评论 · " + user.nickname);
        if (comments == null || comments.isEmpty()) {
            commentsView.setText("暂无评论");
        } else {
            StringBuilder sb = new StringBuilder();
            for (String c : comments) {
                sb.append(sb.length() == 0 ? "" : "\n").append(c);
            }
            commentsView.setText(sb);
        }
        setVisibility(VISIBLE);
    }
}
