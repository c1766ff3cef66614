package core.lib.user.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privevia.assemble.base.H5WebviewActivity;
import com.taltazo.hand_keyuan.R;

import lib.core.util.net.url.ConfigStore;

/**
 * Asks for consent to the user agreement and the privacy policy (both open in a web page). Agree
 * stores the consent (preferences privacy_policy/is_agree, read by the splash, and config
 * privacy_state "1", read by the login) and tells the listener; disagree tells the listener.
 */
public class PrivacyDialog extends Dialog {

    public interface OnPrivacyListener {
        void onAgree();

        void onDisagree();
    }

    public final Activity activity;
    public final String agreementUrl;
    public final String protocolUrl;
    public final OnPrivacyListener listener;

    public PrivacyDialog(Activity activity, String agreementUrl, String protocolUrl, OnPrivacyListener listener) {
        super(activity);
        this.activity = activity;
        this.agreementUrl = agreementUrl;
        this.protocolUrl = protocolUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WebviewActivity.start(activity, agreementUrl);
            }
        });
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WebviewActivity.start(activity, protocolUrl);
            }
        });
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_agree", true).apply();
                ConfigStore.putString("privacy_state", "1");
                dismiss();
                listener.onAgree();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDisagree();
            }
        });
    }
}
