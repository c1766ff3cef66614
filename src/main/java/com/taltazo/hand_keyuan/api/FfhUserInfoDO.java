package com.taltazo.hand_keyuan.api;

public class FfhUserInfoDO {
    public String expire_date;
    public String company_name;
    public String real_name;
}
