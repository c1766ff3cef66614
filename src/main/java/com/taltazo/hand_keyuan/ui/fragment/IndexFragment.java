/*
 * Builds the home tab's entry screen: a fixed set of search entries, each wired to its own click
 * listener, plus a list of feature tiles. onCreateView inflates the layout into rootView, and
 * onViewCreated then looks up every view from that rootView, so it relies on the inflate having
 * run first. The tile list is built in code and handed to FunListAdapter. Each tile's click is
 * routed by its type code, not its title, to a search screen, a tab switch on the host activity,
 * or a MessageDialog. The dialog's buttons differ for VIP and non-VIP users and lead to a call or
 * WeChat copy for the support contact, or to the VIP center.
 */
package com.taltazo.hand_keyuan.ui.fragment;

import app.config.AppConfig;
import core.app.main.util.AccountInfo;
import lib.core.util.net.url.ConfigStore;
import app.search.listeners.AutoDialListener;
import app.search.listeners.SearchAicaigouListener;
import app.search.listeners.SearchAlibabaListener;
import app.search.listeners.SearchCompanyListener;
import app.search.listeners.SearchMapListener;
import app.search.listeners.SearchMobileListener;
import app.search.listeners.SearchZhaopinListener;
import app.search.listeners.WechatPlugListener;
import app.user.UserMarketHelper;

import lib.kit.app.util.AppUtils;
import app.lib.util.ToastUtil;
import app.common.dialog.MessageDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.entity.Fun;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;
import com.taltazo.hand_keyuan.ui.MainActivity;
import com.taltazo.hand_keyuan.ui.MapSearchNewActivity;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.biz_base.ui.VideoPlayActivity;

import java.util.ArrayList;

/**
 * Fragment hosted by MainActivity for its home tab; the "sjb" tile only works when that is the
 * host.
 */
public class IndexFragment extends Fragment 
{

	public static final int DEFAULT_TAB_INDEX = 0;
	
