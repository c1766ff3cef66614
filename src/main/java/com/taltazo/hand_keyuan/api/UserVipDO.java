package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** VIP record of the user; cached under "VIP_NFO". MemberChecker.isLifetimeVip reads is_long_vip. */
public class UserVipDO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 1 = lifetime (permanent) membership. */
    public int is_long_vip;
}
