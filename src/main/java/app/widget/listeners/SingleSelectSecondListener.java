/*
 * Mirror of the first-option handler: selecting the second option deselects the first. Any change,
 * including a deselection, notifies the view's listener when one is set.
 */
package app.widget.listeners;

import com.taltazo.hand_keyuan.ui.widget.SelectTextView;
import com.taltazo.hand_keyuan.ui.widget.SingleSelectView;

public class SingleSelectSecondListener implements SelectTextView.OnSelectChangeListener {
    public final SingleSelectView view;

    public SingleSelectSecondListener(SingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onSelectChanged(boolean selected) {
        if (selected) {
            view.firstOption.setSelectState(false);
        }
        if (view.listener != null) {
            view.listener.onSelectChanged();
        }
    }
}
