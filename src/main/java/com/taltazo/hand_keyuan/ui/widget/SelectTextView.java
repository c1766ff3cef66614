package com.taltazo.hand_keyuan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text option that a tap selects or deselects; a selected option is drawn filled. The listener
 * hears the user's taps; {@link #setSelectState(boolean)} from code only changes the state.
 */
public class SelectTextView extends AppCompatTextView {

    public interface OnSelectChangeListener {
        void onSelectChanged(boolean selected);
    }

    public OnSelectChangeListener listener;
    public boolean selectState;

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelectState(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectState(!selectState);
                if (listener != null) {
                    listener.onSelectChanged(selectState);
                }
            }
        });
    }

    public void setSelectState(boolean selected) {
        selectState = selected;
        setSelected(selected);
        setBackgroundColor(selected ? Color.parseColor("#2F7CF6") : Color.parseColor("#EEEEEE"));
        setTextColor(selected ? Color.WHITE : Color.parseColor("#323232"));
    }
}
