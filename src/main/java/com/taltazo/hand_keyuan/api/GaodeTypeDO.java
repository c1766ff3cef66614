package com.taltazo.hand_keyuan.api;

import java.util.List;

/** A map category; typeList holds its sub-categories. */
public class GaodeTypeDO {
    public String name;
    public List<GaodeTypeDO> typeList;

    /** Local selection flag. */
    public boolean isSelect;
}
