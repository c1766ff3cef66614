/*
 * Shows the available trades as a three-column grid and, when one is tapped, closes itself and
 * moves an existing tab pager to the tab with the same title. onCreate requests the list through
 * AppUtils.createApi with a LoadingDialog, and the TradeListCallback built from this activity and
 * that dialog receives the response. The link back to the tabs is the static activeSelector, which
 * TradeActivity's "more" button (TradeMoreClickListener) sets before opening this one and which onDestroy clears; while it is null,
 * tapping a trade does nothing. A header button opens a feedback dialog whose positive action
 * opens the phone dialer.
 */
package com.taltazo.hand_keyuan.ui;

import lib.kit.app.util.AppUtils;
import core.app.main.ui.TradeListCallback;
import lib.client.main.listener.TradeTabListener;
import core.app.main.util.AccountInfo;
import lib.core.common.widget.dialog.ConfirmDialog;
import lib.core.common.loading.LoadingDialog;
import lib.view.tab.pager.TabPagerHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;

public class TradeTypeListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TradeTypeListActivity self;
    public ListAdapter adapter;


    /**
     * Static so a caller can hand it over before this activity exists; the click handler casts it
     * to TradeTabListener.TradeTypeSelectorImpl, so any other implementation would throw
     * ClassCastException on tap.
     */
    public static TradeTypeSelector activeSelector;

    /**
     * Declares no methods; it only gives activeSelector a type, and the behaviour used on tap
     * comes from the implementation it is cast to.
     */
    public interface TradeTypeSelector {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_type_list);
        self = this;

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(self);
                dialog.title = "会员反馈";
                dialog.message = "如果下方没有您的行业，请联系我们，我们评估后将会让技术帮您新增。";
                dialog.negativeText = "暂不反馈";
                dialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                dialog.positiveText = "联系客服";
                dialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.dismiss();
                        // ACTION_DIAL fills in the dialer with the service number from
                        // AccountInfo; the user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + AccountInfo.getKefuPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                dialog.show();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(self, 3));
        adapter = new ListAdapter(self);
        recyclerView.setAdapter(adapter);

        LoadingDialog loadingDialog = new LoadingDialog(self);
        AppUtils.createApi(loadingDialog).fetchTradeList(new TradeListCallback(this,loadingDialog));
    }


    public class ListAdapter extends ListBaseAdapter<TradeDO> {


        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trade_type;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            TextView tvtype = (TextView) holder.getView(R.id.tv_type);
            final TradeDO trade = this.dataList.get(position);

            tvtype.setText(trade.title);
            tvtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activeSelector != null) {
                        // finish() only schedules the close, so the tab switch below still runs on
                        // the caller's pager during the same click.
                        finish();
                        TradeTabListener.TradeTypeSelectorImpl selector = (TradeTabListener.TradeTypeSelectorImpl) activeSelector;
                        // switch to the tab whose title matches the chosen trade, falling back to the first tab
                        int index = 0;
                        // Compares by title and the first match wins: with tabs titled A, B, C and
                        // a tapped B, index becomes 1; a title with no match leaves index at 0.
                        for (int k = 0; k < selector.tabListener.page.trades.size(); k++) {
                            if (selector.tabListener.page.trades.get(k).title.equals(trade.title)) {
                                index = k;
                                break;
                            }
                        }
                        TabPagerHolder tabPager = selector.tabListener.page.tabPager;
                        // The ViewPager and the indicator are moved separately, both without
                        // animation, so they end on the same index.
                        tabPager.viewPager.setCurrentItem(index, false);
                        tabPager.indicator.setCurrentItem(index, false);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static field (unless the screen is only recreated for a configuration
        // change) means trade taps only act on tabs again once a caller sets it for the next opening.
        if (!isChangingConfigurations()) {
            activeSelector = null;
        }
    }
}
