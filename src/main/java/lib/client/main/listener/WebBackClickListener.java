package lib.client.main.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.WebActivity;

/**
 * Back on the web page: goes back in the page's history, else closes the screen.
 */
public class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
