/*
 * Shows a checkable list of remark texts and hands the checked ones back to another screen, or
 * starts the accessibility service that works with them. The list is restored from the
 * "sp_remarklist" preference in readIntent. It is replaced, and saved again, whenever a
 * ContactEvent of type 1 is delivered to onEvent. Buttons check all rows, uncheck all rows, or
 * empty the list. The confirm button posts the checked texts as a JSON list in a ContactEvent of
 * type 2 and closes the screen. RemarkAdapter reads and writes the same ContactItem objects the
 * buttons change, so every change to adapter.data must be followed by notifyDataSetChanged.
 */
package com.lib.accessibility.activity.addfriend;

import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;
import app.main.core.dialog.ConfirmCallbacks;
import app.assist.core.model.ContactEvent;
import app.main.core.model.ContactItem;
import app.status.ServiceHelper;
import app.friend.wechat.FriendRemarkCancelAction;
import app.friend.wechat.FriendRemarkCheckListener;
import app.friend.wechat.FriendRemarkConfirmAction;
import app.assist.core.util.JsonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.service.AutoWechatAccessibilityService;
import com.lib.accessibility.view.RoundTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置好友备注
 */
public class FriendRemarkActivity extends BaseSwipeActivity {

    public static final int defaultColorIndex = 0;

    public RecyclerView listRecycler;
    public RoundTextView startServiceButton;
    public RoundTextView sureButton;
    public RoundTextView selectAllButton;
    public RoundTextView cancelSelectButton;
    public RoundTextView clearButton;

    /**
     * Created in initView; readIntent, onClick and onEvent all assume it already exists and either
     * replace or mutate its data list directly.
     */
    public RemarkAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_remark;
    }

    @Override
    public void readIntent(Bundle intent) {
        // Uses the adapter built in initView, so it must run after initView. A missing or empty
        // preference leaves the adapter's initial empty list in place; otherwise each stored
        // string becomes one new ContactItem row.
        String json = AppPrefs.getString(activity, "sp_remarklist");
        if (!TextUtils.isEmpty(json)) {
            List<String> list = JsonUtils.fromJson(json, String.class);
            ArrayList<ContactItem> data = new ArrayList<>();
            for (String item : list) {
                ContactItem contactItem = new ContactItem();
                contactItem.text = item;
                data.add(contactItem);
            }
            adapter.data = data;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindListeners() {
        startServiceButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_friend_remark);

        listRecycler = (RecyclerView) findViewById(R.id.remark_list_rv);
        startServiceButton = (RoundTextView) findViewById(R.id.start_service_rtv);
        sureButton = (RoundTextView) findViewById(R.id.sure_rtv);
        selectAllButton = (RoundTextView) findViewById(R.id.select_all_rtv);
        cancelSelectButton = (RoundTextView) findViewById(R.id.cancel_select_rtv);
        clearButton = (RoundTextView) findViewById(R.id.clear_rtv);

        // A vertical linear layout is needed before the adapter can show any rows.
        listRecycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RemarkAdapter();
        listRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start_service_rtv) {
            // Starting the service passes three gates in order: accessibility enabled, then float
            // permission, then the actual start. Each failed gate shows its dialog and returns, so
            // the user must tap again after granting.
            if (!AppPrefs.isAccessibilityEnabled(activity)) {
                AccessibilityDialog dialog = new AccessibilityDialog(activity);
                dialog.callback = new FriendRemarkCancelAction(this);
                dialog.create().show();
                return;
            }
            // Written before the float-permission check, so the open type is already stored even
            // when the permission dialog interrupts the start.
            AppPrefs.putInt(activity, "sp_open_type", 2);
            if (!AppPrefs.hasFloatPermission(activity)) {
                ConfirmCallbacks confirmDialog = new ConfirmCallbacks(activity);
                confirmDialog.callback = new FriendRemarkConfirmAction(this);
                confirmDialog.create().show();
                return;
            }
            ServiceHelper.start(activity, 1);
            AppPrefs.setServiceRunning(activity);
            // Throws NullPointerException when the service has no live instance, so the static
            // openType below is set only when getInstance returned one.
            Objects.requireNonNull(AutoWechatAccessibilityService.getInstance());
            AutoWechatAccessibilityService.openType = 2;
        } else if (id == R.id.select_all_rtv) {
            // Checks every row; RemarkAdapter then repaints the checkboxes and text colors from
            // these flags.
            for (ContactItem item : adapter.data) {
                item.checked = true;
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.cancel_select_rtv) {
            for (ContactItem item : adapter.data) {
                item.checked = false;
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.sure_rtv) {
            // Collects the checked texts in display order and posts them even if none are checked,
            // so the receiver gets an empty list rather than no event.
            ArrayList<String> selectList = new ArrayList<>();
            for (ContactItem item : adapter.data) {
                if (item.checked) {
                    selectList.add(item.text);
                }
            }
            EventBus.getDefault().post(new ContactEvent(2, JsonUtils.toJson(selectList)));
            finish();
        } else if (id == R.id.clear_rtv) {
            // Empties only the shown list; "sp_remarklist" is left as it was, so the next
            // readIntent restores the stored entries.
            adapter.data.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only type 1 is handled, and empty content is ignored so the current list stays. The content
     * is saved before the rows are rebuilt, so the same list reappears the next time the screen
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEvent event) {
        if (event.type == 1) {
            String json = event.content;
            if (!TextUtils.isEmpty(json)) {
                AppPrefs.putString(activity, "sp_remarklist", json);
                List<String> list = JsonUtils.fromJson(json, String.class);
                ArrayList<ContactItem> data = new ArrayList<>();
                for (String item : list) {
                    ContactItem contactItem = new ContactItem();
                    contactItem.text = item;
                    data.add(contactItem);
                }
                adapter.data = data;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each ContactItem to a row with a text, a checkbox and a divider line; the checked flag
     * on the item is the only selection state.
     */
    public class RemarkAdapter extends RecyclerView.Adapter {

        public List<ContactItem> data = new ArrayList<>();

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_remark_list_view, parent, false);
            return new RemarkViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            RemarkViewHolder viewHolder = (RemarkViewHolder) holder;
            final ContactItem item = data.get(position);
            viewHolder.contentView.setText(item.text);

            // The divider is hidden only under the last row. It is set both ways because recycled
            // rows keep whatever visibility they had before.
            if (position == data.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }

            // The previous binding's listener is dropped first, so setChecked below does not
            // write into the item this recycled row showed before.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            if (item.checked) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.contentView.setTextColor(ContextCompat.getColor(activity, R.color.themeColor));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.contentView.setTextColor(ContextCompat.getColor(activity, R.color.gray_5e));
            }
            // Set after the checked state, so a recycled checkbox toggles only the item now bound
            // to it.
            viewHolder.checkBox.setOnCheckedChangeListener(new FriendRemarkCheckListener(this, item));
        }

        /**
         * Looks up the three row views once, so binding does not search the layout again.
         */
        public class RemarkViewHolder extends RecyclerView.ViewHolder {

            public TextView contentView;
            public CheckBox checkBox;
            public View lineView;

            public RemarkViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = (TextView) itemView.findViewById(R.id.item_number_tv);
                checkBox = (CheckBox) itemView.findViewById(R.id.item_check_box);
                lineView = itemView.findViewById(R.id.item_line_view);
            }
        }
    }


}
