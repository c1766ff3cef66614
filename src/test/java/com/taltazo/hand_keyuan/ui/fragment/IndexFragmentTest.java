package com.taltazo.hand_keyuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.accessibility.activity.addfriend.WxAddHomeActivity;
import com.privevia.biz_base.ui.VideoPlayActivity;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.RealTabHost;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.ui.AlibabaActivity;
import com.taltazo.hand_keyuan.ui.MainActivity;
import com.taltazo.hand_keyuan.ui.TradeActivity;
import com.taltazo.hand_keyuan.ui.ZhaopinActivity;
import com.taltazo.hand_keyuan.ui.MapSearchNewActivity;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;
import com.taltazo.hand_keyuan.ui.SplashActivity;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.user.UserMarketHelper;
import lib.core.util.net.url.ConfigStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class IndexFragmentTest {
    private MainActivity main;
    private IndexFragment index;

    @Before
    public void setUp() {
        TestSupport.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agree", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_show_jiaocheng", false).commit();
    }

    private void open(UserDO user) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> !ConfigStore.getString("kefu_phone").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        index = (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
    }

    private String opened() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    private View tile(String title) {
        RecyclerView list = index.funRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                return item.findViewById(R.id.item_view);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void entriesAndTilesOpenTheirScreensAndSjbSwitchesToTheDataPackageTab() {
        open(TestSupport.login(21, "13800002121"));
        assertEquals(16, index.funAdapter.getItemCount());
        index.searchCompanyView.performClick();
        assertEquals(NewCompanySearchActivity.class.getName(), opened());
        index.searchMapView.performClick();
        assertEquals(MapSearchNewActivity.class.getName(), opened());
        index.searchMobileView.performClick();
        assertEquals(MobileSearchNewActivity.class.getName(), opened());
        // wechat_plug = 1 and auto_dial = 1 in the config reply show both shortcuts
        assertEquals(View.VISIBLE, index.wechatPlugView.getVisibility());
        assertEquals(View.VISIBLE, index.autoDialView.getVisibility());
        index.wechatPlugView.performClick();
        assertEquals(WxAddHomeActivity.class.getName(), opened());
        index.autoDialView.performClick();
        assertEquals(TradeActivity.class.getName(), opened());
        index.searchZhaopinView.performClick();
        assertEquals(ZhaopinActivity.class.getName(), opened());
        index.searchAicaigouView.performClick();
        assertEquals(AlibabaActivity.class.getName(), opened());
        index.searchAlibabaView.performClick();
        assertEquals(AlibabaActivity.class.getName(), opened());

        tile("全国企业数据").performClick();
        assertEquals(NewCompanySearchActivity.class.getName(), opened());
        tile("美团数据").performClick();
        assertEquals(MapSearchNewActivity.class.getName(), opened());
        tile("靓号搜索").performClick();
        assertEquals(MobileSearchNewActivity.class.getName(), opened());

        tile("分类数据包").performClick();
        assertEquals(1, main.tabHost.getCurrentTab());
        assertEquals(1, main.currentTabIndex);
    }

    @Test
    public void autoDialEntryIsHiddenWhileTheConfigBlocksIt() {
        ConfigStore.putString("auto_dial", "0");
        ConfigStore.putString("auto_dial_blocked", "1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexFragment fragment = new IndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.GONE, fragment.autoDialView.getVisibility());
    }

    @Test
    public void memberTilesOfferMembershipToOthersAndTheServicePhoneToVips() {
        open(TestSupport.login(22, "13800002222"));
        tile("数据定制").performClick();
        assertEquals("开通会员", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipCenterActivity.class.getName(), opened());
        tile("在线商城").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoPlayActivity.class.getName(), opened());

        UserDO vip = UserMarketHelper.getCurrentUser();
        vip.vip = 1;
        UserMarketHelper.saveCurrentUser(vip);
        // every VIP branch dials the service phone (短视频获客 used the WeChat id)
        tile("抖音精准获客").performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4008001234", opened());
        tile("平台引流").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4008001234", opened());
    }

    @Test
    public void aGuestIsSentToLoginByTheEntriesThatAskForIt() {
        UserMarketHelper.resetLoginCache();
        open(null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen itself sent the guest to login on resume
        }
        View[] entries = {index.searchMobileView, index.searchZhaopinView, index.searchAicaigouView, index.searchAlibabaView};
        for (View entry : entries) {
            ShadowToast.reset();
            entry.performClick();
            assertTrue(ShadowToast.showedToast("正在启动登录界面"));
            assertNull(opened());
        }
    }
}
