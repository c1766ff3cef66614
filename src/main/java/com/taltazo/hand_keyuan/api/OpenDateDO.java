package com.taltazo.hand_keyuan.api;

/** One choice in the founding-date picker. */
public class OpenDateDO {
    public String desc;
    public String value;

    /** Local selection flag. */
    public boolean isSelect;
}
