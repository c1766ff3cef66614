/*
 * Lists phone or contact entries and lets the user select up to 20 for the next step. With
 * "isResources" set, the entries come from the "json" intent extra and are never written back.
 * Otherwise the entries come from one of two preference lists, chosen by the two tabs through
 * isAddedMode: "sp_maillist" for not yet added and "sp_added_maillist" for added. Deleting rows,
 * whether from a button or from a ContactEvent of type 3, edits the adapter and then saves the
 * remaining texts back to the active key. The checked rows are passed as JSON to
 * WxReadyAddActivity.
 */
package com.lib.accessibility.activity.addfriend;

import app.main.core.AppPrefs;
import app.assist.core.manager.AssetsManager;
import app.assist.core.model.ContactEvent;
import app.main.core.model.ContactItem;
import app.friend.wechat.MailListItemClickListener;
import app.assist.core.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.hjq.toast.ToastUtils;
import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.view.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从通讯录添加
 */
public class MailListAddActivity extends BaseSwipeActivity {

    public static final int defaultColorIndex = 0;

    public TextView noAddTextView;
    public TextView addedTextView;
    public RecyclerView mailListRecycler;
    public TextView selectNumTextView;
    public TextView deleteSelectTextView;
    public TextView deleteAllTextView;
    public TextView selectAllTextView;
    public TextView cancelSelectTextView;
    public RoundTextView nextButton;

    public MailListAdapter adapter;

