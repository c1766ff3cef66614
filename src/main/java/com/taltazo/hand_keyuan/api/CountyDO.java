package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** Kept in CacheStore under "countyDO". */
public class CountyDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String county;
    public String county_code;
}
