package app.common.user.api.model;

/**
 * The friend-circle profile of a user.
 */
public class FriendUserInfo {
    public String nickname;
    /** 1 男, 2 女. */
    public Integer sex;
    public String city;
    public String sign;
    public String headimg;
    public String bgimg;
}
