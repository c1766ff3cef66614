package app.assist.core.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper over fastjson for JSON arrays stored in preferences and extras.
 */
public class JsonUtils {

    /** Parses a JSON array into a list of clazz; never returns null. */
    public static <T> List<T> fromJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        List<T> parsed = JSON.parseArray(json, clazz);
        if (parsed != null) {
            list.addAll(parsed);
        }
        return list;
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
