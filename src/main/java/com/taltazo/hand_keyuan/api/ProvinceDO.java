package com.taltazo.hand_keyuan.api;

import java.io.Serializable;
import java.util.List;

/** Kept in CacheStore under "provinceDO". */
public class ProvinceDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String province;
    public String province_code;
    /** The province's cities (region picker). */
    public List<CityDO> list;
}
