package com.taltazo.hand_keyuan.api;

import java.util.List;

public class GaodePageResultDO {
    public int currentPageIndex;
    public int totalSize;
    public List<GaodeDO> list;
}
