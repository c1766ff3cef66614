package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app server's recruitment search (cities, recruitments by city / job / company, export) and product search:
 * factories (阿里巴巴, table "alibaba_companies") and buyers (爱采购, table "aicaigou_companies") by
 * keyword, only mobile numbers when only_phone=1, with exports. Pages: page_index from 0, 10 a page.
 * Exports are kept with the user's export records (ExportEndpoints.recordExport).
 */
final class ProductSearchEndpoints {
    static final int PAGE_SIZE = 10;

    private ProductSearchEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/fetchCompanyRecruitmentCitys", request -> {
            List<JSONObject> cities = new ArrayList<>();
            JSONArray names = stub.data.getJSONArray("recruitment_citys");
            for (int i = 0; i < names.size(); i++) {
                JSONObject city = new JSONObject(true);
                city.put("city", names.getString(i));
                cities.add(city);
            }
            return cities;
        });
        stub.on("handkeyuan/fetchCompanyRecruitments", request -> {
            List<JSONObject> rows = recruitments(stub, request);
            return page(rows, request);
        });
        stub.on("handkeyuan/excelCompanyRecruitments", request -> {
            String userId = userId(request);
            List<List<String>> rows = new ArrayList<>();
            rows.add(Arrays.asList("职位", "公司", "城市", "薪资", "联系人", "电话"));
            for (JSONObject row : recruitments(stub, request)) {
                rows.add(Arrays.asList(row.getString("work"), row.getString("recruiter_com"), row.getString("city"),
                        row.getString("salary"), row.getString("contact"), row.getString("phone")));
            }
            return ExportEndpoints.recordExport(stub, userId, "招聘数据_" + request.param("city") + "_"
                    + request.param("work") + "_" + request.param("recruiter_com"), rows);
        });
        stub.on("handkeyuan/fetchAlibaba", request -> page(companies(stub, "alibaba_companies", request), request));
        stub.on("handkeyuan/fetchAicaigou", request -> page(companies(stub, "aicaigou_companies", request), request));
        stub.on("handkeyuan/exportExcelCompanyAlibaba", request ->
                exportCompanies(stub, "alibaba_companies", "工厂数据_", request));
        stub.on("handkeyuan/exportExcelCompanyAicaigou", request ->
                exportCompanies(stub, "aicaigou_companies", "采购商数据_", request));
    }

    private static String userId(StubServer.Request request) throws StubServer.ApiError {
        String userId = request.param("user_id");
        if (userId.isEmpty() || "0".equals(userId)) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return userId;
    }

    private static List<JSONObject> recruitments(StubServer stub, StubServer.Request request) {
        String city = request.param("city").trim();
        String work = request.param("work").trim();
        String company = request.param("recruiter_com").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : stub.table("recruitments")) {
            if ((city.isEmpty() || city.equals(row.getString("city")))
                    && row.getString("work").contains(work)
                    && row.getString("recruiter_com").contains(company)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> companies(StubServer stub, String table, StubServer.Request request)
            throws StubServer.ApiError {
        String keyword = request.param("keyword").trim();
        if (keyword.isEmpty()) {
            throw new StubServer.ApiError(1, "请输入关键词");
        }
        boolean onlyPhone = "1".equals(request.param("only_phone"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : stub.table(table)) {
            boolean match = row.getString("name").contains(keyword) || row.getString("product").contains(keyword);
            if (match && (!onlyPhone || row.getString("phone").matches("1\\d{10}"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject exportCompanies(StubServer stub, String table, String describe, StubServer.Request request)
            throws StubServer.ApiError {
        String userId = userId(request);
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("名称", "主营", "地址", "联系人", "电话"));
        for (JSONObject row : companies(stub, table, request)) {
            rows.add(Arrays.asList(row.getString("name"), row.getString("product"), row.getString("address"),
                    row.getString("contact"), row.getString("phone")));
        }
        return ExportEndpoints.recordExport(stub, userId, describe + request.param("keyword").trim(), rows);
    }

    private static JSONObject page(List<JSONObject> rows, StubServer.Request request) {
        JSONObject page = new JSONObject(true);
        page.put("list", StubServer.page(rows, request.intParam("page_index", 0) + 1, PAGE_SIZE));
        page.put("totalSize", rows.size());
        return page;
    }
}
