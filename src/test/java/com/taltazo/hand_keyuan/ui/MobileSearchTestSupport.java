package com.taltazo.hand_keyuan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.api.MobileSearchParamDO;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.user.UserMarketHelper;

/** Shared steps of the mobile-search screen tests: a logged-in user, picking in the picker dialog. */
final class MobileSearchTestSupport {
    private MobileSearchTestSupport() {
    }

    static void login(boolean vip) {
        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13900007777";
        user.vip = vip ? 1 : 0; // test code only: a paid member
        UserMarketHelper.saveCurrentUser(user);
    }

    /** The search MobileSearchNewActivity hands on for 中国移动 深圳, segments 138 + 0014. */
    static MobileSearchParamDO shenzhen138(String endCode, String contains) {
        MobileSearchParamDO param = new MobileSearchParamDO();
        param.province_code = "44";
        param.city_code = "4403";
        param.city = "深圳";
        param.crop = "1";
        param.startCode = "138";
        param.midCode = "0014";
        param.endCode = endCode;
        param.mobileContains = contains;
        return param;
    }

    /** Picks row index of each level list of the open picker dialog, then confirms. */
    static void pick(int... rows) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<ListView> lists = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), lists);
        for (int i = 0; i < rows.length; i++) {
            lists.get(i).performItemClick(null, rows[i], rows[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Message of the latest dialog when it is an AlertDialog, else "". */
    static String latestMessage() {
        Dialog dialog = latestDialog();
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
    }

    private static void collect(View view, List<ListView> lists) {
        if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }
}
