/*
 * Confirms the open-date choice from the filter drawer. It takes the first selected item from each
 * of the start and end lists, shows their descriptions in the search activity's label, closes the
 * drawer and stores their values as the open_date filter. Nothing happens when the fragment has no
 * callback, because the callback supplies the activity being updated.
 */
package app.search.listeners;

import core.feature.app.listener.OpenDateSelectListener;

import android.text.TextUtils;
import android.view.View;

import com.taltazo.hand_keyuan.api.FilterParamJsonDO;
import com.taltazo.hand_keyuan.api.OpenDateDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;
import com.taltazo.hand_keyuan.ui.fragment.SelectOpenDateFragment;

import java.util.List;

public class OpenDateConfirmListener implements View.OnClickListener {
    public final SelectOpenDateFragment fragment;

    public OpenDateConfirmListener(SelectOpenDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callback != null) {
            OpenDateDO startItem = null;
            OpenDateDO endItem = null;
            List<OpenDateDO> startInfo = fragment.startDateAdapter.dataList;
            // Only the first selected item counts; with none selected this side stays null.
            for (OpenDateDO item : startInfo) {
                if (item.isSelect) {
                    startItem = item;
                    break;
                }
            }
            List<OpenDateDO> endInfo = fragment.endDateAdapter.dataList;
            for (OpenDateDO item : endInfo) {
                if (item.isSelect) {
                    endItem = item;
                    break;
                }
            }
            OpenDateSelectListener holder = fragment.callback;
            StringBuilder builder = new StringBuilder();
            if (startItem != null) {
                builder.append(startItem.desc);
            }
            if (endItem != null) {
                // The separator is added only after a start description, so start A and end B show
                // "A | B", while end alone shows "B".
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(" | ");
                }
                builder.append(endItem.desc);
            }
            holder.activity.openDateText.setText(builder.toString());
            NewCompanySearchActivity activity = holder.activity;
            activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
            // A fresh parent replaces any earlier open_date, so an unselected side is cleared
            // rather than kept; with nothing selected both dates are null.
            FilterParamJsonDO.OpenDateParent parent = new FilterParamJsonDO.OpenDateParent();
            if (startItem != null) {
                parent.start_date = new FilterParamJsonDO.OpenDate();
                parent.start_date.value = startItem.value;
            }
            if (endItem != null) {
                parent.end_date = new FilterParamJsonDO.OpenDate();
                parent.end_date.value = endItem.value;
            }
            holder.activity.filterParamJson.open_date = parent;
        }
    }
}
