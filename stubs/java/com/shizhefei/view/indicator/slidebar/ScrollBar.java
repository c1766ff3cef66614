/*
 * Stand-in for com.shizhefei:ViewPagerIndicator's ScrollBar (not served here): what the indicator
 * draws under its selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.drawable.Drawable;

public interface ScrollBar {
    Drawable getDrawable();

    int getHeight(int tabHeight);
}
