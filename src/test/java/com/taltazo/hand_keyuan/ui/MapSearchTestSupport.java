package com.taltazo.hand_keyuan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.user.api.domain.UserDO;

import org.robolectric.shadows.ShadowDialog;

import app.user.UserMarketHelper;

/** Shared steps of the map search / nationwide collection tests. */
final class MapSearchTestSupport {
    private MapSearchTestSupport() {
    }

    static void login(boolean vip) {
        UserDO user = new UserDO();
        user.id = 9;
        user.phone = "13900009999";
        user.vip = vip ? 1 : 0; // test code only: a paid member
        UserMarketHelper.saveCurrentUser(user);
    }

    /** The row view at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String latestMessage() {
        Dialog dialog = latestDialog();
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
    }
}
