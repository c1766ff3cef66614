/*
 * Static entry points for contact actions: opening the dialer for a number, showing a picker over
 * several numbers, starting the one-key login flow and opening feedback. showPhoneCallDialog gates
 * on the VIP check, then splits a semicolon-joined string into the picker's list. startLogin
 * lazily creates the shared OneKeyLoginManager and gives it the stored privacy consent before
 * starting the login.
 */
package app.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.login.onekey.OneKeyLoginManager;
import app.user.UserMarketHelper;
import app.user.sync.UserTrackReporter;

import com.taltazo.hand_keyuan.ui.dialog.PhoneCallSelectDialog;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.login.ui.LoginBaseActivity;

import java.util.ArrayList;

import lib.kit.app.util.AppUtils;
import app.client.core.ui.dialog.LoginRequiredDialog;
import app.lib.util.ToastUtil;
import lib.core.util.net.url.ConfigStore;

public class ContactUtils {

    /**
     * ACTION_DIAL only shows the number in the dialer without calling, so no call permission is
     * needed here.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static void showPhoneCallDialog(Activity activity, String phones) {
        boolean isVip = ((UserMarketHelper) null).isVip();
        if (!isVip) {
            new LoginRequiredDialog(activity).show();
            return;
        }
        // Empty pieces are dropped: "123;;456;" gives two entries, 123 and 456.
        String[] arr = phones.split(";");
        ArrayList<String> data = new ArrayList<>();
        for (String str : arr) {
            if (TextUtils.isEmpty(str))
                continue;
            data.add(str);
        }
        PhoneCallSelectDialog selectDialog = new PhoneCallSelectDialog(activity);
        // The list goes to the dialog field and also straight to its adapter when one already
        // exists.
        selectDialog.phoneList = data;
        ListBaseAdapter adapter = selectDialog.adapter;
        if (adapter != null) {
            adapter.setDataList(data);
        }
        selectDialog.listener = new PhoneCallSelectDialog.OnPhoneSelectListener() {};
        selectDialog.show();
    }


    public static void startLogin(Context context, LoginBaseActivity.OnLoginListener listener) {
        ToastUtil.showToast("正在启动登录界面");
        UserTrackReporter.trackUserAction("LOGIN");
        String s = ConfigStore.getString("privacy_state");
        // Consent counts only when the stored value is exactly "1"; a missing value or anything
        // else means not agreed.
        boolean isAgree = "1".equals(s);

        // Lazily creates the shared manager, re-checking under the class lock so concurrent first
        // calls build it once.
        if (OneKeyLoginManager.instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (OneKeyLoginManager.instance == null) {
                    OneKeyLoginManager.instance = new OneKeyLoginManager();
                }
            }
        }
        OneKeyLoginManager manager = OneKeyLoginManager.instance;
        manager.privacyState = isAgree;
        manager.startOneKeyLogin(context, "2MTKMuKxhFsII3+aqct5Utc22x3bthIVM66vG7LoQVfxpdoo7CEqVbGHyr6n0jWU/insdvmpehQMbobHCmvAklMlLHa0lzrv2BD6X2N+QXS0UaWcWr3/Q7BMGnPzqA6BVT/dNpj5oplx3/LVkLcRGyRpFRP7Vkz1F8TNaZndv4uLPdSn+3ChPYVF4hnDL7a1L70kMoFxRK1zBtPldCwKoaq4rEVrX43j87Bokt7a79IZa0VkII3KTrnl2Ktv6mi5PYw2RgY04wbzeJQs8Ilx0Nh0ChSySicD/H2zP4uPPbqRyWBLCMRIjz3JGGu0Q8T2", listener);
    }


    public static void openFeedback(Context context) {
        // Feedback requires a logged-in user; otherwise only a toast is shown.
        if (!UserMarketHelper.isLoggedIn()) {
            ToastUtil.showToast("请先登录");
            return;
        }
        AppUtils.launchActivity(context, FeedbackActivity.class);
    }
}
