package com.taltazo.hand_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import app.main.core.ui.CitySelectListener;

/**
 * Trade search's region panel: provinces, then the chosen province's cities, then the chosen
 * city's counties; "确定" hands the choice (city and county may stay unchosen) to
 * citySelectListener.
 */
public class TradeSelectCityFragment extends Fragment {
    public CitySelectListener citySelectListener;
    public List<ProvinceDO> provinces = new ArrayList<>();
    public ProvinceDO province;
    public CityDO city;
    public CountyDO county;

    private ListView provinceList, cityList, countyList;

    public void setProvinces(List<ProvinceDO> provinces) {
        this.provinces = provinces;
        if (provinceList != null) {
            bindProvinces();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trade_select_city, container, false);
        provinceList = root.findViewById(R.id.lv_province);
        cityList = root.findViewById(R.id.lv_city);
        countyList = root.findViewById(R.id.lv_county);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = provinces.get(position);
                city = null;
                county = null;
                List<String> names = new ArrayList<>();
                for (CityDO c : children(province.list)) {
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
                for (CountyDO c : children(city.list)) {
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
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (province == null) {
                    ToastUtil.showToast("请选择省份");
                    return;
                }
                citySelectListener.onSelected(province, city, county);
            }
        });
        bindProvinces();
        return root;
    }

    private void bindProvinces() {
        List<String> names = new ArrayList<>();
        for (ProvinceDO p : provinces) {
            names.add(p.province);
        }
        provinceList.setAdapter(adapter(names));
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        return new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, names);
    }

    private static <T> List<T> children(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
