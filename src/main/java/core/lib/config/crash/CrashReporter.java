package core.lib.config.crash;

import android.content.Context;

import com.privevia.user.api.domain.UserDO;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import app.user.UserMarketHelper;

/**
 * Keeps the stack trace of an uncaught crash in preferences sp_name_crash_info/sp_key_crash_info
 * (the next start uploads it), with the user the report is sent for.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static CrashReporter instance;

    public Context context;
    public String userId;
    public String userPhone;
    private Thread.UncaughtExceptionHandler previous;

    public CrashReporter() {
        context = AppContext.context;
        UserDO user = UserMarketHelper.getCurrentUser();
        if (user != null) {
            userId = String.valueOf(user.getId());
            userPhone = user.getPhone();
        }
    }

    /** Makes the shared reporter the handler of uncaught exceptions. */
    public static void install() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        if (Thread.getDefaultUncaughtExceptionHandler() != instance) {
            instance.previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        context.getSharedPreferences("sp_name_crash_info", Context.MODE_PRIVATE).edit()
                .putString("sp_key_crash_info", text.toString()).commit();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public void clear() {
        ToastUtil.remove("sp_name_crash_info", "sp_key_crash_info");
    }
}
