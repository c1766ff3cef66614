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
import core.feature.app.listener.CitySelectListener;

/**
 * Region picker shown in the search drawer: a province, then optionally a city and a county of it;
 * confirm hands the choice to {@link #callback}.
 */
public class SelectCityFragment extends Fragment {
    public CitySelectListener callback;
    public List<ProvinceDO> provinces = new ArrayList<>();
    public ProvinceDO province;
    public CityDO city;
    public CountyDO county;
    public ListView provinceList;
    public ListView cityList;
    public ListView countyList;

    /** The region tree from the server's filter options. */
    public void setProvinces(List<ProvinceDO> list) {
        provinces = list == null ? new ArrayList<ProvinceDO>() : list;
        province = null;
        city = null;
        county = null;
        if (provinceList != null) {
            showLists();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_city, container, false);
        provinceList = root.findViewById(R.id.listview_province);
        cityList = root.findViewById(R.id.listview_city);
        countyList = root.findViewById(R.id.listview_county);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = provinces.get(position);
                city = null;
                county = null;
                showLists();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = province.list.get(position);
                county = null;
                showLists();
            }
        });
        countyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                county = city.list.get(position);
                showLists();
            }
        });
        root.findViewById(R.id.btn_city_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                province = null;
                city = null;
                county = null;
                showLists();
            }
        });
        root.findViewById(R.id.btn_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (province == null) {
                    ToastUtil.showToast("请选择省份");
                    return;
                }
                if (callback != null) {
                    callback.onCitySelected(province, city, county);
                }
            }
        });
        showLists();
        return root;
    }

    /** Fills the three lists from the current choice and marks the chosen rows. */
    private void showLists() {
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceDO p : provinces) {
            provinceNames.add(p.province);
        }
        List<String> cityNames = new ArrayList<>();
        if (province != null && province.list != null) {
            for (CityDO c : province.list) {
                cityNames.add(c.city);
            }
        }
        List<String> countyNames = new ArrayList<>();
        if (city != null && city.list != null) {
            for (CountyDO c : city.list) {
                countyNames.add(c.county);
            }
        }
        fill(provinceList, provinceNames, province == null ? -1 : provinces.indexOf(province));
        fill(cityList, cityNames, city == null ? -1 : province.list.indexOf(city));
        fill(countyList, countyNames, county == null ? -1 : city.list.indexOf(county));
    }

    private void fill(ListView listView, List<String> names, int checked) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_activated_1, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
    }
}
