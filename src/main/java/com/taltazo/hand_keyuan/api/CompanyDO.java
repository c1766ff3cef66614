package com.taltazo.hand_keyuan.api;

public class CompanyDO {
    public String company_name;
    public String start_date;
    public String open_status;
    public String legal_person;
    public String province_code;
    public String phone;

    /** Local selection flag. */
    public boolean isSelect;

    public String getPhone() {
        return phone;
    }

    /** The phone with its middle digits hidden, for non-members. */
    public String getHidePhone() {
        return PhoneMask.mask(phone);
    }
}
