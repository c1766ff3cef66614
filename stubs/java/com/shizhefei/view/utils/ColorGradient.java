/*
 * Stand-in for com.shizhefei:ViewPagerIndicator's ColorGradient (not served here): the colours
 * between a start and an end colour in a number of steps.
 */
package com.shizhefei.view.utils;

import android.graphics.Color;

public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int step;

    public ColorGradient(int startColor, int endColor, int step) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.step = step;
    }

    /** Colour at step index (0 = start colour, step = end colour). */
    public int getColor(int index) {
        float f = Math.max(0, Math.min(step, index)) / (float) step;
        return Color.argb(mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }
}
