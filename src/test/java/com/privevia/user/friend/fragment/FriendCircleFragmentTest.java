package com.privevia.user.friend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.friend.FriendCicleAddActivity;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.UserMarketHelper;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendCircleFragmentTest {
    private StubServer stub;
    private FragmentActivity activity;

    @Before
    public void logIn() {
        stub = TestSupport.server();
        UserDO user = new UserDO();
        user.id = 1;
        UserMarketHelper.saveCurrentUser(user);
    }

    private void host(Fragment fragment) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    static View row(RefreshNewRecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 6000);
        RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedPagesLikesAndOpensViewerAndNewPost() {
        final FriendCircleFragment fragment = new FriendCircleFragment();
        host(fragment);
        TestSupport.waitFor(() -> fragment.adapter.getDataSize() == 10);
        View first = row(fragment.recyclerView, 0);
        // Newest first: post 12 by 张三, a 说说 with a picture.
        assertEquals("张三", text(first, R.id.tv_nickname));
        assertEquals("第12条动态：今天的客源很多", text(first, R.id.tv_text));
        assertEquals("2024-05-12 10:12", text(first, R.id.tv_time));
        assertEquals("说说", text(first, R.id.tv_label));
        assertEquals(Color.parseColor("#2E7DFF"), ((TextView) first.findViewById(R.id.tv_label)).getCurrentTextColor());
        // no avatar in the data: a tap opens nothing
        first.findViewById(R.id.iv_headimg).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, row(fragment.recyclerView, 1).findViewById(R.id.iv_image).getVisibility());

        // The next page brings the last 2 posts, the one after it ends the list.
        fragment.recyclerView.loadMore();
        TestSupport.waitFor(() -> fragment.adapter.getDataSize() == 12);
        assertEquals("第1条动态：今天的客源很多", text(row(fragment.recyclerView, 11), R.id.tv_text));
        fragment.recyclerView.loadMore();
        TestSupport.waitFor(() -> fragment.recyclerView.getFooterStatus() == RefreshNewRecyclerView.FOOTER_NO_MORE);
        assertEquals(12, fragment.adapter.getDataSize());

        // Like: counted once per user and post.
        first = row(fragment.recyclerView, 0);
        assertEquals("2", text(first, R.id.tv_like_count));
        first.findViewById(R.id.ll_like).performClick();
        final View liked = first;
        TestSupport.waitFor(() -> "3".equals(text(liked, R.id.tv_like_count)));
        int requests = stub.requests.size();
        first.findViewById(R.id.ll_like).performClick();
        TestSupport.waitFor(() -> stub.requests.size() > requests && "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(first, R.id.tv_like_count));
        assertEquals(3, stub.table("friend_feeds").stream().filter(f -> f.getIntValue("id") == 12).findFirst().get().getIntValue("likeCount"));

        first.findViewById(R.id.iv_image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoBigShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://matrix.fingerplay.cn/files/friend_12.png", viewer.getStringArrayListExtra("extra_urls").get(0));

        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(FriendCicleAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileHeaderWaitsForUserInfo() {
        final FriendCircle2Fragment fragment = new FriendCircle2Fragment();
        host(fragment);
        // The header row is bound at once, before the profile arrives, without failing.
        row(fragment.recyclerView, 0);
        TestSupport.waitFor(() -> fragment.userInfo != null && fragment.adapter.getDataSize() == 10);
        View header = row(fragment.recyclerView, 0);
        assertEquals("测试用户", text(header, R.id.tv_nickname));
        assertEquals("男", text(header, R.id.tv_sex));
        assertEquals("杭州", text(header, R.id.tv_city));
        assertEquals("张三", text(row(fragment.recyclerView, 1), R.id.tv_nickname));
        row(fragment.recyclerView, 1).findViewById(R.id.ll_comment).performClick();
        assertEquals(View.VISIBLE, fragment.commentListView.getVisibility());
        assertTrue(fragment.commentListView.titleView.getText().toString().contains("测试用户"));
    }
}
