package app.assist.core.manager;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lib.util.env.AppContext;

/**
 * Keeps the names of the files the app ships in its assets; reload() reads them again.
 */
public class AssetsManager {

    private static final AssetsManager INSTANCE = new AssetsManager();

    public final List<String> files = new ArrayList<>();

    public static AssetsManager getInstance() {
        return INSTANCE;
    }

    public void reload() {
        files.clear();
        if (AppContext.context == null) {
            return;
        }
        AssetManager assets = AppContext.context.getAssets();
        try {
            String[] names = assets.list("");
            if (names != null) {
                Collections.addAll(files, names);
            }
        } catch (IOException ignored) {
        }
    }
}
