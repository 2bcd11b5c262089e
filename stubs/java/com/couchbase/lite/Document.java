/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.HashMap;
import java.util.Map;

public class Document {
    final String id;
    final Map<String, Object> properties;

    Document(String id, Map<String, Object> properties) {
        this.id = id;
        this.properties = new HashMap<>(properties);
    }

    public String getId() {
        return id;
    }
}
