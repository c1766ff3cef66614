/*
 * Stand-in for Android-PickerView's (not served by the registry) listener called while the
 * selection changes, before it is confirmed.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
