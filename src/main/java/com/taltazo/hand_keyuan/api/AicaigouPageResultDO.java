package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Page of Aicaigou results. Element type is not known, so rows stay as fastjson objects. */
public class AicaigouPageResultDO {
    public List<Object> list;
    public int totalSize;
}
