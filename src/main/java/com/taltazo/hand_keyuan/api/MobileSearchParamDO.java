package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** Mobile number search parameters; passed as the Intent extra "extra_param". */
public class MobileSearchParamDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String startCode;
    public String midCode;
    public String endCode;
    public String city_code;
    public String city;
    public String crop;
    public String province_code;
    public String num;
    public String mobileContains;
}
