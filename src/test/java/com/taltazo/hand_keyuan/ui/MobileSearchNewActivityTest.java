package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileSearchNewActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        MobileSearchTestSupport.login(false);
    }

    private MobileSearchNewActivity open() {
        MobileSearchNewActivity activity = Robolectric.buildActivity(MobileSearchNewActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.cityPicker != null);
        return activity;
    }

    @Test
    public void cityOperatorAndSegmentsFromTheServerOpenTheResults() {
        MobileSearchNewActivity activity = open();
        activity.findViewById(R.id.rl_city).performClick();
        MobileSearchTestSupport.pick(0, 1); // 广东, 深圳
        assertEquals("广东深圳", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        activity.findViewById(R.id.ll_zgyd).performClick();

        activity.findViewById(R.id.rl_start_code).performClick();
        TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
        MobileSearchTestSupport.pick(0); // 138 (中国移动 深圳: 138, 139)
        assertEquals("138", activity.startCodeView.getText().toString());
        activity.midCodeView.performClick(); // the label inside the row
        TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
        MobileSearchTestSupport.pick(1); // 0013, 0014
        assertEquals("0014", activity.midCodeView.getText().toString());
        activity.findViewById(R.id.tv_nums).performClick();
        MobileSearchTestSupport.pick(1);
        assertEquals("50", activity.numsView.getText().toString());

        activity.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileSearchDetaiNewActivity.class.getName(), next.getComponent().getClassName());
        MobileSearchParamDO param = (MobileSearchParamDO) next.getSerializableExtra("extra_param");
        assertEquals("44", param.province_code);
        assertEquals("4403", param.city_code);
        assertEquals("深圳", param.city);
        assertEquals("1", param.crop);
        assertEquals("138", param.startCode);
        assertEquals("0014", param.midCode);
    }

    @Test
    public void startWithoutACityIsRefused() {
        MobileSearchNewActivity activity = open();
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // segments need a city too
        activity.findViewById(R.id.rl_start_code).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void prettyNumberSearchesNumbersContainingTheDigits() {
        MobileSearchNewActivity form = open();
        form.findViewById(R.id.tv_pretty).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        PrettyNumActivity pretty = Robolectric.buildActivity(PrettyNumActivity.class, intent).setup().get();
        pretty.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入靓号数字", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) pretty.findViewById(R.id.et_contains)).setText("8888");
        pretty.findViewById(R.id.btn_search).performClick();
        MobileSearchParamDO param = (MobileSearchParamDO) shadowOf(pretty).getNextStartedActivity().getSerializableExtra("extra_param");
        assertEquals("8888", param.mobileContains);
    }
}
