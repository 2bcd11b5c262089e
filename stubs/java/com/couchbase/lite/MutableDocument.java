/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.HashMap;
import java.util.UUID;

public class MutableDocument extends Document {
    public MutableDocument() {
        super(UUID.randomUUID().toString(), new HashMap<>());
    }

    public MutableDocument setString(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setInt(String key, int value) {
        properties.put(key, value);
        return this;
    }

    public MutableDocument setLong(String key, long value) {
        properties.put(key, value);
        return this;
    }
}
