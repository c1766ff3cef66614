package lib.app.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.taltazo.hand_keyuan.api.BusinessDO;

/** A business's details: numbers, address, start date, trade and region. */
public class BusinessDetailDialog {
    public final Context context;
    public BusinessDO business;
    public AlertDialog dialog;

    public BusinessDetailDialog(Context context) {
        this.context = context;
    }

    public void show() {
        StringBuilder text = new StringBuilder();
        line(text, "电话", business.phone);
        line(text, "地址", business.adress);
        line(text, "成立日期", business.start_date);
        line(text, "行业", business.trade);
        String region = TextUtils.join(" ", new String[]{nonNull(business.province), nonNull(business.city), nonNull(business.county)}).trim();
        line(text, "地区", region);
        dialog = new AlertDialog.Builder(context)
                .setTitle(business.name)
                .setMessage(text.toString().trim())
                .setPositiveButton("关闭", null)
                .show();
    }

    private static void line(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append(label).append("：").append(value).append('\n');
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
