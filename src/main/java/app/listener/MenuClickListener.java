package app.listener;

import android.content.Intent;
import android.view.View;

import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.ui.MobileSearchDetaiNewActivity;
import com.taltazo.hand_keyuan.ui.MobileSearchDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import app.user.UserMarketHelper;

/**
 * The results' action menu: the checked numbers go to the operator list screen, which offers the
 * bulk actions (export, group SMS, contacts, WeChat). Needs a selection and a VIP.
 */
public class MenuClickListener implements View.OnClickListener {
    public final MobileSearchDetaiNewActivity activity;

    public MenuClickListener(MobileSearchDetaiNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<OperatorsDO> checked = activity.adapter.getCheckedItems();
        if (checked.isEmpty()) {
            ToastUtil.showToast("请先勾选号码");
            return;
        }
        if (!UserMarketHelper.isVip()) {
            activity.showVipOffer();
            return;
        }
        Intent intent = new Intent(activity, MobileSearchDetailActivity.class);
        intent.putExtra("operatorsDOS", new ArrayList<>(checked));
        activity.startActivity(intent);
    }
}
