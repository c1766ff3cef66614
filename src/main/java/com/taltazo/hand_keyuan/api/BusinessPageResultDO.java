package com.taltazo.hand_keyuan.api;

import java.util.List;

public class BusinessPageResultDO {
    public List<BusinessDO> list;
    public int totalSize;
    public int totalpage;
}
