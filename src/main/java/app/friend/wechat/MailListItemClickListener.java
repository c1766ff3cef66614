/*
 * Toggles a contact's selection in MailListAddActivity's list on click, updating the row's icon,
 * text colour and the activity's selected-count label, with selection capped at twenty. The
 * ContactItem is shared with adapter.data, so each count reads the flags that all rows have set.
 */
package app.friend.wechat;

import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.addfriend.MailListAddActivity;

import app.main.core.model.ContactItem;

public class MailListItemClickListener implements View.OnClickListener {

    public final MailListAddActivity.MailListAdapter adapter;
    public final ContactItem state;
    public final MailListAddActivity.MailListAdapter.MailListViewHolder holder;

    public MailListItemClickListener(MailListAddActivity.MailListAdapter mListAdapter, ContactItem state, MailListAddActivity.MailListAdapter.MailListViewHolder holder) {
        this.adapter = mListAdapter;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int num = 0;
        // Selecting counts the checked flags first. With 20 already checked the click is ignored
        // and nothing changes on screen. Otherwise the label shows the count plus this item, so 19
        // before becomes 20.
        if (!this.state.checked) {
            for (ContactItem item : adapter.data) {
                if (item.checked) {
                    num++;
                }
            }
            // at most 20 contacts can be selected at once
            if (num < 20) {
                this.holder.checkImage.setImageResource(R.drawable.xuanzhong);
                this.holder.contentView.setTextColor(ContextCompat.getColor(
                        adapter.activity.activity, R.color.themeColor));

                adapter.activity.selectNumTextView.setText(Html.fromHtml(String.format("已选<font color='#33CA90'>%s</font>，一次最多20人",
                        String.valueOf(num != adapter.data.size() ? num + 1 : num))));
                state.checked = true;
            }
        } else {
            this.holder.checkImage.setImageResource(R.drawable.weixuan);
            this.holder.contentView.setTextColor(ContextCompat.getColor(
                    adapter.activity.activity, R.color.gray_5e));
            // The flag is cleared before counting, so after unchecking the label leaves this item
            // out: 5 checked before gives 4.
            this.state.checked = false;
            for (ContactItem item : adapter.data) {
                if (item.checked) {
                    num++;
                }
            }
            adapter.activity.selectNumTextView.setText(Html.fromHtml(String.format("已选<font color='#33CA90'>%s</font>，一次最多20人"
                    , String.valueOf(num))));
        }
    }
}
