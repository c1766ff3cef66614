/*
 * Lists recruitment cities and reports the tapped one back to the ZhaopinActivity form. Cities
 * come from the cache key "zhaopin_city_list" when present, otherwise from
 * fetchCompanyRecruitmentCitys, with CityListCallback receiving the response; CitySearchWatcher
 * receives this activity to react to typing in the search box. Selection goes through the static
 * citySelectListener, which another screen sets before opening this one and onDestroy clears.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import lib.client.main.listener.CityListCallback;
import lib.client.main.listener.CitySearchWatcher;
import lib.client.main.listener.ZhaopinCityClickListener;
import lib.core.common.data.cache.CacheStore;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ZhaopinCityCacheDO;
import com.taltazo.hand_keyuan.api.ZhaopinCityDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.List;

public class ZhaopinCityActivity extends AppCompatActivity {

    /**
     * Cast on tap to ZhaopinCityClickListener.CitySelectorImpl to reach the form's cityText; while
     * null, tapping a city does nothing and the screen stays open.
     */
    public static CitySelectListener citySelectListener;
    public ListAdapter adapter;
    public RecyclerView cityList;
    public ZhaopinCityCacheDO cityCache;
    public List<ZhaopinCityDO> cities;
    public EditText searchEdit;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaopin_city);
        ActivityHelper.setup(this);
        cityCache = (ZhaopinCityCacheDO) CacheStore.Holder.INSTANCE.get("zhaopin_city_list");
        loadingDialog = new LoadingDialog(this);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new CitySearchWatcher(this));

        cityList = findViewById(R.id.recyclerView);
        adapter = new ListAdapter(this);
        cityList.setAdapter(adapter);
        cityList.setLayoutManager(new LinearLayoutManager(this));


        // Without a cache the fetch goes through createApi with the loading dialog; with one, the
        // cached list shows at once and any refresh uses a plain Api without the dialog.
        if (cityCache == null) {
            AppUtils.createApi(loadingDialog).fetchCompanyRecruitmentCitys(new CityListCallback(this));
        } else {
            cities = cityCache.list;
            adapter.setDataList(cities);
            long timestamp = cityCache.timestamp;
            // refresh the cached city list once it is older than a day
            if (System.currentTimeMillis() - timestamp > 1000 * 60 * 60 * 24) {
                // The threshold is 86,400,000 ms: a cache written 25 hours ago is 90,000,000 ms
                // old and triggers this background fetch.
                new Api().fetchCompanyRecruitmentCitys(new CityListCallback(this));
            }
        }

    }


    public class ListAdapter extends ListBaseAdapter<ZhaopinCityDO> {


        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            final ZhaopinCityDO city = this.dataList.get(position);
            // The row shows city.toString() while the form receives city.city, so the two texts
            // can differ.
            tvName.setText(city.toString());
            holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (citySelectListener != null) {
                        ZhaopinCityClickListener.CitySelectorImpl selector = (ZhaopinCityClickListener.CitySelectorImpl) citySelectListener;
                        if (city != null) {
                            selector.cityClickListener.activity.cityText.setText(city.city);
                        }
                        // finish() runs even when city is null, closing the picker without
                        // changing the form.
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so the next picker needs the caller to set it again.
        this.citySelectListener = null;
        super.onDestroy();
    }

    public interface CitySelectListener {
    }
}
