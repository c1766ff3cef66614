/*
 * Shows a paged feed of posts in a refreshable list whose first row is a profile header and whose
 * last row is left to the base adapter. After the view is created, pull-to-refresh and load-more
 * reset or advance pageIndex and call loadFeed, which requests that page through FriendApi with a
 * FriendCircle2FeedCallback. The logged-in user's info is requested with a
 * FriendCircle2UserInfoCallback. Both callbacks are handed the fragment itself. The adapter reads
 * userInfo and commentListView from the fragment; the header shows blank fields until userInfo
 * has arrived.
 */
package com.privevia.user.friend.fragment;

import lib.common.user.LoginChecker;
import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;
import app.common.user.api.model.FriendUserInfo;
import app.common.user.ui.friend.FriendCircle2FeedCallback;
import app.common.user.ui.friend.FriendCircle2UserInfoCallback;
import app.lib.util.ToastUtil;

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
public class FriendCircle2Fragment extends Fragment
{
	/**
	 * Kept from onCreateView so onViewCreated can find its child views.
	 */
	public View rootView;
	public RefreshNewRecyclerView recyclerView;
	public ListAdapter adapter;
	public FriendCommentListView commentListView;
	/**
	 * The page number of the first page. Refresh returns to it, and each load-more adds one, so
	 * requests go 0, 1, 2 and so on.
	 */
	public static final int initialPage = 0;
	public int pageIndex = initialPage;

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		rootView =  inflater.inflate(R.layout.fragment_friend_circle2, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		recyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
		// Both callbacks change pageIndex before calling loadFeed, because loadFeed reads the
		// field at call time rather than taking a page argument.
		recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshListener() {
			@Override
			public void onRefresh()
			{
				// Going back to the first page, for example from page 2 after two load-mores to
				// page 0, makes the next request fetch the newest posts.
				pageIndex = initialPage;
				loadFeed(FriendCircle2Fragment.this);
			}

			@Override
			public void onLoadMore()
			{
				// The index is already advanced when the request goes out, so from page 0 this
				// asks for page 1.
				pageIndex += 1;
				loadFeed(FriendCircle2Fragment.this);
			}
		});
		adapter = new ListAdapter(getContext());
		// The adapter is attached together with a vertical LinearLayoutManager, so rows stack top
		// to bottom.
		recyclerView.setup(this.adapter, new LinearLayoutManager(getContext()));

