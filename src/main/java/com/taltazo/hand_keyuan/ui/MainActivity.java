/*
 * Hosts the app's four bottom tabs and the global behaviour around them: double-press exit, a
 * floating customer-service entry, the tutorial, and refreshing user and VIP data. onCreate builds
 * one FragmentTabHost tab for each index of the parallel arrays tabFragments, tabIcons and
 * tabTitles, using the title as the tab tag. onTabChanged maps that tag back to currentTabIndex
 * and recolours titles through updateTabStyles. onResume forces login, then requests user info
 * with the stored id and token and caches the VIP record under VIP_NFO in CacheStore.
 * onBackPressed either finishes directly or, when more_down is on, hands exit to ExitResetTask
 * after an optional sync.
 */
package com.taltazo.hand_keyuan.ui;

import lib.client.app.ui.ExitResetTask;
import lib.client.app.ui.FloatKefuClickListener;
import lib.client.app.ui.dialog.TutorialDialog;
import core.app.main.util.AccountInfo;
import app.contact.ContactUtils;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import core.lib.base.util.ExecutorHolder;
import app.lib.util.log.AppLog;
import lib.core.common.data.cache.CacheStore;
import lib.core.util.net.url.ConfigStore;
import app.lib.net.http.ApiRequestFactory;
import lib.common.user.LoginChecker;
import app.user.api.QuestionApi;
import app.user.api.UserDoResultCallback;
import app.user.api.UserDoResultType;
import core.lib.user.stat.event.Analytics;
import app.user.sync.SyncTarget;
import app.user.sync.UserSyncCallback;
import lib.common.user.sync.SyncManager;
import lib.common.user.sync.SyncTask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.UserVipDO;
import com.taltazo.hand_keyuan.ui.fragment.GongxuFragment;
import com.taltazo.hand_keyuan.ui.fragment.IndexFragment;
import com.taltazo.hand_keyuan.ui.fragment.MyFragment;
import com.taltazo.hand_keyuan.ui.fragment.TuokeFragment;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.share.ShareAppFragment;

/**
 * Acts as its own tab listener, so tab switches update both the title colours and currentTabIndex.
 */
public class MainActivity extends AppCompatActivity implements TabHost.OnTabChangeListener {

    /**
     * The screen a user refresh belongs to: a sign-in elsewhere (code 7) starts login from it.
     */
    public static class UserSyncListener implements SyncTarget {
        public final MainActivity mainActivity;

        public UserSyncListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public Context getContext() {
            return mainActivity;
        }
    }

    //主Tab容器
    public FragmentTabHost tabHost;

    //四个Fragment
    public Class[] tabFragments = new Class[]{
            IndexFragment.class, TuokeFragment.class, GongxuFragment.class, MyFragment.class,
    };
    //四个图标
    public int[] tabIcons = new int[]{
            R.drawable.tab_index_selector, R.drawable.tab_tuiguang_selector, R.drawable.tab_gongxu_selector, R.drawable.tab_mine_selector
    };
    //四个主Title
    public String[] tabTitles = new String[]{ "首页", "任务", "供需", "我的"};

    /**
     * Time of the previous back press in ms; starting at 0 means the first press always shows the
     * hint, since currentTimeMillis is far above 2000.
     */
    public long lastBackPressTime = 0L;
    public MainActivity activity;
    /**
     * Floating customer-service entry, hidden for VIPs or when no title is configured.
     */
    public View floatKefuLayout;
    public TextView floatKefuText;
    /**
     * Index of the selected tab, kept by onTabChanged; it is 0 on a new instance, which is the tab
     * onCreate selects.
     */
    public int currentTabIndex;

