package com.taltazo.hand_keyuan.api;

import java.util.List;

public class GongxuPageResultDO {
    public List<GongxuDO> list;
    public int totalSize;
}
