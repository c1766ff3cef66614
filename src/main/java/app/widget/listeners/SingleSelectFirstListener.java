/*
 * Keeps the two options of a SingleSelectView mutually exclusive: selecting the first deselects
 * the second. Any change, including a deselection, notifies the view's listener when one is set.
 */
package app.widget.listeners;

import com.taltazo.hand_keyuan.ui.widget.SelectTextView;
import com.taltazo.hand_keyuan.ui.widget.SingleSelectView;

public class SingleSelectFirstListener implements SelectTextView.OnSelectChangeListener {
    public final SingleSelectView view;

    public SingleSelectFirstListener(SingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onSelectChanged(boolean selected) {
        if (selected) {
            view.secondOption.setSelectState(false);
        }
        if (view.listener != null) {
            view.listener.onSelectChanged();
        }
    }
}
