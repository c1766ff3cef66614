package com.taltazo.hand_keyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.BusinessDO;
import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.api.TradeDO;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;
import lib.kit.app.util.AppUtils;

/**
 * Business search's label: a trade (required) and optionally a province, city and county. "确定"
 * hands the label as a BusinessDO to the static labelSelectListener, set by the opener, and closes.
 */
public class BusinessLabelActivity extends AppCompatActivity {
    public static LabelSelectListener labelSelectListener;

    public interface LabelSelectListener {
        void onSelected(BusinessDO businessDO);
    }

    public List<TradeDO> trades = new ArrayList<>();
    public List<ProvinceDO> provinces = new ArrayList<>();
    public TradeDO trade;
    public ProvinceDO province;
    public CityDO city;
    public CountyDO county;
    public ListView tradeList, provinceList, cityList, countyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_label);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tradeList = findViewById(R.id.lv_trade);
        provinceList = findViewById(R.id.lv_province);
        cityList = findViewById(R.id.lv_city);
        countyList = findViewById(R.id.lv_county);
        tradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                trade = trades.get(position);
            }
        });
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = provinces.get(position);
                city = null;
                county = null;
                List<String> names = new ArrayList<>();
                for (CityDO c : orEmpty(province.list)) {
                    names.add(c.city);
                }
                cityList.setAdapter(adapter(names));
                countyList.setAdapter(adapter(new ArrayList<String>()));
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = province.list.get(position);
                county = null;
                List<String> names = new ArrayList<>();
                for (CountyDO c : orEmpty(city.list)) {
                    names.add(c.county);
                }
                countyList.setAdapter(adapter(names));
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                county = city.list.get(position);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trade == null) {
                    ToastUtil.showToast("请选择行业");
                    return;
                }
                BusinessDO label = new BusinessDO();
                label.trade = trade.title;
                label.province = province == null ? "" : province.province;
                label.city = city == null ? "" : city.city;
                label.county = county == null ? "" : county.county;
                finish();
                if (labelSelectListener != null) {
                    labelSelectListener.onSelected(label);
                }
            }
        });

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        AppUtils.createApi(loadingDialog).fetchTradeList(new Api.Callback<List<TradeDO>>() {
            @Override
            public void onSuccess(List<TradeDO> list) {
                trades = list;
                List<String> names = new ArrayList<>();
                for (TradeDO t : list) {
                    names.add(t.title);
                }
                tradeList.setAdapter(adapter(names));
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
        new Api().fetchConpanyCityList(new Api.Callback<List<ProvinceDO>>() {
            @Override
            public void onSuccess(List<ProvinceDO> list) {
                provinces = list;
                List<String> names = new ArrayList<>();
                for (ProvinceDO p : list) {
                    names.add(p.province);
                }
                provinceList.setAdapter(adapter(names));
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
