/*
 * Shows a list of the app's permissions, each row with a title, purpose text and a status button,
 * and lets the user ask for the missing ones from this screen. onCreate checks each permission
 * once (onResume checks all-files access again), wraps the result in a PermissionItem keyed by a
 * string, and hands the list to ListAdapter.
 * When a row is bound, its granted flag picks between a grey inert label and a blue button. The
 * button's click handler switches on the item's key and either requests runtime permissions
 * through PermissionUtil with a per-permission callback, opens a system settings page, or shows a
 * dialog. PermissionItem is the mutable row state the list built here shares with the adapter.
 */
package com.privevia.biz_base.ui;

import lib.common.base.PermissionUtil;
import app.lib.util.ToastUtil;
import app.main.core.AppPrefs;
import core.lib.base.util.ActivityHelper;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.common.biz.permission.BackClickListener;
import lib.common.biz.permission.PermissionItemCallback;
import lib.common.biz.permission.OpenSettingsClickListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

import java.util.ArrayList;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALL_LOG;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionManageActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set to this in onCreate and used as the Context for the permission checks and for the
     * adapter.
     */
    public PermissionManageActivity host;
    public RecyclerView recyclerView;
    public ListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_permission);
        ActivityHelper.setup(this);
        host = this;

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter is attached while still empty; rows appear only once setDataList receives
        // the finished list at the end of onCreate.
        adapter = new ListAdapter(host);
        recyclerView.setAdapter(adapter);
        // Insertion order here is the display order. Each key must match, character for character,
        // one of the strings compared in the click handler; a key with no matching branch gets a
        // button that does nothing.
        ArrayList<PermissionItem> data = new ArrayList<>();

        // Below Android 11 the all-files access setting does not exist, so the row counts as
        // granted. The || short-circuit also keeps isExternalStorageManager, which exists only
        // from Android 11, from being called on older devices.
        data.add(new PermissionItem("MANAGE_EXTERNAL_STORAGE",
                Build.VERSION.SDK_INT<Build.VERSION_CODES.R || Environment.isExternalStorageManager(),
                "文件管理权限",
                "申请目的：同步本地录音到服务端，如需使用网页端查看录音，请打开此权限。\n\n"+
                        "打开方式：跳转后找到本软件的图标或者名字，打开对应的权限即可"

                ));

        // No check is made for automatic call recording, so this row starts as not granted and
        // opens showing the request button.
        data.add(new PermissionItem("AUTO_RECORD_DIAL",
                false,
                "通话自动录音权限",
                "申请目的：生成通话录音，以用来随时查看跟客户的沟通录音记录。\n\n"+
                        "打开方式：跳转到手机设置页面，并在设置的上方搜索栏中输入通话自动录音等关键词，找打自动通话录音按钮，打开即可。"

        ));

        // granted is sampled once here. Afterwards a row changes only where code writes
        // item.granted and the adapter rebinds it.
        data.add(new PermissionItem("LOCATION",
                PermissionUtil.hasPermission(host, ACCESS_FINE_LOCATION),
                "位置权限",
                "申请目的：在商家数据搜索界面自动定位等场景。"
        ));

        data.add(new PermissionItem("CONTACTS",
                PermissionUtil.hasPermissions(host, READ_CONTACTS, WRITE_CONTACTS),
                "通讯录读写权限",
                "申请目的：保存客户联系方式到手机通讯录等场景。"
        ));

        data.add(new PermissionItem("CALL_LOG",
                PermissionUtil.hasPermissions(host, READ_CALL_LOG, WRITE_CALL_LOG),
                "通话记录权限",
                "申请目的：用于读取通话记录、保存客户通话记录到服务端等场景。"
        ));

        data.add(new PermissionItem("CALL_PHONE",
                PermissionUtil.hasPermission(host, Manifest.permission.CALL_PHONE),
                "拨打电话权限",
                "申请目的：用于拨打电话，方便用户复盘电销记录等场景。"
        ));

        data.add(new PermissionItem("EXTERNAL_STORAGE",
                PermissionUtil.hasPermissions(host, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                "存储权限",
                "申请目的：用于存储用户缓存、设置头像、保存通话记录等场景。"
        ));

        data.add(new PermissionItem("MEDIA_IMAGES",
                PermissionUtil.hasPermission(host, Manifest.permission.READ_MEDIA_IMAGES),
                "读取相册权限",
                "申请目的：用于选择照片设置头像和拍照导入等场景。"
        ));

        data.add(new PermissionItem("MEDIA_VIDEO",
                PermissionUtil.hasPermission(host, Manifest.permission.READ_MEDIA_VIDEO),
                "读取视频权限",
                "申请目的：用于选择视频等场景。"
        ));

        data.add(new PermissionItem("MEDIA_AUDIO",
                PermissionUtil.hasPermission(host, Manifest.permission.READ_MEDIA_AUDIO),
                "读取音频权限",
                "申请目的：用于选择音频等场景。"
        ));

        data.add(new PermissionItem("PHONE_STATE",
                PermissionUtil.hasPermission(host, READ_PHONE_STATE),
                "设备状态",
                "申请目的：用于自动切换SIM卡、读取通话记录等场景。"
        ));

        // Overlay permission is checked with this activity directly; host is the same object.
        data.add(new PermissionItem("SYSTEM_OVERLAY_WINDOW",
                AppPrefs.hasFloatPermission(this),
                "悬浮窗权限",
                "申请目的：用户在通话界面显示客户信息"
        ));

        data.add(new PermissionItem("CAMERA",
                PermissionUtil.hasPermission(host, Manifest.permission.CAMERA),
                "拍照权限",
                "申请目的：拍照上传头像和拍照导入等场景"
        ));

        data.add(new PermissionItem("RECORD_AUDIO",
                PermissionUtil.hasPermission(host, Manifest.permission.RECORD_AUDIO),
                "录音权限",
                "申请目的：用户话术录音等场景"
        ));

        // Like the auto-record row, this one starts as not granted because nothing is checked. The
        // key is kept exactly as the click handler compares it.
        data.add(new PermissionItem("ACCESSIBILTY",
                false,
                "无障碍权限",
                "申请目的：用于电话回拨功能中自动挂断电话的场景。\n\n"+
                        "打开方式：跳转后找到【已安装服务】找到本软件的图标，打开对应的权限即可"
        ));

        adapter.setDataList(data);

    }


    /**
     * An inner, not static, class, so the click handlers can use PermissionManageActivity.this for
     * the storage dialog. Every row uses the item_permission layout and is bound from the
     * PermissionItem at its position.
     */
    public class ListAdapter extends ListBaseAdapter<PermissionItem> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_permission;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // dataList is the list handed over by setDataList in onCreate.
            final PermissionItem item = dataList.get(position);

            TextView tv_permission_name = holder.getView(R.id.tv_permission_name);
            TextView tv_permission_desc = holder.getView(R.id.tv_permission_desc);
            TextView tv_permission_status = holder.getView(R.id.tv_permission_status);
            tv_permission_name.setText(item.title);
            tv_permission_desc.setText(item.description);

            // Granted rows also clear the click listener. Row views are recycled, so a holder last
            // bound to an ungranted item would otherwise keep that item's request handler.
            if (item.granted) {
                tv_permission_status.setText("已赋权");
                tv_permission_status.setTextColor(Color.parseColor("#a3a3a3"));
                tv_permission_status.setOnClickListener(null);
            } else {
                tv_permission_status.setText("申请权限");
                tv_permission_status.setTextColor(Color.parseColor("#007AFF"));
                // The handler dispatches on item.permissionKey. Each runtime request asks for
                // exactly the permission names onCreate checked for the same key, so the status
                // shown and the request stay in step.
                tv_permission_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("AUTO_RECORD_DIAL".equals(item.permissionKey)) {
                            // Auto recording, and further down overlay and accessibility, send the
                            // user to system screens without a callback, so their rows are not
                            // updated from here.
                            PermissionUtil.openAutoRecordSettings(context);
                        } else if ("MANAGE_EXTERNAL_STORAGE".equals(item.permissionKey)) {
                            // This uses the same rule as onCreate: only Android 11 and later
                            // without all-files access get the dialog, whose positive button goes
                            // through OpenSettingsClickListener.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&!Environment.isExternalStorageManager()) {
                                ConfirmDialog dialog = new ConfirmDialog(PermissionManageActivity.this);
                                dialog.title="权限提醒";
                                dialog.message="本程序需要您同意允许访问所有文件权限，才能检测录音文件（Android 11 手机）";
                                dialog.positiveListener=new OpenSettingsClickListener(PermissionManageActivity.this);
                                dialog.positiveText="打开权限";
                                dialog.show();
                            }else {
                                ToastUtil.showToast("已获得访问所有文件权限");
                            }
                            // The flag is re-read with the onCreate rule straight after the dialog
                            // or toast is shown. notifyDataSetChanged then rebinds every row, so
                            // if access is present this row turns grey and loses its listener.
                            item.granted = Build.VERSION.SDK_INT<Build.VERSION_CODES.R || Environment.isExternalStorageManager();
                            notifyDataSetChanged();
                        } else if ("CONTACTS".equals(item.permissionKey)) {
                            // The result arrives later through the callback, which is given this
                            // adapter and the clicked item; nothing here waits for it.
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), READ_CONTACTS, WRITE_CONTACTS);
                        } else if ("CALL_LOG".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), READ_CALL_LOG, WRITE_CALL_LOG);
                        } else if ("CALL_PHONE".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.CALL_PHONE);
                        } else if ("EXTERNAL_STORAGE".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
                        } else if ("MEDIA_AUDIO".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.READ_MEDIA_AUDIO);
                        } else if ("MEDIA_VIDEO".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.READ_MEDIA_VIDEO);
                        } else if ("MEDIA_IMAGES".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.READ_MEDIA_IMAGES);
                        } else if ("RECORD_AUDIO".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.RECORD_AUDIO);
                        } else if ("CAMERA".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.CAMERA);
                        } else if ("PHONE_STATE".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), Manifest.permission.READ_PHONE_STATE);
                        } else if ("SYSTEM_OVERLAY_WINDOW".equals(item.permissionKey)) {
                            AppPrefs.goToOverlaySettings(context);
                        } else if ("ACCESSIBILTY".equals(item.permissionKey)) {
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context
                            // that is not an Activity; here the context is the activity passed in
                            // onCreate.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if ("LOCATION".equals(item.permissionKey)) {
                            PermissionUtil.requestPermissions(context, new PermissionItemCallback(ListAdapter.this, item), ACCESS_FINE_LOCATION);
                        }
                    }
                });
            }
        }
    }


    /**
     * Mutable row state. permissionKey selects the click branch, granted selects the status look,
     * and title and description fill the two text views. The adapter rewrites granted in place for
     * the storage row.
     */
    public static class PermissionItem {
        public String permissionKey;
        public boolean granted;
        public String title;
        public String description;

        public PermissionItem(String permissionKey, boolean granted, String title, String description) {
            this.permissionKey = permissionKey;
            this.granted = granted;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * The all-files row sends the user to a settings screen; its flag is read again with the
     * onCreate rule each time the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (PermissionItem item : adapter.dataList) {
            if ("MANAGE_EXTERNAL_STORAGE".equals(item.permissionKey)) {
                item.granted = Build.VERSION.SDK_INT<Build.VERSION_CODES.R || Environment.isExternalStorageManager();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
