/*
 * Stand-in for com.shizhefei:ViewPagerIndicator's DrawableBar (not served here): a drawable drawn
 * under the selected tab, at the drawable's own height.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    protected final Drawable drawable;

    public DrawableBar(Context context, int drawableId) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : Math.max(1, tabHeight / 12);
    }
}
