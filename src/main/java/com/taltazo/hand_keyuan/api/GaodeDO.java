package com.taltazo.hand_keyuan.api;

/** One map (Gaode POI) result. */
public class GaodeDO {
    public String id;
    public String name;
    public String address;
    public String type;
    public String adname;
    public String cityname;
    public String pname;
    public String urls;
    public String location;
    public String tel;
}
