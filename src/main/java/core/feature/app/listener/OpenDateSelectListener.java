package core.feature.app.listener;

import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;

/**
 * The founding-date picker's result target: OpenDateConfirmListener writes the chosen range into
 * this activity's filter and label.
 */
public class OpenDateSelectListener {
    public final NewCompanySearchActivity activity;

    public OpenDateSelectListener(NewCompanySearchActivity activity) {
        this.activity = activity;
    }
}
