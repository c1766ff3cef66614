package com.taltazo.hand_keyuan.api;

public class GongxuTypeDO {
    public String type;
    /** Image URL. */
    public String icon;
}
