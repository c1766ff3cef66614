package com.taltazo.hand_keyuan.app;

import android.app.Application;
import android.content.Context;

import app.lib.util.env.AppContext;
import core.lib.config.crash.CrashReporter;

public class MyApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppContext.context = this;
        AppContext.app = this;
        CrashReporter.install();
    }
}
