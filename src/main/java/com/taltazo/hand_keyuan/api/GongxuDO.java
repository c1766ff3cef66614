package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** One supply/demand post; passed as the Intent extra "GongxuDO". */
public class GongxuDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String image;
    public String title;
    public String desc;
    public String phone;
}
