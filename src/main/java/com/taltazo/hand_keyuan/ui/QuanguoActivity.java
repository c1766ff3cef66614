/*
 * Lists place records with a checkbox, phone, address and per-row action buttons on each row, and
 * hands search, clear, menu, back, city choice, phone-only and select-all clicks to listener
 * classes that each receive this activity. Those listeners and the row handlers share state
 * through the public fields: the keyword box, the chosen province, city and county, the collecting
 * flag, the adapter and the loading dialog. Most row actions first check MemberChecker.isVip,
 * while the detail row and the chat-ID copy check LoginChecker.isLoggedIn; if the check fails, they
 * show ContactDialog instead. Closing the screen drops the city picker's cached province list.
 */
package com.taltazo.hand_keyuan.ui;

import app.main.core.ui.BackListener;
import app.main.core.ui.ClearListener;
import app.main.core.ui.MenuListener;
import app.main.core.ui.OnlyPhoneListener;
import app.main.core.ui.SearchListener;
import app.main.core.ui.SelectAllListener;
import app.main.core.ui.SelectCityListener;
import app.main.core.ui.dialog.ContactDialog;
import core.app.main.util.AccountInfo;
import app.contact.ContactUtils;
import app.listener.MapSearchExportClickListener;
import com.taltazo.hand_keyuan.api.GaodeParamDO;
import lib.client.app.data.MemberChecker;
import app.lib.util.ToastUtil;
import app.main.core.AppPrefs;
import app.lib.util.env.AppContext;
import core.lib.base.util.ExecutorHolder;
import lib.core.common.loading.LoadingDialog;
import lib.common.user.LoginChecker;
import lib.kit.app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.MapInfoPageDO;
import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public because the listener classes built in onCreate get only this activity and read
 * or change its state through them.
 */
public class QuanguoActivity extends AppCompatActivity implements MapSearchExportClickListener.Selection {

    public static final int id = 0;
    public QuanguoActivity activity;

