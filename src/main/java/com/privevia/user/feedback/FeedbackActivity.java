package com.privevia.user.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Feedback screen, plainest form (its form and requests belong to the settings issue): a title.
 */
public class FeedbackActivity extends Activity {
    public static int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        setContentView(title);
    }
}
