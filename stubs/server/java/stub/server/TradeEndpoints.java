package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app server's trades and businesses (trade.json): the trades with their sub-trades, the provinces with their
 * cities and counties, trade data by keyword and region, businesses by trade and region (10 a page,
 * page_index from 1, with total pages) and the export of all businesses of a label.
 */
final class TradeEndpoints {
    static final int BUSINESS_PAGE_SIZE = 10;

    private TradeEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/fetchTradeList", request -> stub.table("trades"));
        stub.on("handkeyuan/fetchConpanyCityList", request -> stub.table("regions"));
        stub.on("handkeyuan/searchTradeData", request -> {
            String keyword = request.param("keyword");
            if (keyword.isEmpty()) {
                throw new StubServer.ApiError(1, "缺少关键字");
            }
            if (request.param("province_code").isEmpty()) {
                throw new StubServer.ApiError(1, "请选择省份");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : stub.table("trade_data")) {
                if (row.getString("name").contains(keyword)
                        && matches(row, "province_code", request.param("province_code"))
                        && matches(row, "city_code", request.param("city_code"))
                        && matches(row, "area_code", request.param("area_code"))) {
                    rows.add(row);
                }
            }
            JSONObject page = new JSONObject(true);
            page.put("list", rows);
            page.put("totalSize", rows.size());
            return page;
        });
        stub.on("handkeyuan/searchBusiness", request -> {
            List<JSONObject> rows = businesses(stub, request);
            JSONObject page = new JSONObject(true);
            page.put("list", StubServer.page(rows, request.intParam("page_index", 1), BUSINESS_PAGE_SIZE));
            page.put("totalSize", rows.size());
            page.put("totalpage", (rows.size() + BUSINESS_PAGE_SIZE - 1) / BUSINESS_PAGE_SIZE);
            return page;
        });
        stub.on("handkeyuan/exportBusinessDataExcel", request -> {
            if (request.param("user_id").isEmpty()) {
                throw new StubServer.ApiError(401, "请先登录");
            }
            List<List<String>> table = new ArrayList<>();
            table.add(Arrays.asList("名称", "电话", "地址", "成立日期", "行业", "省", "市", "区县"));
            for (JSONObject row : businesses(stub, request)) {
                table.add(Arrays.asList(row.getString("name"), row.getString("phone"), row.getString("adress"),
                        row.getString("start_date"), row.getString("trade"), row.getString("province"),
                        row.getString("city"), row.getString("county")));
            }
            String describe = String.join("-", nonEmpty(request.param("trade"), request.param("province"),
                    request.param("city"), request.param("county")));
            return ExportEndpoints.recordExport(stub, request.param("user_id"), describe, table);
        });
    }

    private static List<JSONObject> businesses(StubServer stub, StubServer.Request request) throws StubServer.ApiError {
        if (request.param("trade").isEmpty()) {
            throw new StubServer.ApiError(1, "请选择行业");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : stub.table("businesses")) {
            if (row.getString("trade").equals(request.param("trade"))
                    && matches(row, "province", request.param("province"))
                    && matches(row, "city", request.param("city"))
                    && matches(row, "county", request.param("county"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** An empty wanted value matches every row. */
    private static boolean matches(JSONObject row, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(row.getString(key));
    }

    private static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }
}
