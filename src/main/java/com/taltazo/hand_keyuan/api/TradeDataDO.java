package com.taltazo.hand_keyuan.api;

/** One trade search result. */
public class TradeDataDO {
    public String name;
    public String from;
    public String person;
    public String phone;
    /** Copy of phone made by the caller after loading. */
    public String phoneCopy;
    public String address;

    /** Local selection flag. */
    public boolean isSelect;

    public String getPhone() {
        return phone;
    }

    /** phone with its middle digits hidden, for non-members. */
    public String getPhoneHide() {
        return PhoneMask.mask(phone);
    }
}
