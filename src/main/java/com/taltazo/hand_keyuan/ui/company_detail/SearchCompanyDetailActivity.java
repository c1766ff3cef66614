package com.taltazo.hand_keyuan.ui.company_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CompanyDetailDO;

import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;
import lib.kit.app.util.AppUtils;

/**
 * A company's registration detail (basetuoke/searchCompanyDetail by name and province code).
 */
public class SearchCompanyDetailActivity extends AppCompatActivity {
    public static final String EXTRA_COMPANY_NAME = "extra_company_name";
    public static final String EXTRA_PROVINCE_CODE = "extra_province_code";

    public LoadingDialog loadingDialog;
    public CompanyDetailDO.CompanySaletraceV2p detail;

    public static void start(Context context, String companyName, String provinceCode) {
        Intent intent = new Intent(context, SearchCompanyDetailActivity.class);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        intent.putExtra(EXTRA_PROVINCE_CODE, provinceCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company_detail);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String name = getIntent().getStringExtra(EXTRA_COMPANY_NAME);
        ((TextView) findViewById(R.id.tv_company_name)).setText(name);
        loadingDialog = new LoadingDialog(this);
        AppUtils.createApi(loadingDialog).searchCompanyDetail(name, getIntent().getStringExtra(EXTRA_PROVINCE_CODE),
                new Api.Callback<CompanyDetailDO.CompanySaletraceV2p>() {
                    @Override
                    public void onSuccess(CompanyDetailDO.CompanySaletraceV2p cdo) {
                        loadingDialog.dismiss();
                        detail = cdo;
                        show(R.id.tv_company_name, null, cdo.company_name);
                        show(R.id.tv_legal_person, "法定代表人：", cdo.legal_person);
                        show(R.id.tv_open_status, "经营状态：", cdo.open_status);
                        show(R.id.tv_start_date, "成立日期：", cdo.start_date);
                        show(R.id.tv_reg_capital, "注册资本：", cdo.reg_capital);
                        show(R.id.tv_address, "地址：", cdo.address);
                        show(R.id.tv_phone, "电话：", cdo.phone);
                        show(R.id.tv_website, "官网：", cdo.website);
                        show(R.id.tv_wechat, "微信公众号：", cdo.wechat);
                        show(R.id.tv_business_scope, "经营范围：", cdo.business_scope);
                    }

                    @Override
                    public void onFial(int errorCode, String errorMsg) {
                        loadingDialog.dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void show(int id, String label, String value) {
        String text = value == null || value.isEmpty() ? "-" : value;
        ((TextView) findViewById(id)).setText(label == null ? text : label + text);
    }
}
