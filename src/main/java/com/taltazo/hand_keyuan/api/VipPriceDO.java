package com.taltazo.hand_keyuan.api;

/** Prices of the VIP plans. */
public class VipPriceDO {
    public PriceDO vip_long_year;
    public PriceDO vip_3_year;
    public PriceDO vip_2_year;
    public PriceDO vip_1_year;
    public PriceDO vip_1_month;

    public static class PriceDO {
        public double nowPrice;
        public double originalPrice;
    }
}
