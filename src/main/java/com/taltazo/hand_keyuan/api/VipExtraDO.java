package com.taltazo.hand_keyuan.api;

/** Extra data of a VIP purchase; serialized by fastjson and sent as key_extra. */
public class VipExtraDO {
    public int user_id;
    public int is_long_vip;
    public int vip_year;
    public int vip_day;
    public String share_code;
}
