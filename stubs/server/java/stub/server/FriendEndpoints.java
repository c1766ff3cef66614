package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app server's friend circle: the feed (newest first, pages of 10 with page_index from 0), a user's profile,
 * likes (one per user and post) and new posts.
 */
final class FriendEndpoints {
    static final int PAGE_SIZE = 10;

    private FriendEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/fetchFriendFeedList", request -> {
            serveImages(stub);
            List<JSONObject> feeds = new ArrayList<>(stub.table("friend_feeds"));
            feeds.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            return StubServer.page(feeds, request.intParam("page_index", 0) + 1, PAGE_SIZE);
        });
        stub.on("handkeyuan/fetchFriendUserInfo", request -> {
            for (JSONObject user : stub.table("friend_users")) {
                if (user.getString("userId").equals(request.param("user_id"))) {
                    return user;
                }
            }
            JSONObject user = new JSONObject(true);
            user.put("userId", request.param("user_id"));
            user.put("nickname", "用户" + request.param("user_id"));
            return user;
        });
        stub.on("handkeyuan/likeFriendFeed", request -> {
            String userId = request.param("user_id");
            if (userId.isEmpty()) {
                throw new StubServer.ApiError(2, "请先登录");
            }
            JSONObject feed = find(stub, request.intParam("feed_id", -1));
            if (feed == null) {
                throw new StubServer.ApiError(1, "动态不存在");
            }
            synchronized (stub) {
                for (JSONObject like : stub.table("friend_likes")) {
                    if (like.getIntValue("feedId") == feed.getIntValue("id") && like.getString("userId").equals(userId)) {
                        throw new StubServer.ApiError(3, "已经点过赞了");
                    }
                }
                JSONObject like = new JSONObject(true);
                like.put("feedId", feed.getIntValue("id"));
                like.put("userId", userId);
                stub.table("friend_likes").add(like);
                feed.put("likeCount", feed.getIntValue("likeCount") + 1);
                return feed.getIntValue("likeCount");
            }
        });
        stub.on("handkeyuan/addFriendFeed", request -> {
            if (request.param("user_id").isEmpty()) {
                throw new StubServer.ApiError(2, "请先登录");
            }
            if (request.param("content").trim().isEmpty()) {
                throw new StubServer.ApiError(1, "内容不能为空");
            }
            synchronized (stub) {
                List<JSONObject> feeds = stub.table("friend_feeds");
                int id = 0;
                for (JSONObject f : feeds) {
                    id = Math.max(id, f.getIntValue("id"));
                }
                JSONObject feed = new JSONObject(true);
                feed.put("id", id + 1);
                feed.put("userId", Integer.parseInt(request.param("user_id")));
                for (JSONObject user : stub.table("friend_users")) {
                    if (user.getString("userId").equals(request.param("user_id"))) {
                        feed.put("nickname", user.getString("nickname"));
                        feed.put("headimg", user.getString("headimg"));
                    }
                }
                feed.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                feed.put("content", request.param("content"));
                feed.put("label", request.param("label"));
                feed.put("likeCount", 0);
                feed.put("commentCount", 0);
                feeds.add(feed);
                return feed;
            }
        });
    }

    /** The posts' pictures: a small solid image per file name the data names (once the server listens). */
    private static void serveImages(StubServer stub) {
        for (JSONObject feed : stub.table("friend_feeds")) {
            String image = feed.getString("image");
            if (image != null && image.contains("/files/")) {
                stub.serveFile(image.substring(image.indexOf("/files/") + 7), png(feed.getIntValue("id")));
            }
        }
    }

    private static byte[] png(int seed) {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0x3366CC + seed * 0x101010 & 0xFFFFFF));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JSONObject find(StubServer stub, int id) {
        for (JSONObject feed : stub.table("friend_feeds")) {
            if (feed.getIntValue("id") == id) {
                return feed;
            }
        }
        return null;
    }
}
