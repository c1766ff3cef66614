/*
 * Collects the criteria for a batch of mobile numbers and passes them to
 * MobileSearchDetaiNewActivity. The criteria are city, operator, leading and middle number
 * segments, a typed trailing segment and a count. onCreate binds the views, routes every tap to
 * onClick and starts the city download, whose callback receives this activity. The public fields
 * are the shared state. onClick and the callbacks it creates (StartCodeCallback, MidCodeCallback,
 * NumsSelectListener) are all handed this activity. Each later step refuses to run while the
 * fields it depends on are empty, so a city is needed before the start segment, and the start
 * segment before the middle one.
 */
package com.taltazo.hand_keyuan.ui;

import app.contact.ContactUtils;
import app.listener.CityLoadCallback;
import app.client.main.page.MidCodeCallback;
import app.client.main.page.NumsSelectListener;
import app.client.main.page.StartCodeCallback;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.util.net.url.ConfigStore;
import lib.core.common.loading.LoadingDialog;
import app.user.UserMarketHelper;
import app.user.sync.UserTrackReporter;
import lib.lang.text.StringUtil;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CityAndMobileDO;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;
import com.taltazo.hand_keyuan.entity.ProvinceBean;

import java.util.ArrayList;

public class MobileSearchNewActivity extends AppCompatActivity implements View.OnClickListener {

    public ArrayList<ProvinceBean> provinces = new ArrayList<>();

    /**
     * Nested one list deeper than provinces, which is the shape OptionsPickerView.setPicker takes
     * for a second picker column.
     */
    public ArrayList<ArrayList<CityAndMobileDO.ListCityDTO>> cities = new ArrayList<>();

    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    public String operatorCode = ""; // 运营商 中国移动 1，中国联通 2，中国电信 3

    /**
     * provinceCode and cityCode stay empty until a city is chosen, and the start-segment tap
     * refuses to send a request while either is empty.
     */
    public String provinceCode = "";
    public String cityName = ""; // 请选择市
    public String cityCode = "";
    public String startCode = ""; // 请选择开始号码段
    public String midCode = ""; // 请选择中间号码段
    /**
     * Passed unchanged, possibly empty, into both the tracking string and the detail screen's
     * parameters.
     */
    public String numValue = ""; // 生成数量

    public TextView cityView;
    /**
     * Never assigned in this class, so it stays null until something outside sets it.
     */
    public OptionsPickerView cityPicker;

    /**
     * 中国移动
     */
    public LinearLayout mobileLayout;
    public ImageView mobileIcon;
    public TextView mobileLabel;

    /**
     * 中国电信
     */
    public LinearLayout telecomLayout;
    public ImageView telecomIcon;
    public TextView telecomLabel;

    /**
     * 中国联通
     */
    public LinearLayout unicomLayout;
    public ImageView unicomIcon;
    public TextView unicomLabel;

    /**
     * 开头号码段
     */
    public TextView startCodeView;
    public RelativeLayout startCodeLayout;

    /**
     * 中间号码段
     */
    public TextView midCodeView;
    public RelativeLayout midCodeLayout;

    /**
     * 生成数量
     */
    public TextView numsView;

    /**
     * 靓号
     */
    public TextView prettyNumView;

    public EditText endCodeInput;

    public TextView countView;

    public Button startButton;

    public LoadingDialog loadingDialog;

