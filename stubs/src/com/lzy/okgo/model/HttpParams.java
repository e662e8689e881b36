// Stand-in for the OkGo HTTP library (com.lzy.okgo, not available here): request parameters, each
// key with its values in order.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();

    /** Adds the value to the key, or replaces its values when replace is true. */
    public void put(String key, String value, boolean replace) {
        List<String> list = values.get(key);
        if (list == null || replace) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        list.add(value);
    }

    /** Each key with each of its values, in order. */
    public void forEach(BiConsumer<String, String> action) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            for (String value : entry.getValue()) {
                action.accept(entry.getKey(), value);
            }
        }
    }
}
