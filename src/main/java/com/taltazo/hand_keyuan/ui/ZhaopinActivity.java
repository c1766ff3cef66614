/*
 * Collects recruitment search input: company, job and city. onCreate fills the fields from the
 * cached ZhaopinParamDO under the key "ZhaopinDO" when one exists, and hands the city picker and
 * confirm actions to listener classes that receive this activity.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import lib.client.main.listener.ZhaopinCityClickListener;
import lib.client.main.listener.ZhaopinConfirmClickListener;
import lib.core.common.data.cache.CacheStore;
import core.lib.base.util.ActivityHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.ZhaopinParamDO;

public class ZhaopinActivity extends AppCompatActivity {


    public EditText companyEdit;
    public EditText jobEdit;
    /**
     * The city picker screen writes the chosen city's name straight into this view through the
     * listener it holds.
     */
    public TextView cityText;
    public String companyValue;
    public String jobValue;
    public String cityValue;
    public View confirmButton;
    public ZhaopinActivity activityInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_pin);
        ActivityHelper.setup(this);
        activityInstance = this;

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        cityText = findViewById(R.id.tv_city);

        cityText.setOnClickListener(new ZhaopinCityClickListener(this));

        jobEdit = findViewById(R.id.et_job);
        companyEdit = findViewById(R.id.et_company);

        // Without a cached entry the fields keep their layout defaults.
        ZhaopinParamDO zpdo = (ZhaopinParamDO) CacheStore.Holder.INSTANCE.get("ZhaopinDO");
        if (zpdo != null) {
            companyEdit.setText(zpdo.company);
            jobEdit.setText(zpdo.job);
            cityText.setText(zpdo.city);
        }

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ZhaopinConfirmClickListener(this));
    }
}
