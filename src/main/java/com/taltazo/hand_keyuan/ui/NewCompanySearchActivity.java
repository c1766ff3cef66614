/*
 * Builds the filter for a search of newly registered companies from a region and an establishment
 * date, each chosen in a fragment shown in a right-side drawer, and keeps the choices in a
 * FilterParamJsonDO. onCreate seeds the region from the province, city and county held in
 * CacheStore, shows them as a path label, attaches selection listeners to both fragments and
 * fetches search parameters from the server. Confirm requires a province code and an open date,
 * serialises the filter with fastjson and opens the result screen with the JSON and a region
 * description. For non-members it shows a membership prompt instead. The region and date labels
 * swap their fragment into the drawer under one shared tag, then open it.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import core.feature.app.listener.CitySelectListener;
import core.feature.app.listener.OpenDateSelectListener;
import core.feature.app.listener.SearchParamCallback;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import app.listener.WebsiteSelectListener;
import app.listener.WechatSelectListener;
import lib.core.common.data.cache.CacheStore;
import core.lib.base.util.ExecutorHolder;
import app.lib.util.log.AppLog;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import core.lib.user.stat.event.Analytics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.FilterParamJsonDO;
import com.taltazo.hand_keyuan.api.FilterParamsDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.ui.fragment.SelectCityFragment;
import com.taltazo.hand_keyuan.ui.fragment.SelectOpenDateFragment;
import com.taltazo.hand_keyuan.ui.widget.SingleSelectView;

/**
 * 最新注册的公司查询筛选参数构造过程
 */
