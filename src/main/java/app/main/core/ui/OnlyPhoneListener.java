package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.api.MapInfoPageDO;
import com.taltazo.hand_keyuan.ui.QuanguoActivity;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import lib.client.app.data.MemberChecker;

/** "只看手机": keeps only the collected places that have a mobile number. */
public class OnlyPhoneListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public OnlyPhoneListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<MapInfoPageDO.MapInfoDO> kept = new ArrayList<>();
        for (MapInfoPageDO.MapInfoDO place : activity.adapter.dataList) {
            if (hasMobile(place.tel)) {
                kept.add(place);
            }
        }
        int removed = activity.adapter.dataList.size() - kept.size();
        activity.adapter.setDataList(kept);
        activity.adapter.updateSelectAllText();
        SearchListener.showTotal(activity);
        ToastUtil.showToast("已过滤" + removed + "条无手机号数据");
    }

    static boolean hasMobile(String tel) {
        if (tel == null) {
            return false;
        }
        for (String part : tel.split(";")) {
            if (MemberChecker.isMobile(part.trim())) {
                return true;
            }
        }
        return false;
    }
}
