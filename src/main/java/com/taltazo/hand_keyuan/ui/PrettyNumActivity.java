package com.taltazo.hand_keyuan.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;

import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;

/**
 * 靓号: searches numbers that contain the digits the user types (e.g. "8888"), in every city and
 * operator, on the number results screen.
 */
public class PrettyNumActivity extends AppCompatActivity {
    public EditText containsInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pretty_num);
        ActivityHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        containsInput = findViewById(R.id.et_contains);
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            String contains = containsInput.getText().toString().trim();
            if (contains.isEmpty()) {
                ToastUtil.showToast("请输入靓号数字");
                return;
            }
            MobileSearchParamDO param = new MobileSearchParamDO();
            param.mobileContains = contains;
            MobileSearchDetaiNewActivity.start(this, param);
        });
    }
}
