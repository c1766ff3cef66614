package app.login.onekey;

import android.view.View;

import com.mobile.auth.gatewayauth.AbstractPnsViewDelegate;
import com.taltazo.hand_keyuan.R;

/**
 * The app's own part of the one-key auth page (layout_one_key_login_auth_page): "其他手机号登录"
 * closes the auth page and opens the login screen with the same listener.
 */
public class AuthPageListener extends AbstractPnsViewDelegate {
    public final OneKeyLoginManager manager;

    public AuthPageListener(OneKeyLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onViewCreated(View view) {
        findViewById(R.id.tv_other_login).setOnClickListener(v -> {
            manager.authHelper.quitLoginPage();
            OneKeyLoginManager.fallbackToOtherLogin(manager);
        });
    }
}
