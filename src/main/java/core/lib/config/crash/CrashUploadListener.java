package core.lib.config.crash;

import app.lib.util.log.AppLog;

/**
 * A crash report the server took is removed from the preferences, so it is sent once; a failed
 * upload keeps it for the next start.
 */
public class CrashUploadListener {
    public final CrashReporter reporter;

    public CrashUploadListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    public void onSuccess() {
        reporter.clear();
    }

    public void onFail(String msg) {
        AppLog.debug("uploadCrashInfo fail: " + msg);
    }
}
