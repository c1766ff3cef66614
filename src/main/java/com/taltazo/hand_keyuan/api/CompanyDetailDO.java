package com.taltazo.hand_keyuan.api;

public class CompanyDetailDO {

    /** A company's registration record (basetuoke/searchCompanyDetail). */
    public static class CompanySaletraceV2p {
        public String company_name;
        public String legal_person;
        public String open_status;
        public String start_date;
        public String reg_capital;
        public String province;
        public String city;
        public String address;
        public String phone;
        public String website;
        public String wechat;
        public String business_scope;
    }
}
