package com.taltazo.hand_keyuan.api;

/** Company search filter; serialized by fastjson and sent as search_param. */
public class FilterParamJsonDO {
    public City city;
    public OpenDateParent open_date;
    public Social web;
    public Social wechat;

    /** Puts the filter back to the state of a freshly built instance. */
    public void reset() {
        city = null;
        open_date = null;
        web = null;
        wechat = null;
    }

    public static class City {
        public String province_code;
        public String province;
        public String city;
        public String city_code;
        public String county;
        public String county_code;
    }

    public static class OpenDateParent {
        public OpenDate start_date;
        public OpenDate end_date;
    }

    public static class OpenDate {
        public String value;
    }

    public static class Social {
        public String name;
        public String condition;
        public String desc;
        public String value;
    }
}
