package lib.client.main.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ZhaopinCityCacheDO;
import com.taltazo.hand_keyuan.api.ZhaopinCityDO;
import com.taltazo.hand_keyuan.ui.ZhaopinCityActivity;

import java.util.List;

import app.lib.util.ToastUtil;
import lib.core.common.data.cache.CacheStore;

/**
 * Recruitment cities from the server: shown in the picker and cached with the time under
 * "zhaopin_city_list" (the picker fetches again once the cache is a day old).
 */
public class CityListCallback implements Api.Callback<List<ZhaopinCityDO>> {
    public final ZhaopinCityActivity activity;

    public CityListCallback(ZhaopinCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ZhaopinCityDO> cities) {
        activity.loadingDialog.dismiss();
        ZhaopinCityCacheDO cache = new ZhaopinCityCacheDO();
        cache.list = cities;
        cache.timestamp = System.currentTimeMillis();
        CacheStore.Holder.INSTANCE.put("zhaopin_city_list", cache);
        activity.cityCache = cache;
        activity.cities = cities;
        activity.adapter.setDataList(cities);
        if (activity.searchEdit.length() > 0) {
            activity.searchEdit.setText(activity.searchEdit.getText());
        }
    }

    @Override
    public void onFial(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
