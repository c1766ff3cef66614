package com.taltazo.hand_keyuan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.DataPackegeDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.user.UserMarketHelper;
import lib.core.common.loading.LoadingDialog;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataPackagesTest {

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);
        return list.getChildAt(i);
    }

    private static String openedFile(AppCompatActivity host) throws Exception {
        // the chooser around the view intent; screens started before it (login) are passed over
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            if (next != null && next.getParcelableExtra(Intent.EXTRA_INTENT) == null) {
                shadowOf(host).getNextStartedActivity();
            }
            return next != null && next.getParcelableExtra(Intent.EXTRA_INTENT) != null;
        });
        Intent view = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void packageListFiltersByTextAndTagAndVipDownloads() throws Exception {
        TestSupport.server();
        PackageFragment fragment = new PackageFragment();
        AppCompatActivity host = host(fragment);
        // typed before the list has arrived: applied once it is there
        fragment.searchEditText.setText("钢材");
        TestSupport.waitFor(() -> fragment.allPackages != null);
        assertEquals(7, fragment.allPackages.size());
        assertEquals(1, fragment.listAdapter.getItemCount());

        fragment.searchEditText.setText("");
        assertEquals(7, fragment.listAdapter.getItemCount());
        fragment.searchEditText.setText("贷款"); // the 金融贷款 packages are for lifetime members (JrdkActivity)
        assertEquals("未查询到数据", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.allPackages.stream().noneMatch(p -> p.getData_title().startsWith("金融贷款")));
        RecyclerView guide = fragment.rootView.findViewById(R.id.guide_rv);
        TextView tag = row(guide, 5).findViewById(R.id.item_num_tv);
        assertEquals("金融", tag.getText().toString());
        tag.performClick();
        assertEquals("金融", fragment.searchEditText.getText().toString());
        assertEquals(2, fragment.searchEditText.getSelectionStart());
        assertEquals(1, fragment.listAdapter.getItemCount());
        View pkg = row(fragment.recyclerView, 0);
        assertEquals("金融行业客户数据包", ((TextView) pkg.findViewById(R.id.item_title_tv)).getText().toString());

        pkg.findViewById(R.id.item_download_iv).performClick();
        assertEquals("正在启动登录界面", ShadowToast.getTextOfLatestToast());
        UserDO user = TestSupport.login(91, "13800000091");
        pkg.findViewById(R.id.item_download_iv).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.dismiss();

        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        pkg.findViewById(R.id.item_download_iv).performClick();
        assertTrue(openedFile(host).contains("金融行业客户数据包-1"));
        assertEquals("正在下载中：100%", fragment.loadingDialog.messageView.getText().toString());
        assertTrue(!fragment.loadingDialog.isShowing());
    }

    @Test
    public void categoryPackagesLoadByCategoryAndVipDownloads() throws Exception {
        StubServer stub = TestSupport.server();
        DatapackageFragment fragment = new DatapackageFragment("餐饮");
        AppCompatActivity host = host(fragment);
        TestSupport.waitFor(() -> fragment.adapter.getDataSize() == 2);
        StubServer.Request sent = stub.requests.get(stub.requests.size() - 1);
        assertEquals("餐饮", sent.param("category"));
        assertEquals(3, fragment.refreshRecyclerView.getFooterStatus());
        View first = row(fragment.refreshRecyclerView.recyclerView, 0);
        assertEquals("已下载210次", ((TextView) first.findViewById(R.id.tv_data_download)).getText().toString());

        first.findViewById(R.id.item_download_iv).performClick();
        assertEquals("正在启动登录界面", ShadowToast.getTextOfLatestToast());
        UserDO user = TestSupport.login(92, "13800000092");
        first.findViewById(R.id.item_download_iv).performClick();
        assertEquals("开通会员", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        first.findViewById(R.id.item_download_iv).performClick();
        LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(openedFile(host).contains("全国餐饮商家数据包-1"));
        assertEquals("正在下载中：100%", progress.messageView.getText().toString());

        // pull to refresh reloads the first page
        fragment.page = 3;
        new core.app.main.ui.listener.RefreshListener(fragment).onRefresh();
        assertEquals(0, fragment.page);
        TestSupport.waitFor(() -> stub.requests.get(stub.requests.size() - 1) != sent);
        TestSupport.waitFor(() -> fragment.adapter.getDataSize() == 2);
        DataPackegeDO.ListDTO item = fragment.adapter.getDataList().get(1);
        assertEquals("全国食材供应商数据包", item.getData_title());
    }
}
