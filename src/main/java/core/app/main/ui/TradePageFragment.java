package core.app.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.TradeDO;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

import java.util.ArrayList;

/**
 * One trade tab's page: its sub-trades in a grid; a tap searches that sub-trade
 * (TradeSearchActivity with extra "SubTrade").
 */
public class TradePageFragment extends Fragment {

    public static TradePageFragment newInstance(TradeDO trade) {
        Bundle args = new Bundle();
        args.putSerializable("sub_trades", trade.list == null ? new ArrayList<TradeDO.SubTrade>() : new ArrayList<>(trade.list));
        TradePageFragment fragment = new TradePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        SubTradeAdapter adapter = new SubTradeAdapter(inflater.getContext());
        adapter.setDataList((ArrayList<TradeDO.SubTrade>) requireArguments().getSerializable("sub_trades"));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public static class SubTradeAdapter extends ListBaseAdapter<TradeDO.SubTrade> {
        public SubTradeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trade_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final TradeDO.SubTrade subTrade = dataList.get(position);
            TextView tvType = holder.getView(R.id.tv_type);
            tvType.setText(subTrade.title);
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TradeSearchActivity.class);
                    intent.putExtra("SubTrade", subTrade);
                    context.startActivity(intent);
                }
            });
        }
    }
}
