package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app server's map (Gaode POI) search: the category tree, the province/city/county tree (adcodes) and the places
 * matching keyword, category and region, paged (page from 0 in this app, 10 a page).
 */
final class MapEndpoints {
    static final int PAGE_SIZE = 10;

    private MapEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("basetuoke/fecthGaodeType", request -> stub.data.getJSONArray("gaode_types"));
        stub.on("basetuoke/feachGaodeCity", request -> stub.data.getJSONArray("gaode_citys"));
        stub.on("basetuoke/seachMap", request -> {
            String keywords = request.param("keywords");
            String types = request.param("types");
            String city = request.param("city");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject place : stub.table("map_places")) {
                String name = place.getString("name");
                String type = place.getString("type");
                if (!keywords.isEmpty() && !name.contains(keywords) && !type.contains(keywords)) {
                    continue;
                }
                if (!types.isEmpty() && !(";" + type + ";").contains(";" + types + ";")) {
                    continue;
                }
                if (!inRegion(city, place.getString("adcode"))) {
                    continue;
                }
                rows.add(place);
            }
            int page = request.intParam("page", 0);
            JSONObject result = new JSONObject(true);
            result.put("page", page);
            result.put("count", rows.size());
            result.put("list", StubServer.page(rows, page + 1, PAGE_SIZE));
            return result;
        });
    }

    /** region is an adcode: "440000" a province, "440100" a city, else a county; empty = nationwide. */
    private static boolean inRegion(String region, String adcode) {
        if (region.isEmpty()) {
            return true;
        }
        if (region.endsWith("0000")) {
            return adcode.startsWith(region.substring(0, 2));
        }
        if (region.endsWith("00")) {
            return adcode.startsWith(region.substring(0, 4));
        }
        return region.equals(adcode);
    }
}
