package com.taltazo.hand_keyuan.api;

import java.util.List;

/**
 * Province -> city -> county tree for the map search. adcode/citycode are the Gaode district
 * codes; a map search sends the adcode of the deepest level chosen as its city parameter.
 */
public class ProvinceGaodeDO {
    public String name;
    public String adcode;
    public String citycode;
    public List<City> list;

    /** Local selection flag. */
    public boolean isSelect;

    public static class City {
        public String name;
        public String adcode;
        public String citycode;
        public List<County> list;

        /** Local selection flag. */
        public boolean isSelect;
    }

    public static class County {
        public String name;
        public String adcode;
        public String citycode;

        /** Local selection flag. */
        public boolean isSelect;
    }
}