    /**
     * Each case does one of three things: it opens a picker, it starts a request whose callback
     * receives this activity, or it checks the fields gathered so far and toasts the first one
     * missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city: {
                // cityPicker is built by CityLoadCallback, so the tap is ignored until the city list
                // has arrived.
                if (cityPicker != null) {
                    cityPicker.show();
                }
                break;
            }

            // Tap targets map to selectOperator indices by layout position, not by operator code:
            // 联通 is 0, 电信 is 1, 移动 is 2.
            case R.id.ll_zglt: {
                selectOperator(0);
                break;
            }
            case R.id.ll_zgdx: {
                selectOperator(1);
                break;
            }
            case R.id.ll_zgyd: {
                selectOperator(2);
                break;
            }

            case R.id.rl_start_code: {
                // The dialog goes up before validation, so every early return dismisses it again;
                // on the request path it stays up while StartCodeCallback waits for the reply.
                loadingDialog.show();
                if (StringUtil.isEmpty(provinceCode)
                        || StringUtil.isEmpty(cityCode)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                // operatorCode is sent as it stands, an empty string if no operator tile has been
                // tapped yet.
                new Api()
                        .fetchMobilePhoneBeginNumberParams(cityCode, operatorCode, provinceCode, new StartCodeCallback(this));
                break;
            }

            // The label and its row share this case, so tapping either runs the same checks, city
            // first and then start segment, before the end-number parameters for that start
            // segment are requested.
            case R.id.tv_mid_code:
            case R.id.rl_mid_code: {
                loadingDialog.show();
                if (StringUtil.isEmpty(provinceCode)
                        || StringUtil.isEmpty(cityName)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                if (StringUtil.isEmpty(startCode)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择开始号码段");
                    return;
                }

                new Api()
                        .fetchMobilePhoneEndNumberParams(startCode,
                                cityCode,
                                operatorCode,
                                provinceCode,
                                new MidCodeCallback(this));
                break;
            }

            // A new picker is built on every tap, offering five fixed counts.
            case R.id.tv_nums: {
                ArrayList<String> numsList = new ArrayList<>();
                numsList.add("20");
                numsList.add("50");
                numsList.add("100");
                numsList.add("200");
                numsList.add("500");
                NumsSelectListener numsSelectListener = new NumsSelectListener(this, numsList);
                PickerOptions options = new PickerOptions(1);
                options.context = this;
                options.optionsSelectListener = numsSelectListener;
                // option1 = 0 pre-selects the first entry, so the picker opens on 20.
                options.option1 = 0;
                options.cancelable = true;
                OptionsPickerView numsPicker = new OptionsPickerView<>(options);
                numsPicker.setPicker(numsList, null, null);
                numsPicker.show();
                break;
            }

            // 靓号
            case R.id.tv_pretty: {
                // The 靓号 screen needs a login; without one only the login flow starts and no
                // screen opens.
                if (!UserMarketHelper.isLoggedIn()) {
                    ContactUtils.startLogin(this, null);
                    return;
                }
                startActivity(new Intent(this, PrettyNumActivity.class));
                break;
            }

            case R.id.btn_start: {
                // Only the city is checked here; operator, segments, typed end code and count are
                // passed along even when empty.
                if (StringUtil.isEmpty(provinceCode)
                        || StringUtil.isEmpty(cityName)) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast("请选择城市");
                    return;
                }
                // Trimmed so spaces around the typed digits do not reach the tracking line or the
                // request.
                String endCode = this.endCodeInput.getText().toString().trim();
                // The tracking line joins six fields with '|'. With 移动, start 138, middle 1234,
                // end 5678 and count 50 it reads 搜索运营商数据：<city>|1|138|1234|5678|50. An unset field
                // leaves an empty slot such as '||'.
                StringBuilder sb = new StringBuilder("搜索运营商数据：");
                sb.append(cityName);
                sb.append("|");
                sb.append(operatorCode);
                sb.append("|");
                sb.append(startCode);
                sb.append("|");
                sb.append(midCode);
                sb.append("|");
                sb.append(endCode);
                sb.append("|");
                sb.append(numValue);
                UserTrackReporter.trackUserAction(sb.toString());

                // Field names differ from this activity's: crop carries operatorCode, num carries
                // numValue and city carries cityName.
                MobileSearchParamDO mobileSearchParamDO = new MobileSearchParamDO();
                mobileSearchParamDO.startCode = this.startCode;
                mobileSearchParamDO.midCode = this.midCode;
                mobileSearchParamDO.endCode = endCode;
                mobileSearchParamDO.city_code = cityCode;
                mobileSearchParamDO.city = this.cityName;
                mobileSearchParamDO.crop = this.operatorCode;
                mobileSearchParamDO.province_code = this.provinceCode;
                mobileSearchParamDO.num = numValue;

                MobileSearchDetaiNewActivity.start(this, mobileSearchParamDO);
                break;
            }

            default:
                break;
        }
    }

    /**
     * All three tiles are first reset to the grey normal icon, label colour and background. Then
     * the tile chosen by i gets its pressed look and its code is stored: 0 gives "2", 1 gives "3",
     * 2 gives "1". Any other i leaves every tile reset and operatorCode unchanged.
     */
    public final void selectOperator(int i) {
        //中国移动
        mobileIcon.setImageResource(R.drawable.operator_icon_zgyd);
        //中国电信
        telecomIcon.setImageResource(R.drawable.operator_icon_zgdx);
        //中国联通
        unicomIcon.setImageResource(R.drawable.operator_icon_zglt);

        mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_b6));
        mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_nomal));
        switch (i) {
            case 0:
                //中国联通
                unicomIcon.setImageResource(R.drawable.operator_icon_zglt_press);
                unicomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
                operatorCode = "2";
                unicomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
                break;
            case 1:
                //中国电信
                telecomIcon.setImageResource(R.drawable.operator_icon_zgdx_press);
                telecomLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
                operatorCode = "3";
                telecomLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
                break;
            case 2:
                //中国移动
                mobileIcon.setImageResource(R.drawable.operator_icon_zgyd_press);
                mobileLabel.setTextColor(ContextCompat.getColor(this, R.color.grey_32));
                operatorCode = "1";
                mobileLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_operator_press));
                break;
        }
    }

    /**
     * When no user is logged in, it starts the login flow and returns without opening this
     * activity.
     */
    public static void start(Context context) {
        if (!UserMarketHelper.isLoggedIn()) {
            ContactUtils.startLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, MobileSearchNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every view field and loadingDialog is assigned before the city request goes out, which is
     * the last step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search);

        ActivityHelper.setup(this);
        this.loadingDialog = new LoadingDialog(this);
        cityView = findViewById(R.id.tv_city);
        findViewById(R.id.rl_city).setOnClickListener(this);
        //中国移动
        mobileLayout = findViewById(R.id.ll_zgyd);
        //中国电信
        telecomLayout = findViewById(R.id.ll_zgdx);
        //中国联通
        unicomLayout = findViewById(R.id.ll_zglt);

        mobileIcon = findViewById(R.id.iv_zgyd);
        telecomIcon = findViewById(R.id.iv_zgdx);
        unicomIcon = findViewById(R.id.iv_zglt);

        mobileLabel = findViewById(R.id.tv_zgyd);
        telecomLabel = findViewById(R.id.tv_zgdx);
        unicomLabel = findViewById(R.id.tv_zglt);

        mobileLayout.setOnClickListener(this);
        telecomLayout.setOnClickListener(this);
        unicomLayout.setOnClickListener(this);

        startCodeView = findViewById(R.id.tv_start_code);
        startCodeLayout = findViewById(R.id.rl_start_code);
        midCodeView = findViewById(R.id.tv_mid_code);
        midCodeLayout = findViewById(R.id.rl_mid_code);

        numsView = findViewById(R.id.tv_nums);

        // Both the mid-segment row and its label get this listener, matching the shared case in
        // onClick.
        startCodeLayout.setOnClickListener(this);
        midCodeLayout.setOnClickListener(this);
        midCodeView.setOnClickListener(this);
        numsView.setOnClickListener(this);

        this.startButton = findViewById(R.id.btn_start);
        this.startButton.setOnClickListener(this);

        this.endCodeInput = findViewById(R.id.et_end_code);

        this.prettyNumView = findViewById(R.id.tv_pretty);
        prettyNumView.setOnClickListener(this);
        this.countView = findViewById(R.id.tv_count);
        // The count label shows the "mobile_count" string read from ConfigStore once at creation;
        // nothing in this class refreshes it.
        countView.setText(ConfigStore.getString("mobile_count"));

        // Unlike the segment requests, this Api is built with loadingDialog.
        new Api(loadingDialog).fetchCitysAndMobileParams(new CityLoadCallback(this));
    }
}
