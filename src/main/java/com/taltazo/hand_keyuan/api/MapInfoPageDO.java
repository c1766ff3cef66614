package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Page of map results as sent by the server (seachMap). */
public class MapInfoPageDO {
    public int page;
    public int count;
    public List<MapInfoDO> list;

    public static class MapInfoDO {
        public String id;
        public String name;
        public String address;
        public String type;
        public String adname;
        public String cityname;
        public String pname;
        public String urls;
        /** "x,y". */
        public String location;
        /** One or more numbers separated by ';'. */
        public String tel;

        /** Local selection flag. */
        public boolean isSelect;

        public String getTel() {
            return tel;
        }

        /** tel with the middle digits of each number hidden, for non-members. */
        public String getTelHide() {
            return PhoneMask.mask(tel);
        }
    }
}
