package com.privevia.assemble.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltazo.hand_keyuan.ui.WebActivity;

/**
 * The in-app web page under the name its callers use: the web screen (WebActivity) showing the
 * page at the given address.
 */
public class H5WebviewActivity extends WebActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5WebviewActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
