package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** Last recruitment search, cached under "ZhaopinDO". */
public class ZhaopinParamDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String company;
    public String job;
    public String city;
}
