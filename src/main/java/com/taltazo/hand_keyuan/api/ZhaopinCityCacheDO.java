package com.taltazo.hand_keyuan.api;

import java.io.Serializable;
import java.util.List;

/** Recruitment city list cached under "zhaopin_city_list"; timestamp in ms. */
public class ZhaopinCityCacheDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ZhaopinCityDO> list;
    public long timestamp;
}
