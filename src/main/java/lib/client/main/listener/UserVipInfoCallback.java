package lib.client.main.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.UserVipDO;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import app.lib.util.ToastUtil;
import lib.core.common.data.cache.CacheStore;

/**
 * A member's VIP record for the VIP center: kept on the screen and cached under "VIP_NFO", and
 * its term shown under the name.
 */
public class UserVipInfoCallback implements Api.Callback<UserVipDO> {
    public final VipCenterActivity activity;

    public UserVipInfoCallback(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserVipDO vip) {
        activity.userVip = vip;
        CacheStore.Holder.INSTANCE.put("VIP_NFO", vip);
        if (vip == null) {
            return;
        }
        if (vip.isLongVip()) {
            activity.descText.setText("终身会员");
        } else if (vip.isVip()) {
            activity.descText.setText("会员到期时间：" + vip.vip_end_time);
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
