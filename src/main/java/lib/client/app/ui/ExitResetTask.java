package lib.client.app.ui;

import com.taltazo.hand_keyuan.ui.MainActivity;

/**
 * The delayed end of a confirmed exit: the back-press timer starts over and the main screen closes.
 */
public class ExitResetTask implements Runnable {
    public final MainActivity activity;

    public ExitResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastBackPressTime = 0L;
        activity.finish();
    }
}
