package com.taltazo.hand_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.OpenDateDO;

import java.util.List;

import app.search.listeners.OpenDateConfirmListener;
import app.search.listeners.OpenDateResetListener;
import core.feature.app.listener.OpenDateSelectListener;

/**
 * Founding-date picker shown in the search drawer: one "from" and one "to" choice; confirm and
 * reset are OpenDateConfirmListener and OpenDateResetListener.
 */
public class SelectOpenDateFragment extends Fragment {
    public OpenDateSelectListener callback;
    public DateAdapter startDateAdapter;
    public DateAdapter endDateAdapter;
    private List<OpenDateDO> startDates;
    private List<OpenDateDO> endDates;

    /** The date choices from the server's filter options. */
    public void setDates(List<OpenDateDO> starts, List<OpenDateDO> ends) {
        startDates = starts;
        endDates = ends;
        if (startDateAdapter != null) {
            startDateAdapter.setDataList(starts);
            endDateAdapter.setDataList(ends);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_open_date, container, false);
        startDateAdapter = new DateAdapter(root);
        endDateAdapter = new DateAdapter(root);
        startDateAdapter.setDataList(startDates);
        endDateAdapter.setDataList(endDates);
        RecyclerView startView = root.findViewById(R.id.recyclerview_start_date);
        startView.setLayoutManager(new LinearLayoutManager(getContext()));
        startView.setAdapter(startDateAdapter);
        RecyclerView endView = root.findViewById(R.id.recyclerview_end_date);
        endView.setLayoutManager(new LinearLayoutManager(getContext()));
        endView.setAdapter(endDateAdapter);
        root.findViewById(R.id.btn_open_date_reset).setOnClickListener(new OpenDateResetListener(this));
        root.findViewById(R.id.btn_open_date_confirm).setOnClickListener(new OpenDateConfirmListener(this));
        return root;
    }

    /** One list of date choices; a tap selects that row only. */
    public static class DateAdapter extends ListBaseAdapter<OpenDateDO> {
        public DateAdapter(View root) {
            super(root.getContext());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_open_date;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final OpenDateDO item = dataList.get(position);
            TextView text = holder.getView(R.id.tv_open_date);
            text.setText(item.desc);
            text.setSelected(item.isSelect);
            text.setBackgroundColor(item.isSelect ? 0xFF2F7CF6 : 0xFFEEEEEE);
            text.setTextColor(item.isSelect ? 0xFFFFFFFF : 0xFF323232);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OpenDateDO other : dataList) {
                        other.isSelect = other == item && !item.isSelect;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
