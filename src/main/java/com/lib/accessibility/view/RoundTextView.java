package com.lib.accessibility.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with rounded corners: its background colour is drawn as a rounded rectangle.
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((android.graphics.drawable.ColorDrawable) getBackground()).getColor());
            round.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(round);
        }
    }
}
