/*
 * Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served by the
 * registry) PickerOptions: only the members the app sets.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;

    public final int buildType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /** Title shown above the lists. */
    public String textContentTitle;
    /** Initially selected index of each level. */
    public int option1, option2, option3;
    /** When the first level changes, the second goes back to its first item. */
    public boolean isRestoreItem = false;
    public boolean isDialog = false;
    public boolean cancelable = true;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
