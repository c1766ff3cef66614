package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.ui.MobileSearchDetailActivity;

/** A row tap checks or unchecks that number. */
public class ItemClickListener implements View.OnClickListener {
    public final MobileSearchDetailActivity.ChooseOperatorAdapt adapter;
    public final OperatorsDO item;
    public final int position;

    public ItemClickListener(MobileSearchDetailActivity.ChooseOperatorAdapt adapter, OperatorsDO item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        item.isChecked = !item.isChecked;
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(adapter.getData());
        }
    }
}
