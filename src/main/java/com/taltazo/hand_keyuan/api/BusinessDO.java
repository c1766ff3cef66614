package com.taltazo.hand_keyuan.api;

/** One business record; also used as the search filter (trade, province, city, county). */
public class BusinessDO {
    public String trade;
    public String province;
    public String city;
    public String county;

    public String name;
    public String phone;
    /** Spelled "adress" by the server. */
    public String adress;
    public String start_date;

    /** Local selection flag. */
    public boolean isSelect;
}
