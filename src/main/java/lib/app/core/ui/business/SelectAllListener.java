package lib.app.core.ui.business;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.api.BusinessDO;
import com.taltazo.hand_keyuan.ui.fragment.BusinessFragment;

/** "全选": selects or clears every loaded business. */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final BusinessFragment fragment;

    public SelectAllListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (BusinessDO business : fragment.adapter.dataList) {
            business.isSelect = isChecked;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
