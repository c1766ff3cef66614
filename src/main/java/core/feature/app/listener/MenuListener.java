package core.feature.app.listener;

import android.content.Intent;
import android.view.View;

import com.taltazo.hand_keyuan.api.OperatorsDO;
import com.taltazo.hand_keyuan.ui.MobileSearchDetailActivity;
import com.taltazo.hand_keyuan.ui.MobileSearchResultActivity;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import lib.client.app.data.MemberChecker;
import lib.core.common.widget.dialog.ConfirmDialog;

/** The action menu: the checked numbers go to the operator list with the bulk actions (VIP). */
public class MenuListener implements View.OnClickListener {
    public final MobileSearchResultActivity activity;

    public MenuListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<OperatorsDO> checked = activity.adapter.getCheckedItems();
        if (checked.isEmpty()) {
            ToastUtil.showToast("请先勾选号码");
            return;
        }
        if (!MemberChecker.isVip()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.title = "开通会员";
            dialog.message = "开通会员后可查看完整号码、拨打电话及批量导出";
            dialog.positiveText = "开通会员";
            dialog.positiveListener = (d, which) -> VipCenterActivity.openVipCenter(activity);
            dialog.negativeText = "取消";
            dialog.show();
            return;
        }
        Intent intent = new Intent(activity, MobileSearchDetailActivity.class);
        intent.putExtra("operatorsDOS", new ArrayList<>(checked));
        activity.startActivity(intent);
    }
}
