/*
 * Lets the user pick a province, then a city, then a county from three lists filled with Gaode
 * city data fetched in onCreate. A row click stores its item in selectedProvince, selectedCity or
 * selectedCounty, marks only that item's isSelect, feeds the next level's adapter and refreshes
 * the breadcrumb through updateSelectedText. Choosing a higher level clears the lower selections,
 * so the three fields always form a path down from the province. The fetch result goes to
 * CitySelectCallback, and reset, confirm and back are handled by listeners built with this
 * activity.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import lib.client.app.ui.CitySelectCallback;
import lib.client.app.ui.ConfirmClickListener;
import lib.common.biz.permission.BackClickListener;
import lib.client.app.ui.ResetClickListener;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

public class MapCitySelectActivity extends AppCompatActivity {

    /**
     * Static slot for a CitySelectListener, shared by every instance of this activity.
     */
    public static CitySelectListener citySelectListener;

    public RecyclerView provinceRecyclerView;
    public RecyclerView cityRecyclerView;
    public RecyclerView countyRecyclerView;
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;
    public TextView selectedText;
    /**
     * Current pick at each level; a null field means that level has not been chosen yet.
     */
    public ProvinceGaodeDO selectedProvince;
    public ProvinceGaodeDO.City selectedCity;
    public ProvinceGaodeDO.County selectedCounty;
    public View resetButton;
    public View confirmButton;
    /**
     * Loading dialog passed to AppUtils.createApi for the city fetch.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gaode_city);
        ActivityHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        selectedText = findViewById(R.id.tv_select_city);

        loadingDialog = new LoadingDialog(this);
        provinceRecyclerView = findViewById(R.id.recyclerview_province);
        provinceAdapter = new ProvinceAdapter(this);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        provinceRecyclerView.setAdapter(provinceAdapter);
        cityRecyclerView = findViewById(R.id.recyclerview_city);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this);
        cityRecyclerView.setAdapter(cityAdapter);
        countyRecyclerView = findViewById(R.id.recyclerview_county);
        countyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countyAdapter = new CountyAdapter(this);
        countyRecyclerView.setAdapter(countyAdapter);
        resetButton = findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ResetClickListener(this));
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // Adapters and buttons are all set up before the fetch starts, so CitySelectCallback,
        // which receives this activity, finds them in place.
        AppUtils.createApi(loadingDialog).fetchGaoDeCity(new CitySelectCallback(this));
    }

    /**
     * Joins the non-null picks: province A and city B with no county give "A > B > ", while a full
     * path ends with the county name and no separator.
     */
    public void updateSelectedText() {
        StringBuilder builder = new StringBuilder();
        if(selectedProvince != null) {
            builder.append(selectedProvince.name).append(" > ");
        }
        if(selectedCity != null) {
            builder.append(selectedCity.name).append(" > ");
        }
        if(selectedCounty != null) {
            builder.append(selectedCounty.name);
        }
        // With nothing selected, the text becomes empty.
        selectedText.setText(builder.toString());
    }

    /**
     * Top level; each province's list holds the cities that feed the middle column.
     */
    public class ProvinceAdapter extends ListBaseAdapter<ProvinceGaodeDO> {

        public ProvinceAdapter(Context c) {
            super(c);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder h, int position) {
            View rootView = h.getView(R.id.root_view);
            TextView tvName = (TextView) h.getView(R.id.tv_name);
            final ProvinceGaodeDO province = dataList.get(position);
            tvName.setText(province.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city column is replaced (its cities unmarked) and the county column emptied
                    // together with the selection reset, so no city or county from before stays marked.
                    cityAdapter.setDataList(province.list);
                    for (ProvinceGaodeDO.City c : cityAdapter.getDataList()) {
                        c.isSelect = false;
                    }
                    countyAdapter.clear();
                    selectedProvince = province;
                    selectedCity = null;
                    selectedCounty = null;
                    // Clears isSelect on every province so that only one stays marked;
                    // notifyDataSetChanged then redraws all rows with the new styles.
                    for (ProvinceGaodeDO gaodeDO : dataList) {
                        gaodeDO.isSelect = false;
                    }
                    province.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            // Whenever a marked province row is bound, its cities are pushed into cityAdapter
            // again, so the city column keeps matching the marked province.
            if(province.isSelect) {
                // Selected rows get a white background and blue text; the others get a light grey
                // background and translucent black text.
                AppUtils.setItemColor("#FFFFFF", rootView, "#2E6DF1", tvName);
                cityAdapter.setDataList(province.list);
            } else {
                AppUtils.setItemColor("#f9f9f9", rootView, "#aa000000", tvName);
            }
        }
    }

    /**
     * Middle level; a city click sets selectedCity, clears selectedCounty and fills the county
     * column from city.list.
     */
    public class CityAdapter extends ListBaseAdapter<ProvinceGaodeDO.City> {

        public CityAdapter(Context c) {
            super(c);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder h, int position) {
            View rootView = h.getView(R.id.root_view);
            TextView tvName = (TextView) h.getView(R.id.tv_name);
            final ProvinceGaodeDO.City city = dataList.get(position);
            tvName.setText(city.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countyAdapter.setDataList(city.list);
                    for (ProvinceGaodeDO.County c : countyAdapter.getDataList()) {
                        c.isSelect = false;
                    }
                    selectedCity = city;
                    selectedCounty = null;
                    // Unmarks every city in the current list before marking the clicked one.
                    for (ProvinceGaodeDO.City c : dataList) {
                        c.isSelect = false;
                    }
                    city.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            if(city.isSelect) {
                AppUtils.setItemColor("#FFFFFF", rootView, "#2E6DF1", tvName);
                // Binding a marked city row refills the county column from that city, just as the
                // province level does for cities.
                countyAdapter.setDataList(city.list);
            } else {
                // Unselected city rows use #f6f6f6, a slightly different grey from the #f9f9f9 of
                // the other two columns.
                AppUtils.setItemColor("#f6f6f6", rootView, "#aa000000", tvName);
            }
        }
    }

    /**
     * Bottom level; a county click changes only selectedCounty and feeds no further adapter.
     */
    public class CountyAdapter extends ListBaseAdapter<ProvinceGaodeDO.County> {

        public CountyAdapter(Context c) {
            super(c);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder h, int position) {
            View rootView = h.getView(R.id.root_view);
            TextView tvName = (TextView) h.getView(R.id.tv_name);
            final ProvinceGaodeDO.County county = dataList.get(position);
            tvName.setText(county.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedProvince and selectedCity are left as they are, so the breadcrumb
                    // gains the county after the existing path.
                    selectedCounty = county;
                    for (ProvinceGaodeDO.County c : dataList) {
                        c.isSelect = false;
                    }
                    county.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedText();
                }
            });
            if(county.isSelect) {
                AppUtils.setItemColor("#FFFFFF", rootView, "#2E6DF1", tvName);
            } else {
                AppUtils.setItemColor("#f9f9f9", rootView, "#aa000000", tvName);
            }
        }
    }

    /**
     * Callback shape for handing back the chosen province, city and county together.
     */
    public interface CitySelectListener {

        void onCitySelected(ProvinceGaodeDO provinceSelected, ProvinceGaodeDO.City citySelected, ProvinceGaodeDO.County countySelected);

    }
}
