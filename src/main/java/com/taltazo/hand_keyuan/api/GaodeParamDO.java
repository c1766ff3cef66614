package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** Map search parameters; passed as the Intent extra "extra_param". */
public class GaodeParamDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String keyword;
    public String type;
    public String citycode;
    public boolean isOnlySearchPhone;
    /** Names of the chosen region (province, city, county), for titles such as the export's. */
    public String pname;
    public String cityname;
    public String adname;
}
