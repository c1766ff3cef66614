package com.taltazo.hand_keyuan.entity;

import com.contrarywind.interfaces.IPickerViewData;

/** A province as a picker item: its code and the name the picker shows. */
public class ProvinceBean implements IPickerViewData {
    public final String province_code;
    public final String name;

    public ProvinceBean(String province_code, String name) {
        this.province_code = province_code;
        this.name = name;
    }

    public String getProvince_code() {
        return province_code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
