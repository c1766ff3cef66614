package com.taltazo.hand_keyuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.GongxuDO;
import com.taltazo.hand_keyuan.ui.GongxuDetailActivity;
import com.taltazo.hand_keyuan.ui.GongxuListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.user.UserMarketHelper;
import core.lib.config.ApiUrls;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GongxuFragmentTest {
    private StubServer server;
    private AppCompatActivity host;
    private GongxuFragment fragment;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** The tab as MainActivity shows it: a GongxuFragment in a plain activity. */
    private void showTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        fragment = new GongxuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.typeAdapter.getItemCount() == 4 && fragment.listFragment.adapter.getItemCount() == 10);
    }

    /** Like TestSupport.waitFor, but lets the clock run (refresh animations, layout frames). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTypesAndAllPostsPagedWithRefreshAndLoadMore() {
        showTab();
        List<JSONObject> rows = server.table("gongxu");
        GongxuListFragment list = fragment.listFragment;
        assertEquals("供应", text(fragment.typeRecyclerView, 0, R.id.tv_type));
        waitFor(() -> ((ImageView) fragment.typeRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(rows.get(0).getString("title"), text(list.recyclerView, 0, R.id.tv_title));
        assertEquals(rows.get(0).getString("phone"), text(list.recyclerView, 0, R.id.tv_phone));

        list.refreshLayout.autoLoadMore();
        waitFor(() -> list.adapter.getItemCount() == 20 && list.refreshLayout.getState() == RefreshState.None);
        assertEquals(rows.get(10).getString("title"), list.adapter.getDataList().get(10).title);
        list.refreshLayout.autoLoadMore();
        waitFor(() -> list.adapter.getItemCount() == rows.size() && list.refreshLayout.getState() == RefreshState.None);
        // Past the last page: nothing is added and loading ends.
        int requests = server.requests.size();
        list.refreshLayout.autoLoadMore();
        waitFor(() -> server.requests.size() > requests && list.refreshLayout.getState() == RefreshState.None);
        assertEquals(rows.size(), list.adapter.getItemCount());

        list.refreshLayout.autoRefresh();
        waitFor(() -> list.adapter.getItemCount() == 10 && list.refreshLayout.getState() == RefreshState.None);
        assertEquals("0", server.requests.get(server.requests.size() - 1).param("page_index"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        showTab();
        GongxuListFragment list = fragment.listFragment;
        ApiUrls.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1"); // no server there
        list.refreshLayout.autoLoadMore();
        waitFor(() -> ShadowToast.showedToast("网络请求失败") && list.refreshLayout.getState() == RefreshState.None);
        TestSupport.server();
        list.refreshLayout.autoLoadMore();
        waitFor(() -> list.adapter.getItemCount() == 20 && list.refreshLayout.getState() == RefreshState.None);
        assertEquals("1", server.requests.get(server.requests.size() - 1).param("page_index"));
    }

    @Test
    public void typeOpensItsListAndPostOpensDetailWithCallAndCopy() {
        showTab();
        fragment.typeRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_gx_type).performClick();
        Intent typeIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(GongxuListActivity.class.getName(), typeIntent.getComponent().getClassName());
        assertEquals("求购", typeIntent.getStringExtra("extra_type"));

        ActivityController<GongxuListActivity> controller = Robolectric.buildActivity(GongxuListActivity.class, typeIntent).setup().visible();
        GongxuListFragment list = (GongxuListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        waitFor(() -> list.adapter.getItemCount() > 0);
        assertEquals("求购", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        for (GongxuDO post : list.adapter.getDataList()) {
            assertTrue(post.title, post.title.startsWith("求购"));
        }
        GongxuDO first = list.adapter.getDataList().get(0);

        // A row's call opens the dialer with its number.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + first.phone, dial.getDataString());

        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_detail).performClick();
        Intent detailIntent = shadowOf(controller.get()).getNextStartedActivity();
        GongxuDetailActivity detail = Robolectric.buildActivity(GongxuDetailActivity.class, detailIntent).setup().get();
        assertEquals(first.title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first.desc, ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        detail.findViewById(R.id.tv_call).performClick();
        assertEquals("tel:" + first.phone, shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.phone, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Re-created by the system (no-arg constructor), the list keeps its type.
        controller.recreate();
        GongxuListFragment restored = (GongxuListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertEquals("求购", restored.typeId);
    }

    @Test
    public void loggedInUserPublishesAndGuestIsAskedToLogIn() {
        UserMarketHelper.resetLoginCache();
        showTab();
        fragment.rootView.findViewById(R.id.tv_fabu).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginBaseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13912345678";
        UserMarketHelper.saveCurrentUser(user);
        fragment.rootView.findViewById(R.id.tv_fabu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13912345678", ((EditText) dialog.findViewById(R.id.et_phone)).getText().toString());
        ((Spinner) dialog.findViewById(R.id.sp_type)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("招商加盟奶茶店");
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("全国招商");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GongxuListFragment list = fragment.listFragment;
        waitFor(() -> "招商加盟奶茶店".equals(list.adapter.getDataList().get(0).title));
        JSONObject stored = server.table("gongxu").get(0);
        assertEquals("招商", stored.getString("type"));
        assertEquals("7", stored.getString("user_id"));
        assertEquals("13912345678", stored.getString("phone"));

        // The type's own list shows it at the top too.
        ActivityController<GongxuListActivity> typeList = Robolectric.buildActivity(GongxuListActivity.class,
                new Intent(host, GongxuListActivity.class).putExtra("extra_type", "招商")).setup().visible();
        GongxuListFragment typeFragment = (GongxuListFragment) typeList.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        waitFor(() -> typeFragment.adapter.getItemCount() > 0);
        assertEquals("招商加盟奶茶店", typeFragment.adapter.getDataList().get(0).title);

        // A post without a title is not sent.
        int rows = server.table("gongxu").size();
        fragment.rootView.findViewById(R.id.tv_fabu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写标题和电话", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, server.table("gongxu").size());
    }
}
