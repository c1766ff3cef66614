package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.search.listeners.SearchAicaigouListener;
import app.search.listeners.SearchAlibabaListener;
import app.search.listeners.SearchZhaopinListener;
import app.user.UserMarketHelper;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlibabaActivityTest {

    private static AlibabaActivity open(String type) {
        Intent intent = new Intent().putExtra(AlibabaActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(AlibabaActivity.class, intent).setup().get();
    }

    private static String rowText(AlibabaActivity activity, int i, int id) {
        return ((TextView) ZhaopinTest.row(activity.refreshView.recyclerView, i).findViewById(id)).getText().toString();
    }

    @Test
    public void factoriesByKeywordPhoneOnlyAndVipExport() throws Exception {
        StubServer stub = TestSupport.server();
        UserDO user = TestSupport.login(81, "13800000081");
        AlibabaActivity activity = open(AlibabaActivity.TYPE_ALIBABA);
        assertEquals("找工厂", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        int before = stub.requests.size();
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(before, stub.requests.size());

        activity.keywordEdit.setText("五金");
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 1);
        assertEquals("佛山市五金制品厂", rowText(activity, 0, R.id.tv_name));

        activity.keywordEdit.setText("厂");
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 5);
        activity.onlyPhoneCheck.setChecked(true);
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 3);
        assertEquals("共3条数据", activity.totalText.getText().toString());
        assertEquals("吴厂长 13900200001", rowText(activity, 0, R.id.tv_phone));

        activity.findViewById(R.id.tv_export).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通会员", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.dismiss();
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        activity.findViewById(R.id.tv_export).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String csv = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(csv.contains("苏州市纺织面料厂"));
        assertTrue(!csv.contains("东莞市塑胶制品厂"));
    }

    @Test
    public void buyersSearchAndHomeEntries() {
        TestSupport.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "index").commitNow();
        View entry = new View(host);

        new SearchAicaigouListener(fragment).onClick(entry);
        assertEquals("正在启动登录界面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        TestSupport.login(82, "13800000082");
        new SearchZhaopinListener(fragment).onClick(entry);
        assertEquals(ZhaopinActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        new SearchAlibabaListener(fragment).onClick(entry);
        assertEquals(AlibabaActivity.TYPE_ALIBABA, shadowOf(host).getNextStartedActivity().getStringExtra(AlibabaActivity.EXTRA_TYPE));
        new SearchAicaigouListener(fragment).onClick(entry);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlibabaActivity.TYPE_AICAIGOU, intent.getStringExtra(AlibabaActivity.EXTRA_TYPE));

        AlibabaActivity buyers = Robolectric.buildActivity(AlibabaActivity.class, intent).setup().get();
        assertEquals("找买家", ((TextView) buyers.findViewById(R.id.tv_title)).getText().toString());
        buyers.keywordEdit.setText("日用百货");
        buyers.onlyPhoneCheck.setChecked(true);
        buyers.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> buyers.adapter.getDataSize() == 1);
        assertEquals("北京京东采购中心", rowText(buyers, 0, R.id.tv_name));
        buyers.findViewById(R.id.iv_back).performClick();
        assertTrue(buyers.isFinishing());
    }
}
