package com.privevia.assemble.cache.serializable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lib.util.env.AppContext;

/**
 * A list of Serializable items, one list per item class, kept in the app's files directory so it
 * outlives the run. {@link #getList()} returns a copy read
 * from the file; change the list through add/clear.
 */
public class SerialCacheList<T extends Serializable> {
    private static final Map<Class<?>, SerialCacheList<?>> INSTANCES = new HashMap<>();

    private final String fileName;

    private SerialCacheList(Class<T> type) {
        this.fileName = "serial_cache_" + type.getName();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Serializable> SerialCacheList<T> getInst(Class<T> type) {
        SerialCacheList<T> inst = (SerialCacheList<T>) INSTANCES.get(type);
        if (inst == null) {
            inst = new SerialCacheList<>(type);
            INSTANCES.put(type, inst);
        }
        return inst;
    }

    public synchronized List<T> getList() {
        return load();
    }

    public synchronized void add(T item) {
        ArrayList<T> items = load();
        items.add(item);
        save(items);
    }

    public synchronized void clear() {
        save(new ArrayList<T>());
    }

    private File file() {
        return new File(AppContext.context.getFilesDir(), fileName);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<T> load() {
        File file = file();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (ArrayList<T>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    private void save(ArrayList<T> items) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
