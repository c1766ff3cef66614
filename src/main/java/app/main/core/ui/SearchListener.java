package app.main.core.ui;

import android.text.TextUtils;
import android.view.View;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.MapInfoPageDO;
import com.taltazo.hand_keyuan.ui.QuanguoActivity;

import app.lib.util.ToastUtil;

/**
 * "开始采集" / "停止采集": collects the places matching the keyword in the chosen region (or 全国)
 * page by page into the list, until stopped or the last page is in.
 */
public class SearchListener implements View.OnClickListener {
    public static final String NATIONWIDE = "全国";
    /** Places the server sends a page. */
    public static final int PAGE_SIZE = 10;

    public final QuanguoActivity activity;
    /** Counts the collecting runs, so a reply of a stopped run is dropped. */
    private int run;

    public SearchListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.collecting) {
            stop("已停止采集");
            return;
        }
        String keyword = activity.keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入关键词");
            return;
        }
        if (activity.selectedProvince == null && !NATIONWIDE.contentEquals(activity.selectCityView.getText())) {
            ToastUtil.showToast("请选择地区");
            return;
        }
        activity.collecting = true;
        activity.refreshCollectButton();
        collect(++run, keyword, region(), 0);
    }

    /** adcode of the deepest level chosen; "" for 全国. */
    private String region() {
        if (activity.selectedCounty != null) {
            return activity.selectedCounty.adcode;
        }
        if (activity.selectedCity != null) {
            return activity.selectedCity.adcode;
        }
        return activity.selectedProvince == null ? "" : activity.selectedProvince.adcode;
    }

    private void collect(final int myRun, final String keyword, final String region, final int page) {
        new Api().searchMap(keyword, "", region, page, new Api.Callback<MapInfoPageDO>() {
            @Override
            public void onSuccess(MapInfoPageDO data) {
                if (myRun != run || !activity.collecting || activity.isFinishing()) {
                    return;
                }
                activity.adapter.addAll(data.list);
                showTotal(activity);
                if ((page + 1) * PAGE_SIZE >= data.count) {
                    stop("采集完成");
                } else {
                    collect(myRun, keyword, region, page + 1);
                }
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                if (myRun != run || !activity.collecting) {
                    return;
                }
                // An empty page (code -1) means everything is in.
                stop(errorCode == -1 ? "采集完成" : errorMsg);
            }
        });
    }

    private void stop(String message) {
        run++;
        activity.collecting = false;
        activity.refreshCollectButton();
        ToastUtil.showToast(message);
    }

    static void showTotal(QuanguoActivity activity) {
        activity.totalSizeView.setText("已采集" + activity.adapter.getItemCount() + "条");
    }
}
