package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app server's export records: every export made through an export call of the app is kept in the table
 * "export_records" (seeded from export.json) with the file it serves; basetuoke/fetchExportRecord
 * lists a user's records, newest first. Other areas' export endpoints call
 * {@link #recordExport(StubServer, String, String, List)}.
 */
public final class ExportEndpoints {
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    private ExportEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("basetuoke/fetchExportRecord", request -> {
            String userId = request.param("user_id");
            if (userId.isEmpty()) {
                throw new StubServer.ApiError(1, "用户未登录");
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject row : stub.table("export_records")) {
                if (userId.equals(row.getString("user_id"))) {
                    mine.add(row);
                }
            }
            mine.sort(Comparator.comparing((JSONObject r) -> r.getString("create_time"))
                    .thenComparing(r -> r.getLongValue("id")).reversed());
            List<JSONObject> replies = new ArrayList<>();
            for (JSONObject row : mine) {
                replies.add(reply(stub, row));
            }
            return replies;
        });
    }

    /**
     * Records a finished export of these rows (first row = column titles) for the user, serves them
     * as a CSV file and returns the record as the app reads it (ExportExcelDO: file_url, describe,
     * export_num, create_time, complete).
     */
    public static JSONObject recordExport(StubServer stub, String userId, String describe, List<List<String>> rows) {
        JSONObject row = new JSONObject(true);
        long id = NEXT_ID.incrementAndGet();
        row.put("id", id);
        row.put("user_id", userId);
        row.put("describe", describe);
        row.put("export_num", Math.max(0, rows.size() - 1));
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("complete", 1);
        row.put("file_url", stub.serveFile("export_" + id + ".csv", csv(rows)));
        stub.table("export_records").add(row);
        return reply(stub, row);
    }

    /** The record's reply; a seeded finished record gets its file served on first listing. */
    private static JSONObject reply(StubServer stub, JSONObject row) {
        synchronized (row) {
            if (row.getIntValue("complete") != 0 && row.getString("file_url") == null && row.containsKey("rows")) {
                List<List<String>> rows = new ArrayList<>();
                JSONArray seeded = row.getJSONArray("rows");
                for (int i = 0; i < seeded.size(); i++) {
                    rows.add(seeded.getJSONArray(i).toJavaList(String.class));
                }
                row.put("file_url", stub.serveFile("export_" + row.getString("id") + ".csv", csv(rows)));
            }
        }
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"describe", "export_num", "create_time", "complete", "file_url"}) {
            out.put(key, row.get(key));
        }
        return out;
    }

    private static byte[] csv(List<List<String>> rows) {
        StringBuilder sb = new StringBuilder("\uFEFF");
        for (List<String> row : rows) {
            for (int i = 0; i < row.size(); i++) {
                String cell = row.get(i) == null ? "" : row.get(i);
                if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
                    cell = "\"" + cell.replace("\"", "\"\"") + "\"";
                }
                sb.append(i == 0 ? "" : ",").append(cell);
            }
            sb.append("\r\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
