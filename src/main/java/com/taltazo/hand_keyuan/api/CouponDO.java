package com.taltazo.hand_keyuan.api;

public class CouponDO {
    public String code;
    /** Amount taken off the price. */
    public double money;

    public String getCode() {
        return code;
    }
}
