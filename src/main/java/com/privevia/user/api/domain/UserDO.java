package com.privevia.user.api.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The logged-in user. Stored as JSON by UserMarketHelper, so only the public fields are
 * serialized (isVip() is excluded to keep "vip" numeric).
 */
public class UserDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String phone;
    public String token;
    public String nickname;
    public String headimg;
    public String create_time;
    /** 1 = VIP, 0 = not. */
    public int vip;
    public int gold;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCreate_time() {
        return create_time;
    }

    @JSONField(serialize = false)
    public boolean isVip() {
        return vip > 0;
    }

    public int getGold() {
        return gold;
    }
}
