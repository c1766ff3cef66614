package core.lib.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen setup shared by the activities: paints the status bar in the app's primary colour.
 */
public class ActivityHelper {
    private static final int DEFAULT_COLOR = Color.parseColor("#FF2F6BFF");

    public static void setup(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = DEFAULT_COLOR;
        int id = activity.getResources().getIdentifier("colorPrimary", "color", activity.getPackageName());
        if (id != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = activity.getResources().getColor(id, activity.getTheme());
            } else {
                color = activity.getResources().getColor(id);
            }
        }
        window.setStatusBarColor(color);
    }
}
