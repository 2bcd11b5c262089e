/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.Map;

public final class Meta {
    public static final Expression id = new Expression() {
        Object evaluate(String id, Map<String, Object> properties) {
            return id;
        }
    };
}