    /**
     * Picks which preference key loadList, delete-all and deleteSelected use. It starts false,
     * which matches readIntent's first loadList(false).
     */
    public boolean isAddedMode;
    /**
     * Set from the "isResources" extra in initView. When true, the selection bar is hidden and
     * nothing is saved to preferences.
     */
    public boolean isFromResources;
    public String jsonExtra;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maillist_add;
    }

    @Override
    public void readIntent(Bundle intent) {
        // Resets the counter label to zero. It needs selectNumTextView and the adapter from
        // initView, so it must run after initView.
        selectNumTextView.setText(Html.fromHtml("已选<font color='#33CA90'>0</font>，一次最多20人"));
        loadList(false);
    }

    @Override
    public void bindListeners() {
        noAddTextView.setOnClickListener(this);
        addedTextView.setOnClickListener(this);
        deleteSelectTextView.setOnClickListener(this);
        deleteAllTextView.setOnClickListener(this);
        selectAllTextView.setOnClickListener(this);
        cancelSelectTextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_wx_add_home);

        Intent intent = getIntent();
        if (intent != null) {
            isFromResources = intent.getBooleanExtra("isResources", false);
            jsonExtra = intent.getStringExtra("json");
        }

        noAddTextView = (TextView) findViewById(R.id.no_add_tv);
        addedTextView = (TextView) findViewById(R.id.added_tv);
        mailListRecycler = (RecyclerView) findViewById(R.id.mail_list_rv);
        selectNumTextView = (TextView) findViewById(R.id.select_num_tv);
        deleteSelectTextView = (TextView) findViewById(R.id.delete_select_rtv);
        deleteAllTextView = (TextView) findViewById(R.id.delete_all_rtv);
        selectAllTextView = (TextView) findViewById(R.id.select_all_rtv);
        cancelSelectTextView = (TextView) findViewById(R.id.cancel_select_rtv);
        nextButton = (RoundTextView) findViewById(R.id.next_rtv);
        LinearLayout selectLayout = (LinearLayout) findViewById(R.id.select_ll);
        if (isFromResources) {
            selectLayout.setVisibility(View.GONE);
        }

        mailListRecycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MailListAdapter();
        mailListRecycler.setAdapter(adapter);
    }

    /**
     * In resource mode, a non-empty jsonExtra is shown as rows and the isAdded argument is
     * ignored; an empty jsonExtra only calls AssetsManager. Otherwise the tab's preference key is
     * read.
     */
    public final void loadList(boolean isAdded){
        if (isFromResources) {
            if (TextUtils.isEmpty(jsonExtra)) {
                AssetsManager.getInstance().reload();
            } else {
                List<String> list = JsonUtils.fromJson(jsonExtra, String.class);
                ArrayList<ContactItem> data = new ArrayList<>();
                for (String item : list) {
                    ContactItem contactItem = new ContactItem();
                    contactItem.text = item;
                    data.add(contactItem);
                }
                adapter.data = data;
                adapter.notifyDataSetChanged();
            }
        } else {
            String json = AppPrefs.getString(activity, isAdded ? "sp_added_maillist" : "sp_maillist");
            if (!TextUtils.isEmpty(json)) {
                ArrayList<String> list = (ArrayList<String>) JsonUtils.fromJson(json, String.class);
                // Only a non-empty parsed list replaces the adapter data; a stored empty list
                // leaves the rows that were already shown.
                if (list.size() > 0) {
                    ArrayList<ContactItem> data = new ArrayList<>();
                    for (String item : list) {
                        ContactItem contactItem = new ContactItem();
                        contactItem.text = item;
                        data.add(contactItem);
                    }
                    adapter.data = data;
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty or missing key clears the rows, which is also how a list saved as "" by
                // the delete actions is read back.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.delete_select_rtv) {
            deleteSelected();
        } else if (id == R.id.delete_all_rtv) {
            if (adapter != null) {
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                if (!isFromResources) {
                    // Saving "" rather than an empty JSON list makes loadList take its clearing
                    // branch next time.
                    AppPrefs.putString(activity, isAddedMode ? "sp_added_maillist" : "sp_maillist", "");
                }
            }
        } else if (id == R.id.select_all_rtv) {
            if (adapter != null) {
                List<ContactItem> data = adapter.data;
                // Checks at most the first 20 rows. For example, with 35 rows, rows 0 to 19 are
                // checked, rows 20 to 34 are left as they were, and the label shows 20.
                int count = Math.min(data.size(), 20);
                for (int i = 0; i < count; i++) {
                    data.get(i).checked = true;
                }
                adapter.notifyDataSetChanged();
                selectNumTextView.setText(Html.fromHtml(String.format("已选<font color='#33CA90'>%s</font>，一次最多20人", Math.min(data.size(), 20))));
            }
        } else if (id == R.id.cancel_select_rtv) {
            if (adapter != null) {
                for (ContactItem item : adapter.data) {
                    item.checked = false;
                }
                adapter.notifyDataSetChanged();
            }
            // The counter is reset even when the adapter is null.
            selectNumTextView.setText(Html.fromHtml("已选<font color='#33CA90'>0</font>，一次最多20人"));
        } else if (id == R.id.next_rtv) {
            // Gathers checked texts in list order; isSelected separates "nothing checked" from a
            // non-empty selection, so an empty selection shows a toast instead of opening the next
            // screen.
            List<String> list = new ArrayList<>();
            boolean isSelected = false;
            if (adapter != null) {
                for (ContactItem item : adapter.data) {
                    if (item.checked) {
                        list.add(item.text);
                        isSelected = true;
                    }
                }
            }
            if (isSelected) {
                Bundle bundle = new Bundle();
                bundle.putString("json", JsonUtils.toJson(list));
                startActivity(WxReadyAddActivity.class, bundle);
            } else {
                ToastUtils.show("没有可选数据！");
            }
        } else if (id == R.id.no_add_tv) {
            // The two tab branches mirror each other: they swap highlight colors and reload from
            // the other key, which drops any checks made on the tab being left.
            isAddedMode = false;
            noAddTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.themeColor));
            noAddTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            addedTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            addedTextView.setTextColor(ContextCompat.getColor(activity, R.color.gray_c7));
            loadList(false);
        } else if (id == R.id.added_tv) {
            isAddedMode = true;
            addedTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.themeColor));
            addedTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            noAddTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            noAddTextView.setTextColor(ContextCompat.getColor(activity, R.color.gray_c7));
            loadList(true);
        }
    }

    /**
     * 删除选中号码
     */
    public final void deleteSelected() {
        // First records the checked indices, then removes them in ascending order, shifting each
        // index down by the number already removed. For example, checked [1, 3, 4] removes index
        // 1, then 3-1=2, then 4-2=2.
        if (adapter == null) {
            return;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).checked) {
                list.add(i);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            int position = list.get(i) - i;
            adapter.data.remove(position);
        }
        adapter.notifyDataSetChanged();
        // Outside resource mode, the remaining texts are written back to the active tab's key, or
        // "" when no rows remain.
        if (!isFromResources) {
            List<String> result = new ArrayList<>();
            List<ContactItem> data = adapter.data;
            if (data.size() == 0) {
                AppPrefs.putString(activity, isAddedMode ? "sp_added_maillist" : "sp_maillist", "");
            } else {
                for (ContactItem item : data) {
                    result.add(item.text);
                }
                AppPrefs.putString(activity, isAddedMode ? "sp_added_maillist" : "sp_maillist", JsonUtils.toJson(result));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEvent event) {
        // Type 3 runs the same deletion as the delete-selected button; other event types are
        // ignored.
        if (event.type == 3) {
            deleteSelected();
        }
    }

    public class MailListAdapter extends RecyclerView.Adapter {

        public List<ContactItem> data = new ArrayList<>();
        /**
         * Points at the enclosing activity; the adapter uses it for inflating rows and reading
         * colors.
         */
        public MailListAddActivity activity = MailListAddActivity.this;

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_mail_list_view, parent, false);
            return new MailListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            MailListViewHolder viewHolder = (MailListViewHolder) holder;
            final ContactItem item = data.get(position);
            viewHolder.contentView.setText(item.text);

            // Hidden only under the last row, and set both ways so recycled rows do not keep a
            // stale divider state.
            if (position == data.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }

            if (item.checked) {
                viewHolder.checkImage.setImageResource(R.drawable.xuanzhong);
                viewHolder.contentView.setTextColor(ContextCompat.getColor(activity, R.color.themeColor));
            } else {
                viewHolder.checkImage.setImageResource(R.drawable.weixuan);
                viewHolder.contentView.setTextColor(ContextCompat.getColor(activity, R.color.gray_5e));
            }
            // Making the check image non-clickable lets taps on it reach the whole-row listener
            // set next, which receives the item and its holder.
            viewHolder.checkImage.setEnabled(false);
            viewHolder.checkImage.setClickable(false);
            viewHolder.itemView.setOnClickListener(new MailListItemClickListener(this, item, viewHolder));
        }

        public class MailListViewHolder extends RecyclerView.ViewHolder {

            public TextView contentView;
            public ImageView checkImage;
            public View lineView;

            public MailListViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = (TextView) itemView.findViewById(R.id.item_number_tv);
                checkImage = (ImageView) itemView.findViewById(R.id.item_check_box);
                lineView = itemView.findViewById(R.id.item_line_view);
            }
        }
    }


}