		commentListView = rootView.findViewById(R.id.commentListView);
		// Called last, after commentListView is assigned, so the comment click handlers and the
		// user-info callback find both fields set.
		initUserInfo();
		loadFeed(this);
	}

	/**
	 * Static and given the fragment explicitly, so it can be called with any instance. The page is
	 * sent as text, for example "3", together with the app code from ToastUtil.getAppCode.
	 */
	public static void loadFeed(FriendCircle2Fragment fragment)
	{
		String cactcode = ToastUtil.getAppCode(fragment.getContext());
		new FriendApi().requestFeedList(cactcode, String.valueOf(fragment.pageIndex), new FriendCircle2FeedCallback(fragment));
	}

	public FriendUserInfo userInfo;
	/**
	 * Requires a logged-in user: a null from getUser would throw when getId is called. The id
	 * is sent as text with the app code.
	 */
	private void initUserInfo()
	{
		new FriendApi().requestUserInfo(String.valueOf(LoginChecker.getUser().getId()), ToastUtil.getAppCode(getContext()), new FriendCircle2UserInfoCallback(this));
	}
	/**
	 * Row layout is: position 0 is the header (type 2), positions 1 to size are posts, and
	 * position size+1 is type 1. With 3 posts there are 5 rows: header at 0, posts at 1 to 3, and
	 * the type-1 row at 4.
	 */
	public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<FeedInfo>
	{
		/**
		 * Header views, looked up again every time the header row is bound.
		 */
		public ImageView backView;
		public TextView titleView;
		public TextView nicknameView;
		public TextView cityView;
		public TextView sexView;
		public TextView signView;
		public ImageView headImageView;
		public ImageView headBgView;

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
		public int getItemViewType(int position)
		{
			if (position == 0)
			{
				return 2;
			}
			else if ((position+1) == dataList.size() + 2)
			{
				return 1;
			}

			// Every post row falls through to the base class view type.
			return super.getItemViewType(position);
		}

		@Override
		public SuperViewHolder onCreateViewHolder( ViewGroup parent, int viewType)
		{
			// Only the header is inflated here. Every other type uses the base class, which is
			// given the post layout by getLayoutId.
			if (viewType == 2)
			{
				View view = inflater.inflate(R.layout.item_friend_head,parent,false);
				return new SuperViewHolder(view,2);
			}
			return super.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(SuperViewHolder holder, int position)
		{
			// The choice is made on the type stored in the holder when it was created, not on the
			// position.
			if (holder.viewType == 2)
			{
				holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick( View v)
					{
						FriendCicleAddActivity.start(getContext());
					}
				});

				backView = (ImageView) holder.getView(R.id.iv_back);
				backView.setVisibility(View.GONE);
				titleView = (TextView) holder.getView(R.id.tv_title);
				// The title is read from the static field at each bind, so it picks up whatever
				// value is set at that time.
				titleView.setText(FriendSettingActivity.title);
				nicknameView = (TextView) holder.getView(R.id.tv_nickname);
				cityView = (TextView) holder.getView(R.id.tv_city);
				sexView = (TextView) holder.getView(R.id.tv_sex);
				signView = (TextView) holder.getView(R.id.tv_sign_text);
				headImageView = (ImageView) holder.getView(R.id.iv_headimg);
				headImageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick( View v)
					{
						// Opens the user's avatar in the photo viewer.
						if (userInfo != null && !TextUtils.isEmpty(userInfo.headimg)) PhotoBigShowActivity.start(getContext(), userInfo.headimg);
					}
				});
				headBgView = (ImageView) holder.getView(R.id.iv_headbg);
				// The profile arrives after the list is first shown; its callback rebinds this row.
				FriendUserInfo userInfo = FriendCircle2Fragment.this.userInfo == null ? new FriendUserInfo() : FriendCircle2Fragment.this.userInfo;

				nicknameView.setText(userInfo.nickname);
				// Sex is mapped as null to empty, 1 to 男 and 2 to 女. Any other value leaves the
				// text already in the view unchanged.
				if(userInfo.sex == null) sexView.setText("");
				else if (userInfo.sex == 1)
				{
					sexView.setText("男");
				}
				else if (userInfo.sex == 2)
				{
					sexView.setText("女");
				}
				cityView.setText(userInfo.city);
				signView.setText(userInfo.sign);

				if(!TextUtils.isEmpty(userInfo.headimg)){
					ImageUtil.getInstance()
					   .loadImage(getContext(), userInfo.headimg, headImageView);
				}
				else
				{
					headImageView.setImageResource(R.drawable.img_photo_default);
				}

				if(!TextUtils.isEmpty(userInfo.bgimg)){
					ImageUtil.getInstance().loadImage(getContext(), userInfo.bgimg, headBgView);
				}else
				{
					headBgView.setImageResource(R.drawable.bg_defaut_friend);
				}

			}
			else
			{
				// Post rows and the trailing row go to the base class binding.
				super.onBindViewHolder(holder,position);
			}

		}


		@Override
		public void onBindItemHolder( SuperViewHolder holder, int position)
		{
			// Shifted by one because the header takes position 0, so position 1 reads dataList
			// index 0.
			final FeedInfo item = dataList.get(position-1);
			// 设置内容
			ImageView headImage = (ImageView) holder.getView(R.id.iv_headimg);
			TextView nickname = (TextView) holder.getView(R.id.tv_nickname);
			TextView time = (TextView) holder.getView(R.id.tv_time);
			TextView content = (TextView) holder.getView(R.id.tv_text);
			TextView label = (TextView) holder.getView(R.id.tv_label);
			ImageView like = (ImageView)holder.getView(R.id.iv_like);
			// The icon is reset to unliked on every bind because holders are reused. Only a
			// successful like callback switches it.
			like.setImageResource(R.mipmap.icon_djsc_wxz);
			TextView like_num = (TextView) holder.getView(R.id.tv_like_count);
			TextView comment_num = (TextView) holder.getView(R.id.tv_comment_count);
			ImageView image = (ImageView)holder.getView(R.id.iv_image);
			// A null entry in dataList throws here, before any listener is attached.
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

			// The listener keeps this row's item, icon and count, so the like callback updates the
			// same row it was clicked on.
			holder.getView(R.id.ll_like).setOnClickListener(new FriendCircle2LikeClickListener(this,item, like, like_num));
			// A missing like count shows as "0".
			like_num.setText(item.likeCount == null?"0":String.valueOf(item.likeCount));
			comment_num.setText(item.commentCount == null?"0":String.valueOf(item.commentCount));
			holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the shared comment list with the fragment's current userInfo.
					commentListView.show(null, userInfo);
				}
			});
		}

		@Override
		public int getItemCount()
		{
			// One header plus one trailing row, so an empty list still has 2 rows.
			return dataList.size()+2;
		}
	}
}
