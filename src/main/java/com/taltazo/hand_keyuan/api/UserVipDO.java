package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** VIP record of the user; cached under "VIP_NFO". No member is read by the present code. */
public class UserVipDO implements Serializable {
    private static final long serialVersionUID = 1L;
}
