package core.lib.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide background executor plus helpers that run work on the main thread.
 */
public class ExecutorHolder {
    /** Background pool for work that must stay off the main thread. */
    public static final Executor executor = newPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static ExecutorService newPool() {
        return Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    /** Runs on the main thread: at once when already there, otherwise posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs on the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
