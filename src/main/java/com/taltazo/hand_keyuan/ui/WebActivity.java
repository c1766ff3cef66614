/*
 * Displays a web page whose address arrives as the "url" intent extra, with JavaScript enabled,
 * shows the page's title in the title bar, and hands the back button to a WebBackClickListener
 * given this activity.
 */
package com.taltazo.hand_keyuan.ui;

import lib.client.main.listener.WebBackClickListener;
import core.lib.base.util.ActivityHelper;
import core.lib.config.ApiUrls;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ActivityHelper.setup(this);
        webView = findViewById(R.id.web_content);
        backButton = findViewById(R.id.iv_web_back);
        TextView titleText = findViewById(R.id.tv_web_title);
        backButton.setOnClickListener(new WebBackClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleText.setText(title);
            }
        });
        // The extra is read with no default, so callers must put a "url" string into the intent.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(ApiUrls.resolve(url));
    }
}
