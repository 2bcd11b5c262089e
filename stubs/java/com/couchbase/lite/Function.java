/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.Map;

public final class Function {
    public static Expression lower(Expression expression) {
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                Object value = expression.evaluate(id, properties);
                return value == null ? null : value.toString().toLowerCase();
            }
        };
    }
}
