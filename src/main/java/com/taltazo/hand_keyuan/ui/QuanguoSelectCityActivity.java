/*
 * Province, city and county picker in three linked columns; picking a level refills the next
 * column, clears the lower choices and updates the path label. The province tree and the current
 * choice are static, so they outlive this activity and can be read by the listener classes and by
 * QuanguoActivity. The tree is fetched through fetchGaoDeCity with a GaoDeCityCallback the first
 * time, then reused from cachedProvinces until QuanguoActivity's onDestroy clears it. Back, reset,
 * confirm and nationwide clicks are handled by listener classes given this activity.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import app.main.core.ui.ConfirmClickListener;
import app.main.core.ui.GaoDeCityCallback;
import app.main.core.ui.NationwideClickListener;
import app.main.core.ui.ResetClickListener;
import lib.kit.app.util.AppUtils;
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

import java.util.List;

public class QuanguoSelectCityActivity extends AppCompatActivity {
    /**
     * Null means not loaded yet, and onCreate then fetches it; otherwise the same objects, with
     * their isSelect flags, are shown again.
     */
    public static List<ProvinceGaodeDO> cachedProvinces;
    /**
     * The three selections are static so a reopened picker starts from the last choice; choosing a
     * higher level always sets the lower ones to null.
     */
    public static ProvinceGaodeDO.City selectedCity;
    public static ProvinceGaodeDO.County selectedCounty;
    public static ProvinceGaodeDO selectedProvince;
    public static SelectionCallback callback;

    public RecyclerView cityRecyclerView;
    public RecyclerView provinceRecyclerView;
    public CityAdapter cityAdapter;
    public ProvinceAdapter provinceAdapter;
    public CountyAdapter countyAdapter;
    public RecyclerView countyRecyclerView;
    public TextView selectedPathView;
    public LoadingDialog loadingDialog;
    public View resetButton;
    public View confirmButton;
    public  TextView nationwideView;

    //联动数据更新
    public void updateSelectedPath() {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedProvince != null) {
            stringBuilder.append(selectedProvince.name);
            stringBuilder.append(" > ");
        }
        if (selectedCity != null) {
            stringBuilder.append(selectedCity.name);
            stringBuilder.append(" > ");
        }
        if (selectedCounty != null) {
            stringBuilder.append(selectedCounty.name);
        }
        selectedPathView.setText(stringBuilder.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanguo_select_city);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        selectedPathView = findViewById(R.id.tv_select_city);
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

        nationwideView = findViewById(R.id.tv_quanguo);
        nationwideView.setOnClickListener(new NationwideClickListener(this));



        // Called before data arrives so that a choice kept in the static fields shows at once.
        updateSelectedPath();

        // Reusing the cache skips the network call; binding the province whose flag is still set
        // refills the city column, and a flagged city refills the county column, which rebuilds
        // all three columns.
        if (cachedProvinces != null && provinceAdapter != null) {
            provinceAdapter.setDataList(cachedProvinces);
            return;
        }
        // The loading dialog is passed to AppUtils.createApi, and GaoDeCityCallback receives this
        // activity so it can fill the adapters once the data arrives.
        AppUtils.createApi(loadingDialog).fetchGaoDeCity(new GaoDeCityCallback(this));
    }


    public class CountyAdapter extends ListBaseAdapter<ProvinceGaodeDO.County> {

        public CountyAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View containerView = holder.getView(R.id.root_view);
            TextView nameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.County model = dataList.get(position);
            nameView.setText(model.name);
            // Single choice: all county flags in the current list are cleared before the tapped
            // one is set.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedCounty = model;
                    for (ProvinceGaodeDO.County countyModel : dataList) {
                        countyModel.isSelect = false;
                    }
                    model.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedPath();
                }
            });

            if (model.isSelect) {
                // Selected rows get a white background with blue text, other rows a light grey
                // background with dark text; the city column uses a slightly different grey.
                AppUtils.setItemColor("#FFFFFF", containerView, "#2E6DF1", nameView);
            } else {
                AppUtils.setItemColor("#f9f9f9", containerView, "#aa000000", nameView);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

    }

    public class CityAdapter extends ListBaseAdapter<ProvinceGaodeDO.City> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View containerView = holder.getView(R.id.root_view);
            TextView nameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO.City model = dataList.get(position);
            nameView.setText(model.name);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new city swaps in its county list (its counties unmarked) and drops the old
                    // county choice, so the path never shows a county from before.
                    countyAdapter.setDataList(model.list);
                    for (ProvinceGaodeDO.County countyModel : countyAdapter.getDataList()) {
                        countyModel.isSelect = false;
                    }
                    selectedCity = model;
                    selectedCounty = null;
                    for (ProvinceGaodeDO.City cityModel : dataList) {
                        cityModel.isSelect = false;
                    }
                    model.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedPath();
                }
            });

            if (model.isSelect) {
                AppUtils.setItemColor("#FFFFFF", containerView, "#2E6DF1", nameView);
                // Also refills the county column while binding, which restores it when a cached,
                // already selected city is shown again.
                countyAdapter.setDataList(model.list);
            } else {
                AppUtils.setItemColor("#f6f6f6", containerView, "#aa000000", nameView);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

    }

    public class ProvinceAdapter extends ListBaseAdapter<ProvinceGaodeDO> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View containerView = holder.getView(R.id.root_view);
            TextView nameView = holder.getView(R.id.tv_name);
            ProvinceGaodeDO model = dataList.get(position);
            nameView.setText(model.name);
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new province swaps in its city list (its cities unmarked), empties the county
                    // column and clears both lower selections before marking itself.
                    cityAdapter.setDataList(model.list);
                    for (ProvinceGaodeDO.City cityModel : cityAdapter.getDataList()) {
                        cityModel.isSelect = false;
                    }
                    countyAdapter.clear();
                    selectedProvince = model;
                    selectedCity = null;
                    selectedCounty = null;
                    for (ProvinceGaodeDO provinceModel : dataList) {
                        provinceModel.isSelect = false;
                    }
                    model.isSelect = true;
                    notifyDataSetChanged();
                    updateSelectedPath();
                }
            });

            if (model.isSelect) {
                AppUtils.setItemColor("#FFFFFF", containerView, "#2E6DF1", nameView);
                // Same idea as in CityAdapter: a selected province refills the city column when it
                // is bound.
                cityAdapter.setDataList(model.list);
            } else {
                AppUtils.setItemColor("#f9f9f9", containerView, "#aa000000", nameView);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

    }

    /**
     * Type of the static callback field: confirm hands it the chosen region, "全国" hands it
     * nulls.
     */
    public interface SelectionCallback {
        void onSelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county);
    }
}
