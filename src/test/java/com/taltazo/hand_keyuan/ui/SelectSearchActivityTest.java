package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSearchActivityTest {

    @Test
    public void eachRowOpensItsSearchAndBackCloses() {
        TestSupport.login(5, "13500005555");
        SelectSearchActivity screen = Robolectric.buildActivity(SelectSearchActivity.class).setup().get();
        int[] rows = {R.id.ll_search_company, R.id.ll_search_map, R.id.ll_search_mobile};
        Class<?>[] targets = {NewCompanySearchActivity.class, MapSearchNewActivity.class, MobileSearchNewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
