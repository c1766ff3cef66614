package com.taltazo.hand_keyuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.widget.listeners.SingleSelectFirstListener;
import app.widget.listeners.SingleSelectSecondListener;

/**
 * Two options of which at most one is selected ("有" with value "1", "无" with value "0"); the
 * listener hears every change.
 */
public class SingleSelectView extends LinearLayout {

    public static class SelectItem {
        public String desc;
        public String value;

        public SelectItem(String desc, String value) {
            this.desc = desc;
            this.value = value;
        }
    }

    public interface OnSelectListener {
        void onSelectChanged();
    }

    public final SelectTextView firstOption;
    public final SelectTextView secondOption;
    public final SelectItem firstItem = new SelectItem("有", "1");
    public final SelectItem secondItem = new SelectItem("无", "0");
    public OnSelectListener listener;

    public SingleSelectView(Context context) {
        this(context, null);
    }

    public SingleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        firstOption = new SelectTextView(context);
        firstOption.setText(firstItem.desc);
        firstOption.setPadding(pad * 2, pad, pad * 2, pad);
        firstOption.listener = new SingleSelectFirstListener(this);
        secondOption = new SelectTextView(context);
        secondOption.setText(secondItem.desc);
        secondOption.setPadding(pad * 2, pad, pad * 2, pad);
        secondOption.listener = new SingleSelectSecondListener(this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = pad;
        addView(firstOption, params);
        addView(secondOption, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The selected option's item, or null when neither is selected. */
    public SelectItem getSelectItem() {
        if (firstOption.selectState) {
            return firstItem;
        }
        if (secondOption.selectState) {
            return secondItem;
        }
        return null;
    }

    /** Deselects both options. */
    public void clearSelect() {
        firstOption.setSelectState(false);
        secondOption.setSelectState(false);
    }
}