	/**
	 * Set in onCreateView and reused by onViewCreated for every findViewById lookup.
	 */
	public View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// attachToRoot is false because the Fragment framework adds the returned view to the
		// container itself; passing true would add it twice.
		rootView = inflater.inflate(R.layout.fragment_index, container, false);
		return this.rootView;
	}
	
	/**
	 * References to the entry views, filled in onViewCreated; each gets a listener that is
	 * constructed with this fragment.
	 */
	public View searchCompanyView;
	public View searchMapView;
	public View searchMobileView;
	public View autoDialView;
	public View searchZhaopinView;
	public View searchAicaigouView;
	public View searchAlibabaView;
	public View wechatPlugView;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		searchCompanyView = rootView.findViewById(R.id.tv_search_company); 
		searchCompanyView.setOnClickListener(new SearchCompanyListener(this));
		
		searchMapView = rootView.findViewById(R.id.tv_search_map); 
		searchMapView.setOnClickListener(new SearchMapListener(this));
		
		searchMobileView = rootView.findViewById(R.id.tv_search_mobile); 
		searchMobileView.setOnClickListener(new SearchMobileListener(this));
		
		searchZhaopinView = rootView.findViewById(R.id.tv_search_zhaopin); 
		searchZhaopinView.setOnClickListener(new SearchZhaopinListener(this));
		
		searchAicaigouView = rootView.findViewById(R.id.tv_search_aicaigou); 
		searchAicaigouView.setOnClickListener(new SearchAicaigouListener(this));
		
		searchAlibabaView = rootView.findViewById(R.id.tv_search_alibaba); 
		searchAlibabaView.setOnClickListener(new SearchAlibabaListener(this));
		
		wechatPlugView = rootView.findViewById(R.id.iv_wechat_plug);
		// The WeChat entry is hidden with GONE rather than INVISIBLE, so it takes no layout space;
		// its listener is still attached, but a GONE view receives no taps.
		boolean enable = AppConfig.isWechatPlugEnabled();
		wechatPlugView.setVisibility( enable ? View.VISIBLE: View.GONE);
		wechatPlugView.setOnClickListener(new WechatPlugListener(this));
		
		autoDialView = rootView.findViewById(R.id.iv_auto_dial); 
		// shown when the app config does not block the entry, or the "auto_dial" switch turns it on
		boolean visible = !AppConfig.isAutoDialBlocked()||"1".equals(ConfigStore.getString("auto_dial"));
		autoDialView.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The listener is attached whether or not the entry is visible, so a later visibility
		// change needs no extra wiring.
		autoDialView.setOnClickListener(new AutoDialListener(this));
		
		// The adapter is created with getContext() here, and the data is set only after it is
		// attached to the RecyclerView.
		funRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_fun);
		funAdapter = new FunListAdapter(getContext());
		funRecyclerView.setAdapter(funAdapter);
		// The tiles are shown in the order they are added, so reordering these lines reorders the
		// screen.
		ArrayList<Fun> funList = new ArrayList<>();
		
		// Each Fun holds a type code, a title and an icon resource. The click handler switches
		// only on the type code, so the title and icon are display-only.
		funList.add(new Fun("dsphkxt","抖音精准获客",R.mipmap.icon_dytk));
		funList.add(new Fun("szmp","数字名片",R.mipmap.icon_szmp)); 
		
		funList.add(new Fun("gxtg","平台引流",R.mipmap.icon_gxtg));
		funList.add(new Fun("shop","在线商城",R.mipmap.icon_zxsc2)); 
		funList.add(new Fun("sjdz","数据定制",R.mipmap.icon_shdz));
		funList.add(new Fun("sjb","分类数据包",R.mipmap.icon_shb));
		
		// Several tiles share one type code and therefore do the same thing. For example, all
		// three "qysj" tiles open NewCompanySearchActivity, and all four "yys" tiles open
		// MobileSearchNewActivity.
		funList.add(new Fun("qysj","全国企业数据",R.mipmap.icon_qgqysh));
		funList.add(new Fun("qysj","最新注册企业",R.mipmap.icon_zxqyzcsh));
		funList.add(new Fun("qysj","企业黄页",R.mipmap.icon_qyhy));
		
		
		funList.add(new Fun("dtsj","商家数据",R.mipmap.icon_sjsh));
		funList.add(new Fun("dtsj","美团数据",R.mipmap.icon_mtsh));
		funList.add(new Fun("dtsj","行业数据",R.mipmap.icon_hyflsh));
		 
		
		funList.add(new Fun("yys","移动数据",R.mipmap.icon_ydsh));
		funList.add(new Fun("yys","联通数据",R.mipmap.icon_ltsh));
		funList.add(new Fun("yys","电信数据",R.mipmap.icon_dxsj));
		funList.add(new Fun("yys","靓号搜索",R.mipmap.icon_lhsh));
		
		// Hands the finished list to the adapter in one call; the list is not kept elsewhere in
		// this fragment.
		funAdapter.setDataList(funList);
	}
	
	public RecyclerView funRecyclerView;
	public FunListAdapter funAdapter;

	/**
	 * Inner (non-static) class, so its click handlers can reach the fragment through
	 * IndexFragment.this to get the context, the activity, and startActivity.
	 */
	public class FunListAdapter extends ListBaseAdapter<Fun> 
	{
		public FunListAdapter(Context context) 
		{
			super(context);
		}

		@Override
		public void onBindItemHolder(SuperViewHolder holder, int itemPosition) 
		{
			// dataList is the list passed to setDataList; itemPosition indexes it directly.
			final Fun fun = dataList.get(itemPosition);
			ImageView iconView = (ImageView) holder.getView(R.id.iv_icon);
			TextView titleView = (TextView) holder.getView(R.id.tv_title);
			
			iconView.setImageResource(fun.icon);
			titleView.setText(fun.title);
			
			// The whole tile row is the click target, and the handler captures this row's Fun as a
			// final local.
			holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() 
			{ 
				@Override
				public void onClick(View v) 
				{
					// The support WeChat id and phone are read at click time, so a change in
					// AccountInfo shows up on the next tap; the inner button listeners capture
					// these finals.
					final String wechatId = AccountInfo.getKefuWechat();
					final String phone = AccountInfo.getKefuPhone();
					
					// A dialog is created on every tap, even for types that never show it ("sjb",
					// "yys", "qysj", "dtsj"). The default title is kept only by "gxtg", which
					// never sets its own.
					final MessageDialog dialog = new MessageDialog(IndexFragment.this.getContext());
					dialog.title = "温馨提示";
					// "sjdz": VIP users get a call button and a WeChat copy button, while others
					// get one button leading to the VIP center. The same VIP and non-VIP split
					// repeats for "gxtg", "shop", "szmp" and "dsphkxt".
					if("sjdz".equals(fun.type)) 
					{
						if(UserMarketHelper.isVip()) 
						{
							dialog.title = "数据定制";
							dialog.message = "根据您的需求，定制您需要的数据。方便、及时、准确度更高！";
							
							// Dismisses first, then opens a VIEW intent on a "tel:" URI built as
							// "tel:" followed by the support phone, which hands the number to the
							// dialer without placing the call.
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									Intent intent = new Intent(); 
									intent.setAction("android.intent.action.VIEW");
									Uri data = Uri.parse(
											AppUtils.newBuilder("tel:")
											.append(phone)
											.toString()
											);
									intent.setData(data);
									IndexFragment.this.startActivity(intent);
								}

							};
							dialog.positiveText = "联系我们";
							dialog.positiveListener=listener;
							 
							// Copies the WeChat id to the clipboard and tells the user to add it
							// in the WeChat app; nothing else is launched.
							DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss(); 
									ToastUtil.copyToClipboard(IndexFragment.this.getContext(), wechatId);
									ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
								}

							};
							dialog.negativeText = "微信咨询";
							dialog.negativeListener=listener2;
							dialog.show(); 
						}
						else
						{
							// The non-VIP message is the VIP text with a members-only note
							// appended, and there is no negative button, so the only action is
							// opening the VIP center.
							dialog.title = "数据定制";
							dialog.message = "根据您的需求，定制您需要的数据。方便、及时、准确度更高！\n\n注：此权益是会员用户专享！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									VipCenterActivity.openVipCenter(IndexFragment.this.getContext());
								}

							};
							dialog.positiveText = "开通会员";
							dialog.positiveListener=listener;
							dialog.show(); 
						}
						
					}
					else if("sjb".equals(fun.type)) 
					{
						// switch the main screen to the data package tab
						FragmentActivity activity = IndexFragment.this.getActivity();
						// Uses getActivity() and checks its type before casting, so the cast
						// cannot throw.
						if(activity instanceof MainActivity) 
						{
							MainActivity mainActivity = (MainActivity) activity;
							// The index is set on the activity and on its tabHost, then the tab
							// styles follow. Index 1 must match the data package tab's
							// position. If the host is not a MainActivity, the click does nothing.
							mainActivity.currentTabIndex = 1;
							mainActivity.tabHost.setCurrentTab(1);
							mainActivity.updateTabStyles(mainActivity.tabHost);
						}
					}
					else if("gxtg".equals(fun.type)) 
					{
						// Unlike the other dialog branches, both the VIP and non-VIP paths here
						// only fill in the dialog, and the single show() after the if/else
						// displays it.
						if(UserMarketHelper.isVip()) 
						{
							dialog.message = "平台引流是指依托平台自身的流量，帮助会员用户进行拓客引流。在平台内帮您发布一个产品广告位，当其他用户看到您的产品信息后即可主动电话联系您！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									Intent intent = new Intent(); 
									intent.setAction("android.intent.action.VIEW");
									Uri data = Uri.parse(
											AppUtils.newBuilder("tel:")
											.append(phone)
											.toString()
											);
									intent.setData(data);
									IndexFragment.this.startActivity(intent);
									
								}

							};
							dialog.positiveText = "发布广告位";
							dialog.positiveListener=listener;
						}
						else
						{
							dialog.message = "平台引流是指依托平台自身的流量，帮助会员用户进行拓客引流。在平台内帮您发布一个产品广告位，当其他用户看到您的产品信息后即可主动电话联系您！\n\n注：此权益是会员用户专享！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									VipCenterActivity.openVipCenter(IndexFragment.this.getContext());
								}

							};
							dialog.positiveText = "开通会员";
							dialog.positiveListener=listener;
							
						}
						
						// Shared by both "gxtg" paths, so removing it would leave both without a
						// visible dialog.
						dialog.show(); 
					}
					else if("yys".equals(fun.type)) 
					{
						// The "yys", "qysj" and "dtsj" branches open a screen directly, with no
						// VIP check and no dialog.
						MobileSearchNewActivity.start(IndexFragment.this.getContext());
					}
					else if("qysj".equals(fun.type)) 
					{
						NewCompanySearchActivity.start(IndexFragment.this.getContext());
					}
					else if("dtsj".equals(fun.type)) 
					{
						MapSearchNewActivity.start(IndexFragment.this.getContext());
					}
					else if("shop".equals(fun.type)) 
					{
						// For VIP users the only button is the negative one, which places the
						// call. For other users, negative opens the VIP center and positive plays
						// a demo video.
						if(UserMarketHelper.isVip()) 
						{
							dialog.title = "在线商城系统";
							dialog.message = "永久会员用户可获得一套在线商城系统，包店铺装修、产品图制作等。可在线售卖商品，主要功能有商品管理、店铺管理、订单配送、售后管理、分销系统、资金结算等！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									Intent intent = new Intent(); 
									intent.setAction("android.intent.action.VIEW");
									Uri data = Uri.parse(
											AppUtils.newBuilder("tel:")
											.append(phone)
											.toString()
											);
									intent.setData(data);
									IndexFragment.this.startActivity(intent); 
								}

							};
							dialog.negativeText = "联系管理员开户使用";
							dialog.negativeListener=listener;
							dialog.show(); 
						}
						else
						{
							dialog.title = "商城小程序";
							dialog.message = "开通永久会员用户可获得一套在线商城系统，包店铺装修、产品图制作等。可在线售卖商品，主要功能有商品管理、店铺管理、订单配送、售后管理、分销系统、资金结算等！\n\n 注：此权益是永久会员专享！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									VipCenterActivity.openVipCenter(IndexFragment.this.getContext());
								}

							};
							dialog.negativeText = "开通永久会员";
							dialog.negativeListener=listener;
							 
							DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									// Opens VideoPlayActivity with a fixed remote video address;
									// playback depends on that address being reachable.
									VideoPlayActivity.start(IndexFragment.this.getContext(), "https://appdata.example/AppData/BaseTuoke/upload_video/%E5%95%86%E5%9F%8E%E7%B3%BB%E7%BB%9F%E6%BC%94%E7%A4%BA%E8%A7%86%E9%A2%91.mp4");
								}

							};
							dialog.positiveText = "观看演示视频";
							dialog.positiveListener=listener2;
							
							dialog.show(); 
						}
					}
					else if("szmp".equals(fun.type)) 
					{
						// "szmp" sets its title before the VIP check, so both paths share it; each
						// path still calls show() itself.
						dialog.title = "专属互联网名片";
						if(UserMarketHelper.isVip()) 
						{
							dialog.message = "您的专属互联网名片，帮助商家和销售人员以互联网名片的方式展示产品和宣传产品的名片系统。方便用户维护自己的私域流量，能够让客户更容易记住您，"
									+ "并随时可以查看客户的浏览行为， 方便更加精准的跟进客户！";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									Intent intent = new Intent(); 
									intent.setAction("android.intent.action.VIEW"); 
									Uri data = Uri.parse(
											AppUtils.newBuilder("tel:")
											.append(phone)
											.toString()
											);
									intent.setData(data);
									IndexFragment.this.startActivity(intent); 
								}

							};
							dialog.negativeText = "联系客服开通使用";
							dialog.negativeListener=listener;
							dialog.show(); 
						}
						else
						{
							dialog.message = "您的专属互联网名片，帮助商家和销售人员以互联网名片的方式展示产品和宣传产品的名片系统。方便用户维护自己的私域流量，能够让客户更容易记住您，"
									+ "并随时可以查看客户的浏览行为， 方便更加精准的跟进客户！ \n\n 注：此功能属于会员权益";
							
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									VipCenterActivity.openVipCenter(IndexFragment.this.getContext());
								}

							};
							dialog.negativeText = "开通会员";
							dialog.negativeListener=listener;
							dialog.show(); 
						}
					}
					else if("dsphkxt".equals(fun.type)) 
					{
						// "dsphkxt" uses the negative button in both paths: a call for VIP users,
						// the VIP center for others.
						if(UserMarketHelper.isVip()) 
						{
							dialog.title = "短视频精准获客系统";
							dialog.message = "短视频获客系统是指获取 【抖音】【快手】【小红书】 等短视频平台的询盘数据。"
									+ "如客户在短视频平台咨询或搜索了您的产品，我们可以获取到这个客户的联系方式给你到您。"
									+ "属于精准获客系统，获得的客户都是有需求的！";
							
							DialogInterface.OnClickListener callListener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									Intent intent = new Intent(); 
									intent.setAction("android.intent.action.VIEW");
									Uri data = Uri.parse(
											AppUtils.newBuilder("tel:")
											.append(phone)
											.toString()
											);
									intent.setData(data);
									IndexFragment.this.startActivity(intent); 
								}

							};
							dialog.negativeText = "联系管理员开户使用";
							dialog.negativeListener=callListener;
							dialog.show(); 
						}
						else
						{
							dialog.title = "短视频精准获客系统";
							dialog.message = "短视频获客系统是指获取 【抖音】【快手】【小红书】 等短视频平台的询盘数据。"
									+ "如客户在短视频平台咨询或搜索了您的产品，我们可以获取到这个客户的联系方式给你到您。"
									+ "属于精准获客系统，获得的客户都是有需求的！\n\n注：此权益是会员用户专享！";
							
							DialogInterface.OnClickListener vipListener = new DialogInterface.OnClickListener()
							{ 
								@Override
								public void onClick(DialogInterface dialogInter, int which) 
								{
									dialogInter.dismiss();
									VipCenterActivity.openVipCenter(IndexFragment.this.getContext());
								}

							};
							dialog.negativeText = "开通会员";
							dialog.negativeListener=vipListener;
							dialog.show(); 
						}
					}
				}
			}); 
		}

		/**
		 * ListBaseAdapter inflates each row from this layout. The ids iv_icon, tv_title and
		 * item_view used in onBindItemHolder must exist in it.
		 */
		@Override
		public int getLayoutId() 
		{
			return R.layout.item_fun;
		}
		
	}
	
}
