package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app server's company search (newly registered companies): the filter options, the companies of the data file
 * filtered by the app's search_param JSON (region, founding-date range, website / WeChat official
 * account present or not), a company's detail and the export of a filter's companies.
 */
final class CompanyEndpoints {
    static final int PAGE_SIZE = 10;
    private static final AtomicLong NEXT_EXPORT = new AtomicLong();

    private CompanyEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("basetuoke/fetchConpanySearchParam", request -> stub.data.getJSONObject("company_search_param"));
        stub.on("basetuoke/searchCompanyGongshang", request -> {
            List<JSONObject> rows = search(stub, request.param("search_param"));
            // page_index counts from 0 in the app
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject row : StubServer.page(rows, request.intParam("page_index", 0) + 1, PAGE_SIZE)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"company_name", "start_date", "open_status", "legal_person", "province_code", "phone"}) {
                    item.put(key, row.get(key));
                }
                list.add(item);
            }
            JSONObject page = new JSONObject(true);
            page.put("list", list);
            page.put("totalSize", rows.size());
            return page;
        });
        stub.on("basetuoke/searchCompanyDetail", request -> {
            for (JSONObject row : stub.table("companies")) {
                if (row.getString("company_name").equals(request.param("company_name"))
                        && row.getString("province_code").equals(request.param("province_code"))) {
                    return row;
                }
            }
            throw new StubServer.ApiError(1, "未找到该企业");
        });
        stub.on("basetuoke/exportCompanyGongshangExcel", request -> {
            if (request.param("user_id").isEmpty() || "0".equals(request.param("user_id"))) {
                throw new StubServer.ApiError(1, "用户未登录");
            }
            List<JSONObject> rows = search(stub, request.param("search_param"));
            StringBuilder csv = new StringBuilder("\uFEFF企业名称,法人,成立日期,状态,电话,地址\r\n");
            for (JSONObject row : rows) {
                csv.append(row.getString("company_name")).append(',').append(row.getString("legal_person")).append(',')
                        .append(row.getString("start_date")).append(',').append(row.getString("open_status")).append(',')
                        .append(row.getString("phone")).append(',').append(row.getString("address")).append("\r\n");
            }
            long id = NEXT_EXPORT.incrementAndGet();
            JSONObject record = new JSONObject(true);
            record.put("id", 2000 + id);
            record.put("user_id", request.param("user_id"));
            record.put("describe", "最新注册企业导出");
            record.put("export_num", rows.size());
            record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.put("complete", 1);
            record.put("file_url", stub.serveFile("company_export_" + id + ".csv", csv.toString().getBytes(StandardCharsets.UTF_8)));
            // kept with the user's export records
            stub.table("export_records").add(record);
            return record;
        });
    }

    /** The companies matching the filter, newest first. */
    static List<JSONObject> search(StubServer stub, String searchParam) throws StubServer.ApiError {
        JSONObject filter;
        try {
            filter = JSON.parseObject(searchParam);
        } catch (JSONException e) {
            filter = null;
        }
        if (filter == null) {
            throw new StubServer.ApiError(1, "缺少搜索条件");
        }
        JSONObject city = filter.getJSONObject("city");
        if (city == null || empty(city.getString("province_code"))) {
            throw new StubServer.ApiError(1, "请选择地区");
        }
        JSONObject openDate = filter.getJSONObject("open_date");
        String from = openDate == null ? null : value(openDate.getJSONObject("start_date"));
        String to = openDate == null ? null : value(openDate.getJSONObject("end_date"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : stub.table("companies")) {
            if (!matches(city, row, "province_code") || !matches(city, row, "city_code") || !matches(city, row, "county_code")) {
                continue;
            }
            String date = row.getString("start_date");
            if ((from != null && date.compareTo(from) < 0) || (to != null && date.compareTo(to) > 0)) {
                continue;
            }
            if (!present(filter.getJSONObject("web"), row.getString("website"))
                    || !present(filter.getJSONObject("wechat"), row.getString("wechat"))) {
                continue;
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("start_date")).reversed());
        return rows;
    }

    private static boolean matches(JSONObject city, JSONObject row, String key) {
        String wanted = city.getString(key);
        return empty(wanted) || wanted.equals(row.getString(key));
    }

    /** A "have" condition: value "1" wants the field filled, "0" wants it empty; none wants either. */
    private static boolean present(JSONObject social, String field) {
        if (social == null || empty(social.getString("value"))) {
            return true;
        }
        boolean has = !empty(field);
        return "1".equals(social.getString("value")) == has;
    }

    private static String value(JSONObject date) {
        return date == null || empty(date.getString("value")) ? null : date.getString("value");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
