package com.taltazo.hand_keyuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltazo.hand_keyuan.R;

import app.main.core.ui.FilterConditionListener;

/** Trade search's filter panel: "only rows with a mobile number"; "确定" hands it over. */
public class TradeFilterConditionFragment extends Fragment {
    public FilterConditionListener filterConditionListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trade_filter_condition, container, false);
        final CheckBox onlyMobile = root.findViewById(R.id.cb_only_mobile);
        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterConditionListener.onFilterSelected(onlyMobile.isChecked());
            }
        });
        return root;
    }
}
