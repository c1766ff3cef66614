package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app server's mobile-number search: the cities, the number segments (a segment is the first seven digits of
 * numbers given to one operator in one city) and the numbers of the matching segments, paged.
 */
final class MobileEndpoints {
    static final int PAGE_SIZE = 20;

    private MobileEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("basetuoke/fetchMobilePhoneCitys", request -> stub.data.getJSONArray("mobile_citys"));
        stub.on("basetuoke/fetchMobilePhoneBegin", request -> {
            Set<String> begins = new LinkedHashSet<>();
            for (JSONObject s : segments(stub, request, "")) {
                begins.add(s.getString("segment").substring(0, 3));
            }
            return list(begins);
        });
        stub.on("basetuoke/fetchMobilePhoneMiddle", request -> {
            Set<String> middles = new LinkedHashSet<>();
            for (JSONObject s : segments(stub, request, request.param("mobile_start"))) {
                middles.add(s.getString("segment").substring(3, 7));
            }
            return list(middles);
        });
        stub.on("basetuoke/mobileSearchNew", request -> {
            String middle = request.param("mobileMiddle");
            String end = request.param("mobileEnd");
            String contains = request.param("mobileContains");
            List<JSONObject> numbers = new ArrayList<>();
            for (JSONObject s : segments(stub, request, request.param("mobileBegin"))) {
                String segment = s.getString("segment");
                if (!segment.substring(3).startsWith(middle)) {
                    continue;
                }
                String name = cityName(stub, s.getString("city_code")) + " " + stub.data.getJSONObject("mobile_corps").getString(s.getString("corp"));
                for (int i = 0; i < 10000; i++) {
                    String phone = segment + String.format("%04d", i);
                    if (phone.endsWith(end) && phone.contains(contains)) {
                        JSONObject row = new JSONObject(true);
                        row.put("name", name);
                        row.put("telephone", phone);
                        numbers.add(row);
                    }
                }
            }
            JSONObject page = new JSONObject(true);
            // page_index counts from 0 in this app
            page.put("list", StubServer.page(numbers, request.intParam("page_index", 0) + 1, PAGE_SIZE));
            page.put("total_size", numbers.size());
            return page;
        });
    }

    /** Segments of the operator ("crop" or "corp"), province and city sent (empty = any) that start with begin. */
    private static List<JSONObject> segments(StubServer stub, StubServer.Request request, String begin) {
        String corp = request.param("corp").isEmpty() ? request.param("crop") : request.param("corp");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : stub.table("mobile_segments")) {
            if (matches(corp, s.getString("corp")) && matches(request.param("province_code"), s.getString("province_code"))
                    && matches(request.param("city_code"), s.getString("city_code")) && s.getString("segment").startsWith(begin)) {
                rows.add(s);
            }
        }
        return rows;
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static String cityName(StubServer stub, String cityCode) {
        for (int i = 0; i < stub.data.getJSONArray("mobile_citys").size(); i++) {
            JSONObject province = stub.data.getJSONArray("mobile_citys").getJSONObject(i);
            for (int j = 0; j < province.getJSONArray("listCity").size(); j++) {
                JSONObject city = province.getJSONArray("listCity").getJSONObject(j);
                if (cityCode.equals(city.getString("city_code"))) {
                    return city.getString("city");
                }
            }
        }
        return "";
    }

    private static JSONObject list(Set<String> codes) {
        JSONObject result = new JSONObject(true);
        result.put("list", new ArrayList<>(codes));
        return result;
    }
}
