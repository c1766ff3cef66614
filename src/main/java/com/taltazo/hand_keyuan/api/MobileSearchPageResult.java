package com.taltazo.hand_keyuan.api;

import java.util.List;

public class MobileSearchPageResult {
    public List<OperatorsDO> list;
    public int total_size;
}
