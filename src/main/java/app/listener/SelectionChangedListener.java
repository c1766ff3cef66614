package app.listener;

import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.ui.MobileSearchDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the screen's operators (what the bulk actions use) to the checked rows, and their count. */
public class SelectionChangedListener implements MobileSearchDetailActivity.ChooseOperatorAdapt.SelectionListener {
    public final MobileSearchDetailActivity activity;

    public SelectionChangedListener(MobileSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List<OperatorsDO> operators) {
        List<OperatorsDO> checked = new ArrayList<>();
        for (OperatorsDO operatorsDO : operators) {
            if (operatorsDO.isChecked) {
                checked.add(operatorsDO);
            }
        }
        activity.operators = checked;
        activity.chooseCountText.setText("已选择" + checked.size() + "个");
    }
}