    @Override
    public void onBackPressed() {
        // Logged on every back press, not only on the one that exits.
        Analytics.onEvent("EXIT_APP");
        long current = System.currentTimeMillis();
        long gap = current- lastBackPressTime;
        // Example: last press at 10000 ms and this one at 11500 gives a gap of 1500, under 2000,
        // so exit proceeds; a press at 12500 gives 2500 and only the hint shows.
        if(gap < 2000) {
            // Either the account flag or a config value of exactly "1" routes exit through the
            // delayed tasks instead of finish.
            if(AccountInfo.isMoreDownEnabled() || "1".equals(ConfigStore.getString("more_down"))) {
                // 双重检查创建单例
                if (SyncManager.instance == null) {
                    // Double-checked locking on the class lock: the outer test skips locking once
                    // an instance exists, and the inner test stops two callers from both creating
                    // one.
                    synchronized (SyncManager.class) {
                        if (SyncManager.instance == null) {
                            SyncManager.instance = new SyncManager();
                        }
                    }
                }
                SyncManager manager = SyncManager.instance;
                // Non-members get state reset to 0 and a SyncTask posted with no delay, ahead of
                // the exit task.
                if (!MemberChecker.isVip()) {
                    manager.state = 0;
                    ExecutorHolder.postDelayed(new SyncTask(manager, this), 0);
                }
                // ExitResetTask runs 300 ms later for members and non-members alike; finish is not
                // called on this path.
                ExecutorHolder.postDelayed(new ExitResetTask(this), 300);
            } else {
                finish();
            }
        } else {
            ToastUtil.showToast("再按一次退出");
        }
        // Updated even on the exiting press, so each press is measured from the one just before
        // it.
        lastBackPressTime = current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityHelper.setup(this);
        activity = this;

        Analytics.onEvent("OPEN_INDEX");

        tabHost = (FragmentTabHost) this.findViewById(R.id.tabhost);

        // setup must run before addTab; realtabcontent is the container where the selected
        // fragment is placed.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);

        // The three arrays are read by the same index, so they must keep the same length and
        // order; tabTitles also supplies each tab's tag.
        for (int i = 0; i < tabFragments.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]);
            //一个tab项的样式
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_view, null);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            icon.setImageResource(tabIcons[i]);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText(tabTitles[i]);
            tabSpec.setIndicator(view);
            // A null argument means each tab's fragment is created without a Bundle.
            tabHost.addTab(tabSpec, tabFragments[i], null);
        }
        // The listener is attached only after all tabs are added, so adding them does not reach
        // onTabChanged.
        tabHost.setOnTabChangedListener(this);
        tabHost.setCurrentTab(currentTabIndex);
        // Colours the titles for the initial tab; later switches recolour through onTabChanged.
        updateTabStyles(tabHost);
        ShareAppFragment.kefuPhone = AccountInfo.getKefuPhone();

        floatKefuLayout = findViewById(R.id.ll_float_kefu);
        floatKefuText = findViewById(R.id.tv_float_kefu);
        // VIPs never see the float. For everyone else it appears only when float_kefu_title is
        // non-empty, and the message and WeChat id go to the click handler.
        if(MemberChecker.isVip()) {
            floatKefuLayout.setVisibility(View.GONE);
        } else {
            String msg = ConfigStore.getString("float_kefu_msg");
            String title = ConfigStore.getString("float_kefu_title");
            String wx = AccountInfo.getKefuWechat();
            if(TextUtils.isEmpty(title)) {
                floatKefuLayout.setVisibility(View.GONE);
            } else {
                floatKefuText.setText(title);
                floatKefuLayout.setOnClickListener(new FloatKefuClickListener(this, title, msg, wx));
            }
        }

        // The default is true, so the tutorial opens on every launch until auto_show_jiaocheng is
        // stored as false in user_config.
        if(ToastUtil.getBoolean("user_config", "auto_show_jiaocheng", true)) {
            TutorialDialog dialog = new TutorialDialog(activity);
            dialog.show();
        }

        // A config value of exactly "1" opens ZhinengtuokeActivity right after this screen is set
        // up.
        if("1".equals(ConfigStore.getString("zhinengtuoke_auto_jump"))) {
            ZhinengtuokeActivity.start(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here keeps getUser from running without a session; the login screen opens on
        // every resume while logged out.
        if(!LoginChecker.isLoggedIn()) {
            ContactUtils.startLogin(activity, null);
            return;
        }
        // 同步用户信息
        if (LoginChecker.isLoggedIn()) {
            UserDO user = LoginChecker.getUser();
            String userId = String.valueOf(user.getId());
            String token = user.getToken();
            QuestionApi requester = new QuestionApi();
            UserSyncCallback resultCallback = new UserSyncCallback(new UserSyncListener(this));
            // Both id and token must be non-empty; otherwise no request is sent and resultCallback
            // gets code -1 at once.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                ApiRequestFactory request = ApiRequestFactory.create("https://api.example/user/fetchUserInfo");
                request.addParam("user_id", userId);
                request.addParam("token", token);
                // build runs after all params are added and before the request goes to requester.
                request.build();
                requester.request(request, new UserDoResultType(requester), new UserDoResultCallback(requester, resultCallback));
            } else {
                resultCallback.onError(-1, "查询用户信息失败，userId or token is empty");
            }
        } else {
            AppLog.debug("syncUserInfo: 还没有登录，无法更新用户信息");
        }

        Api api = new Api();
        // Independent of the user-info request above; the user id is read again from LoginChecker.
        api.fetchUserVipInfo(String.valueOf(LoginChecker.getUser().getId()), new Api.Callback() {
            @Override
            public void onFial(int code, String message) {
                // A failure only shows a toast, and any VIP record already cached stays in place.
                ToastUtil.showLong(message);
            }

            @Override
            public void onSuccess(Object o) {
                // The cast expects the callback to deliver a UserVipDO; a null result removes the
                // entry so no earlier record lingers under VIP_NFO.
                UserVipDO dao = (UserVipDO) o;
                if(dao != null) {
                    CacheStore.Holder.INSTANCE.put("VIP_NFO", dao);
                } else {
                    CacheStore.Holder.INSTANCE.remove("VIP_NFO");
                }
            }
        });
    }

    /**
     * Recolours every tab title: the current tab gets tab_text_color_selected and the rest get
     * tab_text_color, with size 13 reapplied each time.
     */
    public final void updateTabStyles(TabHost tabHost) {
        int count = tabHost.getTabWidget().getChildCount();
        for(int i = 0; i< count; i++) {
            View tabView = tabHost.getTabWidget().getChildAt(i);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_title);
            tabTitle.setTextSize(13);
            if (tabHost.getCurrentTab() == i) {
                tabTitle.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.tab_text_color));
            }
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        AppLog.debug("tabId:"+tabId);
        updateTabStyles(tabHost);
        // Styles update before the empty check, so even an empty tabId recolours the tabs.
        if (TextUtils.isEmpty(tabId)) {
            return;
        }

        // tabId is the tag set in onCreate, so matching it against tabTitles yields the index; an
        // unmatched tag leaves currentTabIndex as it was.
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            if (tabId.equals(title)) {
                currentTabIndex = i;
                break;
            }
        }
    }
}
