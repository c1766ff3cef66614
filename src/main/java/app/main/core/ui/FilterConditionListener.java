package app.main.core.ui;

import android.text.TextUtils;

import com.taltazo.hand_keyuan.api.TradeDataDO;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

import java.util.ArrayList;
import java.util.List;

import lib.client.app.data.MemberChecker;

/**
 * The filter panel's choice applied to the loaded results: with "only mobile numbers" the list
 * keeps the rows that have a mobile number.
 */
public class FilterConditionListener {
    public final TradeSearchActivity activity;

    public FilterConditionListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    public void onFilterSelected(boolean onlyMobile) {
        TradeSearchActivity.hideFilterFragment(activity);
        activity.filterConditionView.setText(onlyMobile ? "仅手机号" : "筛选条件");
        if (activity.tradeDataList == null) {
            return;
        }
        List<TradeDataDO> rows = new ArrayList<>();
        for (TradeDataDO item : activity.tradeDataList) {
            if (!onlyMobile || hasMobile(item.phone)) {
                rows.add(item);
            }
        }
        activity.adapter.setDataList(rows);
    }

    private static boolean hasMobile(String phones) {
        if (TextUtils.isEmpty(phones)) {
            return false;
        }
        for (String p : phones.split(";")) {
            if (MemberChecker.isMobile(p)) {
                return true;
            }
        }
        return false;
    }
}
