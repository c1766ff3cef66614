package com.taltazo.hand_keyuan.api;

import java.util.List;

/** A trade (industry) tab with its sub-trades. */
public class TradeDO {
    public String title;
    public List<SubTrade> list;

    /** Passed as the Intent extra "SubTrade". */
    public static class SubTrade implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String keyword;
        public String search_priority;
    }
}
