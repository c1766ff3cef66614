/*
 * Group-SMS screen: it receives a list of recipients and a draft message through the intent. It
 * lists the recipients, each with a delete button, shows their count and puts the draft into an
 * editable field. The send button's SendSmsClickListener is given the activity, whose public
 * fields include phones and messageInput. PhoneEntity is Serializable so the whole list can travel
 * as one intent extra.
 */
package com.taltazo.hand_keyuan.ui;

import lib.common.biz.permission.BackClickListener;
import core.app.main.ui.SendSmsClickListener;
import core.lib.base.util.ActivityHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendSMSActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView countView;
    public EditText messageInput;
    public View sendButton;

    public List<PhoneEntity> phones;
    public String message;

    /** Opens the screen for these recipients with an empty draft. */
    public static void start(Context context, ArrayList<PhoneEntity> phones) {
        Intent intent = new Intent(context, SendSMSActivity.class);
        intent.putExtra("extra_list", phones);
        intent.putExtra("extra_message", "");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_s_m_s);
        ActivityHelper.setup(this);
        // The "extra_list" extra must hold a List of PhoneEntity, because the cast is not checked
        // at this point.
        phones = (List<PhoneEntity>) getIntent().getSerializableExtra("extra_list");
        message = getIntent().getStringExtra("extra_message");

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("群发短信");

        recyclerView = findViewById(R.id.recyclerview_list);
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDataList(phones);

        countView = findViewById(R.id.tv_count);
        // The count shows the recipients listed, so 3 recipients show "3"; a removal updates it.
        int size = phones.size();
        countView.setText(String.valueOf(size));

        messageInput = findViewById(R.id.et_sms_message);
        messageInput.setText(message);

        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SendSmsClickListener(this));

    }

    /**
     * Holds the name and number of one recipient. The no-argument constructor lets code create an
     * empty entry and fill the public fields afterwards.
     */
    public static class PhoneEntity implements Serializable {
        public String name;
        public String phone;

        public PhoneEntity() {
        }

        public PhoneEntity(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }


    /**
     * Binds one PhoneEntity per row, showing its name and number.
     */
    public class ListAdapter extends ListBaseAdapter<PhoneEntity>{

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_sms;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PhoneEntity pe = dataList.get(position);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            tvName.setText(pe.name);
            TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
            tvPhone.setText(pe.phone);
            View btnDelete = holder.getView(R.id.iv_delete);
            // The delete button removes the row where it is now (rows above may have gone since it
            // was bound), using ListBaseAdapter.remove, and updates the count.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(holder.getAdapterPosition());
                    countView.setText(String.valueOf(dataList.size()));
                }
            });
        }
    }
}
