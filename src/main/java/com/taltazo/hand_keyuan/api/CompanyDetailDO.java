package com.taltazo.hand_keyuan.api;

public class CompanyDetailDO {

    public static class CompanySaletraceV2p {
    }
}
