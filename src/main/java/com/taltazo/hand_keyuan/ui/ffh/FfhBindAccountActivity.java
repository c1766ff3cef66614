/*
 * Shows the account-binding screen. The username field is prefilled from the account stored in
 * UserSession. The back icon and the bind button are handed to BackClickListener and
 * FfhBindClickListener, each built around this activity.
 */
package com.taltazo.hand_keyuan.ui.ffh;

import lib.common.biz.permission.BackClickListener;
import lib.app.core.ui.ffh.FfhBindClickListener;
import lib.app.core.account.UserSession;
import core.lib.base.util.ActivityHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

public class FfhBindAccountActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both fields are public and are only assigned in onCreate, so they stay null until it has
     * run.
     */
    public View bindButton;
    public EditText usernameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffh_login);
        ActivityHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        usernameEdit = findViewById(R.id.et_username);
        // When no account has been stored yet, the field starts with whatever
        // UserSession.getAccount returns for that case.
        usernameEdit.setText(UserSession.getAccount());

        bindButton = findViewById(R.id.btn_bind);
        bindButton.setOnClickListener(new FfhBindClickListener(this));
    }
}
