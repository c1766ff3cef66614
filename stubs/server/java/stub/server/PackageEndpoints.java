package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app server's data packages (table "data_packages"): the list, of one category when "category" is sent, paged
 * by page_index (from 0) and page_size; each package's file is served at its data_url. The general
 * list (no category) leaves out 金融贷款, whose packages are for lifetime members (JrdkActivity).
 */
final class PackageEndpoints {

    private PackageEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("xunjituoke/fetchDataPackages", request -> {
            String category = request.param("category");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : stub.table("data_packages")) {
                if (category.isEmpty() ? !"金融贷款".equals(row.getString("category"))
                        : category.equals(row.getString("category"))) {
                    JSONObject pkg = new JSONObject(true);
                    pkg.put("data_title", row.getString("data_title"));
                    pkg.put("data_desc", row.getString("data_desc"));
                    pkg.put("data_url", stub.serveFile(row.getString("file"), content(row)));
                    pkg.put("download_count", row.getIntValue("download_count"));
                    rows.add(pkg);
                }
            }
            JSONObject page = new JSONObject(true);
            page.put("list", StubServer.page(rows, request.intParam("page_index", 0) + 1,
                    request.intParam("page_size", 10)));
            page.put("totalSize", rows.size());
            return page;
        });
    }

    /** The package's file: a CSV with its title and a few sample rows. */
    private static byte[] content(JSONObject row) {
        StringBuilder csv = new StringBuilder("名称,电话\r\n");
        for (int i = 1; i <= 3; i++) {
            csv.append(row.getString("data_title")).append('-').append(i).append(",1380000")
                    .append(String.format("%04d", row.getIntValue("id") * 10 + i)).append("\r\n");
        }
        return csv.toString().getBytes(StandardCharsets.UTF_8);
    }
}
