package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

public class ZhaopinCityDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;

    @Override
    public String toString() {
        return city == null ? "" : city;
    }
}
