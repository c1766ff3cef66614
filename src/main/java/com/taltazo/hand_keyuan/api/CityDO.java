package com.taltazo.hand_keyuan.api;

import java.io.Serializable;
import java.util.List;

/** Kept in CacheStore under "cityDO". */
public class CityDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public String city_code;
    /** The city's counties (region picker). */
    public List<CountyDO> list;
}
