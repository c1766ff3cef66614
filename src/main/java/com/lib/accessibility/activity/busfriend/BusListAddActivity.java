package com.lib.accessibility.activity.busfriend;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.view.RoundTextView;
import com.taltazo.hand_keyuan.R;

import java.util.ArrayList;
import java.util.List;

import app.assist.core.util.JsonUtils;
import app.friend.bus.BusListItemClickListener;
import app.main.core.model.ContactItem;

/**
 * Business-list variant of the pending numbers (extra "json"): rows are ticked without a cap and
 * "next" opens BusReadyAddActivity with the ticked numbers.
 */
public class BusListAddActivity extends BaseSwipeActivity {

    public TextView selectNumTv;
    public RecyclerView listRecycler;
    public RoundTextView nextButton;
    public MailListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_list_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_wx_add_home);
        selectNumTv = findViewById(R.id.select_num_tv);
        listRecycler = findViewById(R.id.bus_list_rv);
        nextButton = findViewById(R.id.next_rtv);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MailListAdapter();
        listRecycler.setAdapter(adapter);
    }

    @Override
    public void readIntent(Bundle intent) {
        selectNumTv.setText(Html.fromHtml("已选<font color='#0083EF'>0</font>"));
        if (intent != null) {
            for (String text : JsonUtils.fromJson(intent.getString("json"), String.class)) {
                ContactItem item = new ContactItem();
                item.text = text;
                adapter.items.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.next_rtv) {
            List<String> list = new ArrayList<>();
            for (ContactItem item : adapter.items) {
                if (item.checked) {
                    list.add(item.text);
                }
            }
            if (list.isEmpty()) {
                ToastUtils.show("没有可选数据！");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("json", JsonUtils.toJson(list));
            startActivity(BusReadyAddActivity.class, bundle);
        }
    }

    public class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.MailViewHolder> {

        public List<ContactItem> items = new ArrayList<>();
        public BusListAddActivity activity = BusListAddActivity.this;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public MailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_list_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MailViewHolder holder, int position) {
            ContactItem item = items.get(position);
            holder.nameTv.setText(item.text);
            holder.checkBox.setImageResource(item.checked ? R.drawable.bus_xz_on : R.drawable.bus_xz_off);
            holder.nameTv.setTextColor(ContextCompat.getColor(BusListAddActivity.this, item.checked ? R.color.bus_blue : R.color.gray_5e));
            holder.itemView.setOnClickListener(new BusListItemClickListener(this, item, holder));
        }

        public class MailViewHolder extends RecyclerView.ViewHolder {

            public ImageView checkBox;
            public TextView nameTv;

            public MailViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.item_check_box);
                nameTv = itemView.findViewById(R.id.item_name_tv);
            }
        }
    }
}
