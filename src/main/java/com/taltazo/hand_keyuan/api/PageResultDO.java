package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Page of trade search results. */
public class PageResultDO {
    public List<TradeDataDO> list;
    public int totalSize;
}
