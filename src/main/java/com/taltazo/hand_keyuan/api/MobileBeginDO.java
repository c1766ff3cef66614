package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Start segments (first three digits, e.g. "138") on offer for an operator and city. */
public class MobileBeginDO {
    public List<String> list;
}
