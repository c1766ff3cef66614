package app.main.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import core.app.main.util.AccountInfo;
import lib.core.common.widget.dialog.ConfirmDialog;

/**
 * Shown to a non-member who asks for member-only data: open membership (VIP centre) or call
 * customer service.
 */
public class ContactDialog {
    public final Context context;

    public ContactDialog(Context context) {
        this.context = context;
    }

    public void show() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.title = "会员提示";
        dialog.message = "开通会员即可查看完整数据，如有疑问请联系客服。";
        dialog.positiveText = "开通会员";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                VipCenterActivity.openVipCenter(context);
            }
        };
        dialog.negativeText = "联系客服";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AccountInfo.getKefuPhone()));
                context.startActivity(intent);
            }
        };
        dialog.show();
    }
}
