package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Aliyun phone-number auth SDK (a sign-in service, not rebuilt here): the app's
 * handler of its own layout on the auth page; onViewCreated gets the inflated layout.
 */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
