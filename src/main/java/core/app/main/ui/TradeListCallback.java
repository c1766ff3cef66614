package core.app.main.ui;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.ui.TradeActivity;
import com.taltazo.hand_keyuan.ui.TradeTypeListActivity;

import java.util.List;

import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;

/**
 * The trade list for the trade tabs (one tab per trade) or for the grid of all trades.
 */
public class TradeListCallback implements Api.Callback<List<TradeDO>> {
    public final TradeActivity tradeActivity;
    public final TradeTypeListActivity typeListActivity;
    public final LoadingDialog loadingDialog;

    public TradeListCallback(TradeActivity activity, LoadingDialog loadingDialog) {
        this.tradeActivity = activity;
        this.typeListActivity = null;
        this.loadingDialog = loadingDialog;
    }

    public TradeListCallback(TradeTypeListActivity activity, LoadingDialog loadingDialog) {
        this.tradeActivity = null;
        this.typeListActivity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(List<TradeDO> trades) {
        loadingDialog.dismiss();
        if (tradeActivity != null) {
            tradeActivity.trades = trades;
            tradeActivity.tabs.getAdapter().notifyDataSetChanged();
        } else {
            typeListActivity.adapter.setDataList(trades);
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
