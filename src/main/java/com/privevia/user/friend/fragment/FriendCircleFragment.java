/*
 * Shows a paged feed of posts in a refreshable list. The toolbar, with its title, optional back
 * arrow and add button, is part of the fragment layout, so each list row maps straight onto
 * dataList. Refresh and load-more reset or advance pageIndex and call loadFeed, which requests
 * that page with a FriendCircleFeedCallback. User info is requested with a
 * FriendCircleUserInfoCallback, and the comment list shows it later.
 */
package com.privevia.user.friend.fragment;

import lib.common.user.LoginChecker;
import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;
import app.common.user.api.model.FriendUserInfo;
import app.common.user.ui.friend.FriendCircleFeedCallback;
import app.common.user.ui.friend.FriendCircleUserInfoCallback;
import app.lib.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltazo.hand_keyuan.R;
import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.privevia.user.friend.FriendCicleAddActivity;
import com.privevia.user.friend.FriendSettingActivity;
import com.privevia.user.friend.view.FriendCommentListView;

import java.util.Objects;

/**
 * 朋友圈fragment
 */
public class FriendCircleFragment extends Fragment
{
	public View rootView;
	public RefreshNewRecyclerView recyclerView;
	public ListAdapter adapter;
	public FriendCommentListView commentListView;
	/**
	 * Read only in onViewCreated, so it must be set before the view is created. Changing it
	 * afterwards has no effect.
	 */
	public boolean showBackButton = false;
	public int pageIndex = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState)
	{
		rootView =  inflater.inflate(R.layout.fragment_friend_circle,container,false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		titleView = rootView.findViewById(R.id.tv_toolbar_title);
		backView = rootView.findViewById(R.id.iv_back);
		// When enabled, the back arrow finishes the host activity. Otherwise it is hidden.
		if (showBackButton)
		{
			backView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick( View v)
				{
					// getActivity returns null once the fragment is detached, so finish would
					// throw. The exception is caught and printed instead of crashing.
					try
					{
						Activity activity = getActivity();
						activity.finish();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			backView.setVisibility(View.VISIBLE);
		}
		else
		{
			backView.setVisibility(View.GONE);
		}
		// The title is read from the static field once, when the view is created.
		titleView.setText(FriendSettingActivity.title);
		rootView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v)
			{
				FriendCicleAddActivity.start(getContext());
			}
		});

		recyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
		recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
			@Override
			public void onRefresh()
			{
				// Going back to page 0 makes the next request fetch the first page again.
				pageIndex = 0;
				loadFeed(FriendCircleFragment.this);
			}

			@Override
			public void onLoadMore()
			{
				// Advanced before the request, so from page 0 this asks for page 1.
				pageIndex += 1;
				loadFeed(FriendCircleFragment.this);
			}
		});
		adapter = new ListAdapter(getContext());
		recyclerView.setup(this.adapter, new LinearLayoutManager(getContext()));

		commentListView = rootView.findViewById(R.id.commentListView);
		// Called after commentListView is assigned, so comment clicks and the user-info callback
		// find both fields set.
		initUserInfo();
		loadFeed(this);
	}


	/**
	 * Static and given the fragment explicitly. It sends the current pageIndex as text together
	 * with the app code.
	 */
	public static void loadFeed(FriendCircleFragment fragment)
	{
		String cactcode = ToastUtil.getAppCode(fragment.getContext());
		new FriendApi().requestFeedList(cactcode, String.valueOf(fragment.pageIndex), new FriendCircleFeedCallback(fragment));
	}

	public FriendUserInfo userInfo;
	/**
	 * Requires a logged-in user: a null from getUser would throw when getId is called.
	 */
	private void initUserInfo()
	{
		new FriendApi().requestUserInfo(String.valueOf(LoginChecker.getUser().getId()), ToastUtil.getAppCode(getContext()), new FriendCircleUserInfoCallback(this));
	}

	/**
	 * There is no header row, so the item count and view types come from the base class and
	 * positions index dataList directly.
	 */
	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<FeedInfo>
	{

		public ListAdapter(Context context)
		{
			super(context);
		}
		@Override
		public int getLayoutId()
		{
			return R.layout.item_friend_circle;
		}


		@Override
		public void onBindItemHolder( SuperViewHolder holder, int position)
		{
			// Position 0 reads dataList index 0.
			final FeedInfo item = dataList.get(position);
			// 设置内容
			ImageView headImage = (ImageView) holder.getView(R.id.iv_headimg);
			TextView nickname = (TextView) holder.getView(R.id.tv_nickname);
			TextView time = (TextView) holder.getView(R.id.tv_time);
			TextView content = (TextView) holder.getView(R.id.tv_text);
			TextView label = (TextView) holder.getView(R.id.tv_label);
			ImageView like = (ImageView)holder.getView(R.id.iv_like);
			// Reset to unliked on every bind because holders are reused. Only a successful like
			// callback switches it.
			like.setImageResource(R.mipmap.icon_djsc_wxz);
			TextView like_num = (TextView) holder.getView(R.id.tv_like_count);
			TextView comment_num = (TextView) holder.getView(R.id.tv_comment_count);
			ImageView image = (ImageView)holder.getView(R.id.iv_image);
			// A null entry throws here, before any listener is attached.
			Objects.requireNonNull(item);
			if(!TextUtils.isEmpty(item.headimg)){
				ImageUtil.getInstance().loadImage(getContext(), item.headimg, headImage);
			}else
			{
				headImage.setImageResource(R.drawable.img_photo_default);
			}
			headImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the author's avatar in the photo viewer.
					if (!TextUtils.isEmpty(item.headimg)) PhotoBigShowActivity.start(getContext(), item.headimg);
				}
			});
			nickname.setText(item.nickname);
			time.setText(item.createTime);
			content.setText(item.content);
			if(!TextUtils.isEmpty(item.image)){
				image.setVisibility(View.VISIBLE);
				ImageUtil.getInstance().loadImage(getContext(), item.image, image);
				image.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						PhotoBigShowActivity.start(getContext(), item.image);
					}
				});
			}
			else{
				image.setVisibility(View.GONE);
			}
			label.setText(item.label);
			//设置标签的样式
			if("\u8bf4\u8bf4".equals(item.label)){//说说
				label.setBackgroundResource(R.drawable.bg_friend_shuoshuo);
				label.setTextColor(Color.parseColor("#2E7DFF"));
			}else if("\u63a8\u5e7f".equals(item.label)){//推广
				label.setBackgroundResource(R.drawable.bg_friend_tuiguang);
				label.setTextColor(Color.parseColor("#FAD449"));
			}else if("\u9700\u6c42".equals(item.label)){//需求
				label.setBackgroundResource(R.drawable.bg_friend_xuqiu);
				label.setTextColor(Color.parseColor("#33D9B1"));
			}


			// The listener holds this row's item and views, so the like callback updates the row
			// that was clicked.
			holder.getView(R.id.ll_like).setOnClickListener(new FriendCircleLikeClickListener(this,item, like, like_num));
			// A missing like or comment count shows as "0".
			like_num.setText(item.likeCount == null?"0":String.valueOf(item.likeCount));
			comment_num.setText(item.commentCount == null?"0":String.valueOf(item.commentCount));
			holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the comment list with the fragment's current userInfo.
					commentListView.show(null, userInfo);
				}
			});
		}
	}

	/**
	 * Assigned in onViewCreated from the fragment layout.
	 */
	public ImageView backView;
	public TextView titleView;
}
