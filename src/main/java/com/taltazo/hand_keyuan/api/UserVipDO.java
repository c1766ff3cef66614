package com.taltazo.hand_keyuan.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * VIP record of the user, as the server grants it from paid orders; cached under "VIP_NFO".
 * vip 1 = member, is_long_vip 1 = lifetime member; vip_end_time ("yyyy-MM-dd") is empty for
 * lifetime members and non-members. MemberChecker.isLifetimeVip reads is_long_vip.
 */
public class UserVipDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int user_id;
    public int vip;
    public int is_long_vip;
    public String vip_end_time;

    @JSONField(serialize = false)
    public boolean isVip() {
        return vip > 0;
    }

    @JSONField(serialize = false)
    public boolean isLongVip() {
        return is_long_vip > 0;
    }
}
