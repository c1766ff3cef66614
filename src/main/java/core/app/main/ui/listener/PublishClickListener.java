package core.app.main.ui.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.GongxuDO;
import com.taltazo.hand_keyuan.api.GongxuTypeDO;
import com.taltazo.hand_keyuan.ui.fragment.GongxuFragment;

import java.util.ArrayList;
import java.util.List;

import app.contact.ContactUtils;
import app.lib.util.ToastUtil;
import lib.common.user.LoginChecker;
import lib.core.common.loading.LoadingDialog;

/**
 * The 供需 tab's 发布 button: a logged-in user fills in type, title, description and phone and the
 * post is sent to the server; the tab's list then reloads so the post shows at its top.
 */
public class PublishClickListener implements View.OnClickListener {
    private final GongxuFragment fragment;

    public PublishClickListener(GongxuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (!LoginChecker.isLoggedIn()) {
            ContactUtils.startLogin(context, null);
            return;
        }
        View form = LayoutInflater.from(context).inflate(R.layout.dialog_gongxu_publish, null);
        Spinner typeSpinner = form.findViewById(R.id.sp_type);
        EditText titleEdit = form.findViewById(R.id.et_title);
        EditText descEdit = form.findViewById(R.id.et_desc);
        EditText phoneEdit = form.findViewById(R.id.et_phone);
        List<String> types = new ArrayList<>();
        for (GongxuTypeDO type : fragment.typeAdapter.getDataList()) {
            types.add(type.type);
        }
        typeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, types));
        phoneEdit.setText(LoginChecker.getUser().getPhone());

        new AlertDialog.Builder(context)
                .setTitle("发布供需")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("发布", (dialog, which) -> {
                    String title = titleEdit.getText().toString().trim();
                    String phone = phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请填写标题和电话");
                        return;
                    }
                    Object type = typeSpinner.getSelectedItem();
                    LoadingDialog loadingDialog = new LoadingDialog(context);
                    new Api(loadingDialog).publishGongxu(type == null ? "" : type.toString(), title,
                            descEdit.getText().toString().trim(), phone, new Api.Callback<GongxuDO>() {
                                @Override
                                public void onSuccess(GongxuDO gongxuDO) {
                                    ToastUtil.showToast("发布成功");
                                    if (fragment.listFragment != null && fragment.listFragment.refreshLayout != null) {
                                        fragment.listFragment.onRefresh(fragment.listFragment.refreshLayout);
                                    }
                                }

                                @Override
                                public void onFial(int errorCode, String errorMsg) {
                                    ToastUtil.showLong(errorMsg);
                                }
                            });
                })
                .show();
    }
}