    public EditText keywordInput;
    public TextView selectCityView;
    public TextView totalSizeView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public CheckBox selectAllCheckBox;
    public Button searchButton;
    public LoadingDialog loadingDialog;
    public ProvinceGaodeDO.City selectedCity;
    public ProvinceGaodeDO.County selectedCounty;
    public ProvinceGaodeDO selectedProvince;
    public boolean paused;
    /**
     * Set by code outside this class; refreshCollectButton reads it to choose the button's look,
     * so change it before calling that method.
     */
    public boolean collecting = false;  //是否采集中
    public boolean allSelected = false;
    /**
     * Posts to the main thread, so it can be called from a worker thread; true shows the red stop
     * style and false the normal start style.
     */
    public void refreshCollectButton(){
        ExecutorHolder.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(collecting){
                    searchButton.setBackgroundResource(R.drawable.action_search_bg_red);
                    searchButton.setText("停止采集");
                }else{
                    searchButton.setBackgroundResource(R.drawable.action_search_bg);
                    searchButton.setText("开始采集");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanguo);
        // Must be assigned before the adapter and dialogs below are created, because they and the
        // row handlers use this field as their context.
        activity = this;

        loadingDialog = new LoadingDialog(activity);

        findViewById(R.id.iv_back).setOnClickListener(new BackListener(this));
        findViewById(R.id.iv_menu).setOnClickListener(new MenuListener(this));

        selectCityView=findViewById(R.id.tv_select_city);
        selectCityView.setOnClickListener(new SelectCityListener(this));
        totalSizeView = findViewById(R.id.tv_total_size);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
        keywordInput = findViewById(R.id.et_keyword);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SearchListener(this));
        findViewById(R.id.tv_clear).setOnClickListener(new ClearListener(this));
        findViewById(R.id.tv_only_phone).setOnClickListener(new OnlyPhoneListener(this));
    }


    @Override
    public List<MapInfoPageDO.MapInfoDO> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /** The keyword and region being collected, for the export's title. */
    @Override
    public GaodeParamDO getSearchParams() {
        GaodeParamDO param = new GaodeParamDO();
        param.keyword = keywordInput.getText().toString().trim();
        param.pname = selectedProvince == null ? "全国" : selectedProvince.name;
        param.cityname = selectedCity == null ? null : selectedCity.name;
        param.adname = selectedCounty == null ? null : selectedCounty.name;
        return param;
    }

    @Override
    public void onDestroy() {
        // Only the province cache is cleared, so the picker fetches the list again next time; its
        // static selected province, city and county keep their values.
        QuanguoSelectCityActivity.cachedProvinces = null;
        super.onDestroy();
    }



    /**
     * Row selection lives in each item's isSelect flag, not in the views, so it survives
     * scrolling, rebinding and selectAll.
     */
    public class ListAdapter extends ListBaseAdapter<MapInfoPageDO.MapInfoDO>
    {

        public ListAdapter(Context context)
        {
            super(context);
        }

        /**
         * Builds a new list in display order from the items whose flag is set; the list is empty
         * when nothing is selected.
         */
        public List<MapInfoPageDO.MapInfoDO> getSelectedItems(){
            List<MapInfoPageDO.MapInfoDO> list = new ArrayList<>();
            for (MapInfoPageDO.MapInfoDO model : dataList){
                if(model.isSelect){
                    list.add(model);
                }
            }
            return list;
        }

        /**
         * Counts the set flags on every call; for example, 3 selected items give "全选(3)" and 0
         * gives plain "全选".
         */
        public void updateSelectAllText(){
            int count = 0;
            for (MapInfoPageDO.MapInfoDO model : dataList){
                if(model.isSelect){
                    count++;
                }
            }
            if(count > 0){
                selectAllCheckBox.setText("全选("+count+")");
            }else{
                selectAllCheckBox.setText("全选");
            }
        }

        /**
         * Sets every item to the same flag, then rebinds all rows and refreshes the count label so
         * both match the data.
         */
        public void selectAll(boolean bool){
            for (MapInfoPageDO.MapInfoDO model : dataList){
                model.isSelect = bool;
            }
            notifyDataSetChanged();
            updateSelectAllText();
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position)
        {
            View ll_item_click_detail=holder.getView(R.id.ll_item_click_detail);
            ImageView imageView=holder.getView(R.id.im_checkbox);


            TextView tv_name=holder.getView(R.id.tv_name);
            TextView tv_phone=holder.getView(R.id.tv_phone);
            TextView tv_address=holder.getView(R.id.tv_address);
            TextView tv_wechat=holder.getView(R.id.tv_wechat);
            TextView tv_nav=holder.getView(R.id.tv_nav);
            TextView tv_call=holder.getView(R.id.tv_call);
            TextView tv_send_sms=holder.getView(R.id.tv_send_sms);
            TextView tv_douyin =holder.getView(R.id.tv_douyin);
            TextView tv_kuaishou=holder.getView(R.id.tv_kuaishou);
            TextView tv_xiaohongshu=holder.getView(R.id.tv_xiaohongshu);
            TextView tv_add_contact=holder.getView(R.id.tv_add_contact);

            MapInfoPageDO.MapInfoDO mapInfo = dataList.get(position);

            // Both branches set the icon because row views are recycled and may still show the
            // state of an earlier item.
            if(mapInfo.isSelect){
                imageView.setImageResource(R.mipmap.icon_checkbox_selected);
            }else{
                imageView.setImageResource(R.mipmap.icon_checkbox);
            }
            // Flips only this item's flag, then rebinds the whole list and recounts the label.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mapInfo.isSelect){
                        mapInfo.isSelect = false;
                    }else{
                        mapInfo.isSelect = true;
                    }
                    notifyDataSetChanged();
                    updateSelectAllText();
                }
            });


            tv_name.setText(mapInfo.name);


            // Opening detail needs only a login, not VIP.
            ll_item_click_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginChecker.isLoggedIn()) {
                        ContactDialog contactDialog = new ContactDialog(activity);
                        contactDialog.show();
                    } else {
                        MapSearchDetailActivity.start(activity, mapInfo);
                    }
                }
            });

            // VIP users see getTel; everyone else gets getTelHide for every row position that can
            // be bound.
            if (MemberChecker.isVip()) {
                tv_phone.setText(mapInfo.getTel());
            } else {
                if(position<0){
                    tv_phone.setText(mapInfo.getTel());
                }else{
                    tv_phone.setText(mapInfo.getTelHide());
                }

            }


            tv_address.setText(mapInfo.pname + mapInfo.cityname + mapInfo.adname + mapInfo.address);

            // Any exception thrown while the handlers below are set up is printed and the bind
            // ends, so handlers after the failing step are not attached for this row.
            try {
                // 取号码中最后一个符合微信号格式的分段
                String wechatId = null;
                String originContent = mapInfo.tel;
                if(!TextUtils.isEmpty(originContent)){
                    // Segments are split on ";" and the loop overwrites wechatId on each match, so
                    // for "a;b;c" where a and c pass isMobile, c is kept.
                    String[] phones = originContent.split(";");
                    for (String p : phones){
                        if(MemberChecker.isMobile(p)){
                            wechatId = p;
                        }
                    }
                }

                //如果有,展示微信
                if(!TextUtils.isEmpty(wechatId)){
                    tv_wechat.setVisibility(View.VISIBLE);
                }else{
                    tv_wechat.setVisibility(View.GONE);
                }
                final String wechat = wechatId;
                //设置点击微信
                tv_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!LoginChecker.isLoggedIn()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            //复制下来
                            ToastUtil.copyToClipboard(AppContext.context, wechat);
                            ToastUtil.showLong("微信号已经复制");
                            AppPrefs.launchWechat(activity);
                        }
                    }
                });
                //一键导航
                tv_nav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, mapInfo.name);
                        ToastUtil.showToast("已复制名字");

                        // location must contain a comma: for "x,y" the part y is passed before x.
                        AccountInfo.openMapNavigation(activity, mapInfo.name,
                                mapInfo.location.split(",")[1],
                                mapInfo.location.split(",")[0]);

                    }
                });

                //电话
                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            if (TextUtils.isEmpty(mapInfo.tel)) {
                                ToastUtil.showToast("暂无号码");
                            } else {
                                ContactUtils.showPhoneCallDialog(activity, mapInfo.tel);
                            }
                        }

                    }
                });

                //短信
                tv_send_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            if (TextUtils.isEmpty(mapInfo.tel)) {
                                ToastUtil.showToast("暂无号码");
                            } else {

                                // Builds a smsto: URI from the raw tel text and prefills the
                                // message body with placeholder text.
                                Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.parse(AppUtils.newBuilder("smsto:").append(mapInfo.tel).toString()));
                                smsIntent.putExtra("sms_body", "编辑短信内容");
                                startActivity(smsIntent);
                            }
                        }

                    }
                });

                //抖音
                tv_douyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            //复制到剪贴板
                            ToastUtil.copyToClipboard(activity, mapInfo.name);
                            ToastUtil.showToast("已复制名字");

                            AccountInfo.openDouyin(activity);
                        }

                    }
                });

                //快手
                tv_kuaishou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            //复制到剪贴板
                            ToastUtil.copyToClipboard(activity, mapInfo.name);
                            ToastUtil.showToast("已复制名字");
                            AccountInfo.openKuaishou(activity);
                        }

                    }
                });

                //小红书
                tv_xiaohongshu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                        } else {
                            //复制到剪贴板
                            ToastUtil.copyToClipboard(activity, mapInfo.name);
                            ToastUtil.showToast("已复制名字");
                            AccountInfo.openXiaohongshu(activity);

                        }
                    }
                });

                //添加通讯录
                tv_add_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MemberChecker.isVip()) {
                            ContactDialog contactDialog = new ContactDialog(activity);
                            contactDialog.show();
                            return;
                        }

                        //复制到剪贴板
                        ToastUtil.copyToClipboard(activity, mapInfo.name);
                        ToastUtil.showToast("已复制名字");
                        //添加到通讯录
                        Intent contactIntent = new Intent(Intent.ACTION_INSERT,
                                Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                        contactIntent.setType("vnd.android.cursor.dir/person");
                        contactIntent.setType("vnd.android.cursor.dir/contact");
                        contactIntent.setType("vnd.android.cursor.dir/raw_contact");
                        contactIntent.putExtra("name", mapInfo.name);
                        contactIntent.putExtra("phone", mapInfo.tel);
                        activity.startActivity(contactIntent);
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }


        }

        @Override
        public int getLayoutId()
        {
            // Every row is inflated from this layout, which must contain all the view ids looked
            // up in onBindItemHolder.
            return R.layout.item_poi_layout;
        }
    }
}
