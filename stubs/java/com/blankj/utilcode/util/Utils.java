package com.blankj.utilcode.util;

import android.app.Application;

import app.lib.util.env.AppContext;

/**
 * Stands in for AndroidUtilCode's (com.blankj:utilcodex, not served) Utils: {@link #getApp()} gives
 * the application.
 */
public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        return AppContext.app;
    }
}
