/*
 * Clears every selection in both the end and start date lists and redraws each. It changes only
 * the items' flags, leaving the activity's label and its open_date filter as they were.
 */
package app.search.listeners;

import android.view.View;

import com.taltazo.hand_keyuan.api.OpenDateDO;
import com.taltazo.hand_keyuan.ui.fragment.SelectOpenDateFragment;

import java.util.List;

public class OpenDateResetListener implements View.OnClickListener {
    public final SelectOpenDateFragment fragment;

    public OpenDateResetListener(SelectOpenDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<OpenDateDO> endInfo = fragment.endDateAdapter.dataList;
        for (OpenDateDO item : endInfo) {
            item.isSelect = false;
        }
        // Each adapter is notified after its own loop so its selection marks disappear.
        fragment.endDateAdapter.notifyDataSetChanged();
        List<OpenDateDO> startInfo = fragment.startDateAdapter.dataList;
        for (OpenDateDO item : startInfo) {
            item.isSelect = false;
        }
        fragment.startDateAdapter.notifyDataSetChanged();
    }
}
