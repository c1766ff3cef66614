package lib.client.app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.common.dialog.MessageDialog;

/**
 * The usage tutorial shown when the main screen opens; "不再提示" stores
 * user_config/auto_show_jiaocheng = false so it stops showing.
 */
public class TutorialDialog {
    public final Activity activity;

    public TutorialDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "使用教程";
        dialog.message = "1. 首页选择搜索方式（企业、地图、手机号等），按条件搜索客户。\n"
                + "2. 在结果中勾选客户，导入通讯录或导出表格。\n"
                + "3. “任务”页可下载分类数据包，“供需”页发布和查看供需信息。\n"
                + "4. “我的”页查看导出记录、开通会员、联系客服。";
        dialog.positiveText = "我知道了";
        dialog.negativeText = "不再提示";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                activity.getSharedPreferences("user_config", Activity.MODE_PRIVATE).edit()
                        .putBoolean("auto_show_jiaocheng", false).apply();
            }
        };
        dialog.show();
    }
}
