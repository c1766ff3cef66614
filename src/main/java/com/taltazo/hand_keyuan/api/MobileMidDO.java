package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Middle segments (digits 4-7, e.g. "0013") on offer for a start segment, operator and city. */
public class MobileMidDO {
    public List<String> list;
}
