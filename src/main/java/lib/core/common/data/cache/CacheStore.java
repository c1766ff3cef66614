package lib.core.common.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import app.lib.util.env.AppContext;

/**
 * Object cache kept in memory and persisted as JSON in SharedPreferences, so a value put in one
 * run can be read back in the next. Each value is stored with its class name, and {@link #get}
 * returns an object of that class (callers cast it).
 */
public class CacheStore {
    private static final String SP_NAME = "sp_object_cache";
    private static final String CLASS_SUFFIX = "#class";

    public static class Holder {
        public static final CacheStore INSTANCE = new CacheStore();
    }

    private final Map<String, Object> memory = new HashMap<>();

    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        memory.put(key, value);
        prefs().edit()
                .putString(key, JSON.toJSONString(value))
                .putString(key + CLASS_SUFFIX, value.getClass().getName())
                .apply();
    }

    public synchronized Object get(String key) {
        Object value = memory.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences sp = prefs();
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            value = JSON.parseObject(json, Class.forName(className));
        } catch (Exception e) {
            return null;
        }
        if (value != null) {
            memory.put(key, value);
        }
        return value;
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        prefs().edit().remove(key).remove(key + CLASS_SUFFIX).apply();
    }

    public synchronized boolean contains(String key) {
        return memory.containsKey(key) || prefs().contains(key);
    }
}
