package app.listener;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.UserVipDO;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.privevia.user.payment.ui.PayActivity;

import app.lib.util.ToastUtil;
import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;
import lib.kit.app.util.AppUtils;

/**
 * Carries the pay outcome to the VIP center. Alipay's answer alone makes no member: the server's
 * VIP record, granted only for a paid order, decides; a member gets the centre shown anew.
 */
public class VipPayListener implements PayActivity.PayCallback {
    public final VipCenterActivity activity;
    public VipPayListener(VipCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPayResult(boolean paid) {
        final UserDO user = UserMarketHelper.getCurrentUser();
        AppUtils.createApi(activity.api).fetchUserVipInfo(String.valueOf(user.getId()), new Api.Callback<UserVipDO>() {
            @Override
            public void onSuccess(UserVipDO vip) {
                CacheStore.Holder.INSTANCE.put("VIP_NFO", vip);
                if (vip != null && vip.isVip()) {
                    user.vip = 1;
                    UserMarketHelper.saveCurrentUser(user);
                    ToastUtil.showToast("会员开通成功");
                    activity.recreate();
                } else {
                    ToastUtil.showToast("支付未完成，会员未开通");
                }
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
