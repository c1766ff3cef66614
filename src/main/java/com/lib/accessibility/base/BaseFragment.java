package com.lib.accessibility.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the WeChat-helper task fragments: hooks initView → onLoadData → setListeners, onShow on
 * resume, and EventBus registration for fragments with subscribers.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public View rootView;

    public abstract void initView(ViewGroup group, Bundle savedInstanceState);

    public abstract void onLoadData(Bundle savedInstanceState);

    public abstract void setListeners();

    public abstract void onShow();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EventBusHelper.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadData(savedInstanceState);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        onShow();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void setContentView(int layoutId, ViewGroup group) {
        rootView = LayoutInflater.from(context).inflate(layoutId, group, false);
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onClick(View v) {
    }
}
