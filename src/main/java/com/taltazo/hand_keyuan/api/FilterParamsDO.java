package com.taltazo.hand_keyuan.api;

import java.util.List;

/** Options of the company-search filter: the region tree and the founding-date choices. */
public class FilterParamsDO {
    public List<ProvinceDO> citys;
    public List<OpenDateDO> start_dates;
    public List<OpenDateDO> end_dates;
}