public class NewCompanySearchActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public View resetButton;
    public View confirmButton;
    public DrawerLayout drawerLayout;
    public FrameLayout slideRightLayout;
    public SelectCityFragment selectCityFragment;
    public TextView selectCityText;
    public SelectOpenDateFragment openDateFragment;
    public TextView openDateText;
    public FilterParamsDO filterParams;
    /**
     * The filter being built: reset clears it and confirm validates and serialises it.
     */
    public FilterParamJsonDO filterParamJson;
    public LoadingDialog loadingDialog;
    public SingleSelectView webSelectView;
    public SingleSelectView wechatSelectView;

    public static final int INITIAL_VALUE = 0;

    public static void start(Context context) {
        AppUtils.launchActivity(context, NewCompanySearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_company_search);

        // Set first because the dialog callbacks in onClick use activity; the field is declared
        // below onCreate.
        activity = this;

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);
        // Locked closed so the drawer cannot be swiped open; it opens only from code in the region
        // and date branches of onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        slideRightLayout = (FrameLayout) findViewById(R.id.layout_slide_right);

        selectCityText = (TextView) findViewById(R.id.tv_select_city);
        selectCityText.setOnClickListener(this);
        openDateText = (TextView) findViewById(R.id.tv_select_open_date);
        openDateText.setOnClickListener(this);
        webSelectView = (SingleSelectView) findViewById(R.id.select_web);
        webSelectView.listener = new WebsiteSelectListener(this);
        wechatSelectView = (SingleSelectView) findViewById(R.id.select_wechat);
        wechatSelectView.listener = new WechatSelectListener(this);

        loadingDialog = new LoadingDialog(this);

        filterParamJson = new FilterParamJsonDO();

        selectCityFragment = new SelectCityFragment();
        selectCityFragment.callback = new CitySelectListener(this);

        // Each of the three cached levels may be null and a missing one is skipped: a province and
        // a city give "P > C", while a county alone gives " > X" with a leading separator.
        CacheStore cacheStore = CacheStore.Holder.INSTANCE;
        ProvinceDO provinceDO = (ProvinceDO) cacheStore.get("provinceDO");
        CityDO cityDO = (CityDO) cacheStore.get("cityDO");
        CountyDO countyDO = (CountyDO) cacheStore.get("countyDO");
        StringBuilder text = new StringBuilder();
        if (provinceDO != null) {
            text.append(provinceDO.province);
        }
        if (cityDO != null) {
            text.append(" > ");
            text.append(cityDO.city);
        }
        if (countyDO != null) {
            text.append(" > ");
            text.append(countyDO.county);
        }
        AppLog.log("setOnSelectResultListener:" + text);
        selectCityText.setText(text);

        // A City object is always created, so an empty cache leaves province_code null and confirm
        // then asks for a region. The city and county codes are stored as strings via
        // String.valueOf.
        filterParamJson.city = new FilterParamJsonDO.City();
        if (provinceDO != null) {
            filterParamJson.city.province_code = provinceDO.province_code;
            filterParamJson.city.province = provinceDO.province;
        }
        if (cityDO != null) {
            filterParamJson.city.city = cityDO.city;
            filterParamJson.city.city_code = String.valueOf(cityDO.city_code);
        }
        if (countyDO != null) {
            filterParamJson.city.county = countyDO.county;
            filterParamJson.city.county_code = String.valueOf(countyDO.county_code);
        }

        openDateFragment = new SelectOpenDateFragment();
        openDateFragment.callback = new OpenDateSelectListener(this);

        // The loading dialog is handed to the API for this request, and the result goes to
        // SearchParamCallback, which receives this activity.
        AppUtils.createApi(loadingDialog).fetchConpanySearchParam(new SearchParamCallback(this));

        // 新增企业-搜索
        Analytics.onEvent("新增企业-搜索");
    }

    public NewCompanySearchActivity activity;

    @Override
    public void onClick(View v) {
        // One listener serves all five views, so the branch is chosen by view id.
        if (R.id.iv_back == v.getId()) {
            finish();
        } else if (R.id.btn_reset == v.getId()) {
            // Clears the filter through its own reset() and puts both labels back to the
            // placeholder text.
            filterParamJson.reset();
            selectCityText.setText("选择");
            openDateText.setText("选择");
            webSelectView.clearSelect();
            wechatSelectView.clearSelect();
        } else if (R.id.btn_confirm == v.getId()) {
            // The description joins the non-empty province, city and county with no separator,
            // unlike the " > " label built in onCreate.
            StringBuilder text = new StringBuilder();
            if (filterParamJson.city == null || filterParamJson.city.province_code == null) {
                ToastUtil.showToast("请选择地区");
                return;
            }
            if (filterParamJson.open_date == null) {
                ToastUtil.showToast("请选择成立日期");
                return;
            }
            // city is non-null here, because the check above returns when it is null.
            if (filterParamJson.city != null) {
                if (!TextUtils.isEmpty(filterParamJson.city.province)) {
                    text.append(filterParamJson.city.province);
                }
                if (!TextUtils.isEmpty(filterParamJson.city.city)) {
                    text.append(filterParamJson.city.city);
                }
                if (!TextUtils.isEmpty(filterParamJson.city.county)) {
                    text.append(filterParamJson.city.county);
                }
            }
            // Serialised before the membership check, so the analytics event logs the filter even
            // when a non-member is refused.
            String json = JSON.toJSONString(filterParamJson);

            // 搜索最新注册的企业数据
            Analytics.onEvent("搜索最新注册的企业数据：" + json);

            // Non-members get a two-button dialog: one button only dismisses it, the other
            // dismisses it and opens the VIP center. No search starts in either case.
            if (!MemberChecker.isVip()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.title = "会员提示";
                confirmDialog.message = "此功能仅限会员用户使用！";
                confirmDialog.negativeText = "暂不开通";
                confirmDialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                confirmDialog.positiveText = "开通会员";
                confirmDialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        VipCenterActivity.openVipCenter(activity);
                    }
                };
                confirmDialog.show();
            } else {
                String desc = text.toString();
                // The result screen reads the JSON from "extra_json" and the region text from
                // "extra_desc".
                Intent intent = new Intent(this, NewCompanySearchResultActivity.class);
                intent.putExtra("extra_json", json);
                intent.putExtra("extra_desc", desc);
                startActivity(intent);
            }
        } else if (R.id.tv_select_city == v.getId()) {
            // Any fragment already under "TAG_SLIDE_RIGHT" is removed first, so the drawer
            // container holds one fragment at a time. The same fragment instances are reused on
            // every click.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), selectCityFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            // The drawer opens 100 ms after the fragment has been added, not in the same step.
            ExecutorHolder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        } else if (R.id.tv_select_open_date == v.getId()) {
            // Same sequence as the region branch, but it puts the open-date fragment into the
            // drawer.
            ToastUtil.removeFragment(getSupportFragmentManager(), "TAG_SLIDE_RIGHT");
            ToastUtil.addFragment(getSupportFragmentManager(), openDateFragment, "TAG_SLIDE_RIGHT", R.id.layout_slide_right);
            ExecutorHolder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawerLayout.openDrawer(slideRightLayout, true);
                }
            }, 100L);
        }
    }
}
