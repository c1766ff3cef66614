package app.client.main.page;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

import java.util.ArrayList;

/** The picked count ("20" … "500") becomes the activity's numValue and its label. */
public class NumsSelectListener implements OnOptionsSelectListener {
    public final MobileSearchNewActivity activity;
    public final ArrayList<String> nums;

    public NumsSelectListener(MobileSearchNewActivity activity, ArrayList<String> nums) {
        this.activity = activity;
        this.nums = nums;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.numValue = nums.get(options1);
        activity.numsView.setText(activity.numValue);
    }
}
