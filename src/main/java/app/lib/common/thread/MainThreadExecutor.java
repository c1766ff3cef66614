package app.lib.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Posts work to the main Looper; also holds a background executor for the work that precedes it.
 */
public class MainThreadExecutor implements Executor {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    @Override
    public void execute(Runnable command) {
        MAIN.post(command);
    }
}
