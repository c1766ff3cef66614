package app.lib.util.env;

import android.app.Application;
import android.content.Context;

/**
 * The application, set by MyApp when the process starts.
 */
public class AppContext {
    public static Context context;
    public static Application app;
}
