/*
 * Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not served by the
 * registry) item interface: the text a picker row shows.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
