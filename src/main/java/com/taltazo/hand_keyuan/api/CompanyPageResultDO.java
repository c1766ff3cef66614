package com.taltazo.hand_keyuan.api;

import java.util.List;

public class CompanyPageResultDO {
    public List<CompanyDO> list;
    public int totalSize;
}
