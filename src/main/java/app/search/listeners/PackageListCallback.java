package app.search.listeners;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.DataPackegeDO;
import com.taltazo.hand_keyuan.ui.fragment.PackageFragment;

import app.lib.util.ToastUtil;

/**
 * Handles the package list request. Both outcomes dismiss the loading dialog first.
 */
public class PackageListCallback implements Api.Callback<DataPackegeDO> {
    public final PackageFragment fragment;

    public PackageListCallback(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataPackegeDO ret) {
        fragment.loadingDialog.dismiss();
        fragment.allPackages = ret.getList();
        // A null or empty list still replaces allPackages, but the adapter keeps showing its
        // previous rows. Text typed before the list arrived filters it now.
        if (fragment.allPackages != null && fragment.allPackages.size() > 0) {
            fragment.filter(fragment.searchEditText.getText());
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
