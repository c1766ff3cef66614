/*
 * Toggles one contact's selection in the bus contact list when its row is clicked, updating the
 * row's check icon, name colour and the activity's selected-count label. The ContactItem is shared
 * with adapter.items, so flipping its checked flag changes the count that every other row's
 * listener reads.
 */
package app.friend.bus;

import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.busfriend.BusListAddActivity;

import app.main.core.model.ContactItem;

public class BusListItemClickListener implements View.OnClickListener {
    public final ContactItem state;
    public final BusListAddActivity.MailListAdapter adapter;
    public final BusListAddActivity.MailListAdapter.MailViewHolder holder;

    public BusListItemClickListener(BusListAddActivity.MailListAdapter mlAdapter, ContactItem mailItem, BusListAddActivity.MailListAdapter.MailViewHolder viewHolder) {
        this.adapter = mlAdapter;
        this.state = mailItem;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int num = 0;
        // When unchecking, the flag is cleared before counting, so the count already leaves this
        // item out: with 3 checked including this one, the label shows 2.
        if (this.state.checked) {
            this.holder.checkBox.setImageResource(R.drawable.bus_xz_off);
            this.holder.nameTv.setTextColor(ContextCompat.getColor(
                    adapter.activity.activity, R.color.gray_5e));
            state.checked = false;
            for (ContactItem item : adapter.items) {
                if (item.checked) {
                    num++;
                }
            }
            adapter.activity.selectNumTv.setText(Html.fromHtml(String.format("已选<font color='#0083EF'>%s</font>", String.valueOf(num))));
            return;
        }
        // When checking, the count runs before the flag is set, so the label adds one for this
        // item: 3 checked before the click shows 4. If the count already equals the list size, it
        // is shown unchanged.
        for (ContactItem item : adapter.items) {
            if (item.checked) {
                num++;
            }
        }
        this.holder.checkBox.setImageResource(R.drawable.bus_xz_on);
        this.holder.nameTv.setTextColor(ContextCompat.getColor(
                adapter.activity.activity, R.color.bus_blue));
        adapter.activity.selectNumTv.setText(Html.fromHtml(String.format("已选<font color='#0083EF'>%s</font>", String.valueOf(num != adapter.items.size() ? num + 1 : num))));
        state.checked = true;
    }
}
