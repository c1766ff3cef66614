package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Page of Alibaba results. Element type is not known, so rows stay as fastjson objects. */
public class AlibabaPageResultDO {
    public List<Object> list;
    public int totalSize;
}
