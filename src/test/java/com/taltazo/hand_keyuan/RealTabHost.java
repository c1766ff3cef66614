package com.taltazo.hand_keyuan;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (its legacy shadow puts the tab indicators on the
 * TabHost instead of the TabWidget, so MainActivity's tab titles could not be found or recoloured).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** TabSpec's own code too (its legacy shadow keeps the indicator from TabHost). */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
