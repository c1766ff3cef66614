package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app server's supply and demand (供需): the types (each icon a served PNG in the type's colour), the posts
 * (newest first, by type when sent, page_index from 0, 10 a page) and publishing a post.
 */
final class GongxuEndpoints {
    static final int PAGE_SIZE = 10;

    private GongxuEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/featchGongxuTypes", request -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject row : stub.table("gongxu_types")) {
                JSONObject type = new JSONObject(true);
                type.put("type", row.getString("type"));
                type.put("icon", stub.serveFile("gongxu_" + row.getString("color") + ".png", png(row.getString("color"))));
                types.add(type);
            }
            return types;
        });
        stub.on("handkeyuan/fetchGongxu", request -> {
            String type = request.param("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : stub.table("gongxu")) {
                if (type.isEmpty() || type.equals(row.getString("type"))) {
                    rows.add(row);
                }
            }
            JSONObject page = new JSONObject(true);
            page.put("list", StubServer.page(rows, request.intParam("page_index", 0) + 1, PAGE_SIZE));
            page.put("totalSize", rows.size());
            return page;
        });
        stub.on("handkeyuan/publishGongxu", request -> {
            if (request.param("user_id").isEmpty()) {
                throw new StubServer.ApiError(401, "请先登录");
            }
            if (request.param("title").trim().isEmpty() || request.param("phone").trim().isEmpty()) {
                throw new StubServer.ApiError(1, "请填写标题和电话");
            }
            List<JSONObject> rows = stub.table("gongxu");
            JSONObject row = new JSONObject(true);
            synchronized (rows) {
                int id = 0;
                for (JSONObject old : rows) {
                    id = Math.max(id, old.getIntValue("id"));
                }
                row.put("id", id + 1);
                row.put("user_id", request.param("user_id"));
                row.put("type", request.param("type"));
                row.put("title", request.param("title").trim());
                row.put("desc", request.param("desc").trim());
                row.put("phone", request.param("phone").trim());
                row.put("image", "");
                rows.add(0, row);
            }
            return row;
        });
    }

    private static byte[] png(String rgb) {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
