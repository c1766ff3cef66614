package app.common.user.api.model;

/**
 * One friend-circle post.
 */
public class FeedInfo {
    public Integer id;
    public Integer userId;
    public String nickname;
    /** Author's avatar URL. */
    public String headimg;
    public String createTime;
    public String content;
    /** 说说, 推广 or 需求. */
    public String label;
    /** Image URL, empty when the post has none. */
    public String image;
    public Integer likeCount;
    public Integer commentCount;
}
