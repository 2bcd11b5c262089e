/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.List;

public class Result {
    private final List<String> names;
    private final List<Object> values;

    Result(List<String> names, List<Object> values) {
        this.names = names;
        this.values = values;
    }

    public String getString(int index) {
        Object value = values.get(index);
        return value == null ? null : value.toString();
    }

    public String getString(String key) {
        int index = names.indexOf(key);
        return index < 0 ? null : getString(index);
    }

    public int getInt(String key) {
        int index = names.indexOf(key);
        return index < 0 || !(values.get(index) instanceof Number) ? 0 : ((Number) values.get(index)).intValue();
    }
}
