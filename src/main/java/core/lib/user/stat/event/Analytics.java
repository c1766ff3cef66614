package core.lib.user.stat.event;

import android.text.TextUtils;

import app.lib.util.log.AppLog;
import app.user.sync.UserTrackReporter;

/**
 * Records a user event: logs it and reports it as a user track to the server
 * (through {@link UserTrackReporter}, which skips logged-out users).
 */
public class Analytics {
    public static void onEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        AppLog.debug("event: " + event);
        UserTrackReporter.trackUserAction(event);
    }
}
