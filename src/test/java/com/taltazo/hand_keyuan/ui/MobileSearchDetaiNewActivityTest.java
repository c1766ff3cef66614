package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MobileSearchDetaiNewActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** Started as MobileSearchNewActivity starts it: 中国移动 深圳, segments 138 + 0014. */
    static MobileSearchDetaiNewActivity open() {
        return open("", "", 20);
    }

    static MobileSearchDetaiNewActivity open(String endCode, String contains, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSearchDetaiNewActivity.class);
        intent.putExtra("extra_param", MobileSearchTestSupport.shenzhen138(endCode, contains));
        MobileSearchDetaiNewActivity activity = Robolectric.buildActivity(MobileSearchDetaiNewActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == rows);
        return activity;
    }

    static View row(MobileSearchDetaiNewActivity activity, int position) {
        activity.recyclerView.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.recyclerView.layout(0, 0, 480, 8000);
        return activity.recyclerView.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void nonVipSeesMaskedNumbersPageByPageAndTheVipOffer() {
        MobileSearchTestSupport.login(false);
        MobileSearchDetaiNewActivity activity = open();
        TextView phone = row(activity, 0).findViewById(R.id.tv_phone);
        assertEquals("138****0000", phone.getText().toString());
        assertEquals("深圳 中国移动", ((TextView) row(activity, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("*", activity.countText.getText().toString());

        activity.findViewById(R.id.tv_load_more).performClick(); // 加载更多
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 40);
        assertEquals("13800140020", activity.adapter.dataList.get(20).telephone);
        assertEquals("1", server.requests.get(server.requests.size() - 1).param("page_index"));

        phone.performClick();
        AlertDialog offer = (AlertDialog) MobileSearchTestSupport.latestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MobileSearchTestSupport.latestDialog(); // idles the looper: the button's message runs the listener
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick(); // 返回
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipSeesFullNumbersAndTapsOneToDial() {
        MobileSearchTestSupport.login(true);
        MobileSearchDetaiNewActivity activity = open();
        assertEquals("10000", activity.countText.getText().toString());
        TextView phone = row(activity, 1).findViewById(R.id.tv_phone);
        assertEquals("13800140001", phone.getText().toString());
        phone.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800140001", dial.getDataString());
    }

    @Test
    public void vipListEndsOnTheLastPage() {
        MobileSearchTestSupport.login(true);
        MobileSearchDetaiNewActivity activity = open("5", "405", 20); // 21 numbers: a full page, then one
        assertEquals(2, activity.recyclerView.getFooterStatus());
        activity.recyclerView.loadMore();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 21);
        assertEquals(3, activity.recyclerView.getFooterStatus());
    }

    @Test
    public void menuWithNothingSelectedSaysSo() {
        MobileSearchTestSupport.login(true);
        MobileSearchDetaiNewActivity activity = open();
        activity.findViewById(R.id.iv_menu).performClick();
        assertEquals("请先勾选号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // pull to refresh goes back to the first page, replacing what was loaded
        activity.recyclerView.loadMore();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 40);
        new app.listener.RefreshListener(activity).onRefresh();
        TestSupport.waitFor(() -> activity.adapter.getDataSize() == 20);
        assertEquals(0, activity.page);
        assertEquals("13800140000", activity.adapter.dataList.get(0).telephone);
    }
}
