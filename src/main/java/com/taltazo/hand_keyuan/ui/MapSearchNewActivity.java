package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.GaodeParamDO;
import com.taltazo.hand_keyuan.api.GaodeTypeDO;
import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;

import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;

/**
 * Map search form: keyword, category (MapTypeSelectActivity), region (MapCitySelectActivity) and
 * the phone-only switch; search opens MapSearchResultActivity with the GaodeParamDO.
 */
public class MapSearchNewActivity extends AppCompatActivity {
    public EditText keywordInput;
    public TextView typeText;
    public TextView cityText;
    public CheckBox onlyPhoneCheckBox;
    public GaodeTypeDO selectedType;
    public ProvinceGaodeDO selectedProvince;
    public ProvinceGaodeDO.City selectedCity;
    public ProvinceGaodeDO.County selectedCounty;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MapSearchNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_new);
        ActivityHelper.setup(this);
        keywordInput = findViewById(R.id.et_keyword);
        typeText = findViewById(R.id.tv_type);
        cityText = findViewById(R.id.tv_city);
        onlyPhoneCheckBox = findViewById(R.id.checkbox_only_phone);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        typeText.setOnClickListener(v -> {
            MapTypeSelectActivity.activeCallback = type -> {
                selectedType = type;
                typeText.setText(type.name);
            };
            startActivity(new Intent(this, MapTypeSelectActivity.class));
        });
        cityText.setOnClickListener(v -> {
            MapCitySelectActivity.citySelectListener = (province, city, county) -> {
                selectedProvince = province;
                selectedCity = city;
                selectedCounty = county;
                cityText.setText(province.name + (city == null ? "" : " " + city.name) + (county == null ? "" : " " + county.name));
            };
            startActivity(new Intent(this, MapCitySelectActivity.class));
        });
        findViewById(R.id.btn_search).setOnClickListener(this::search);
    }

    public void search(View v) {
        String keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入关键词");
            return;
        }
        if (selectedProvince == null) {
            ToastUtil.showToast("请选择地区");
            return;
        }
        GaodeParamDO param = new GaodeParamDO();
        param.keyword = keyword;
        param.type = selectedType == null ? "" : selectedType.name;
        param.citycode = selectedCounty != null ? selectedCounty.adcode
                : selectedCity != null ? selectedCity.adcode : selectedProvince.adcode;
        param.isOnlySearchPhone = onlyPhoneCheckBox.isChecked();
        param.pname = selectedProvince.name;
        param.cityname = selectedCity == null ? null : selectedCity.name;
        param.adname = selectedCounty == null ? null : selectedCounty.name;
        startActivity(new Intent(this, MapSearchResultActivity.class).putExtra("extra_param", param));
    }
}
