package com.hjq.toast;

import app.lib.util.ToastUtil;

/**
 * Stand-in for getActivity's Toaster library (com.hjq.toast.ToastUtils, not served by the reachable
 * registries): show() puts the text in a system Toast through the app's ToastUtil.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        ToastUtil.showToast(text == null ? null : text.toString());
    }
}
