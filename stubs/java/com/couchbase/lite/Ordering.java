/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.Map;

public class Ordering {
    final Expression expression;
    boolean descending;

    private Ordering(Expression expression) {
        this.expression = expression;
    }

    public static Ordering expression(Expression expression) {
        return new Ordering(expression);
    }

    public static Ordering property(String name) {
        return new Ordering(Expression.property(name));
    }

    public Ordering descending() {
        descending = true;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    int compare(String idA, Map<String, Object> a, String idB, Map<String, Object> b) {
        Comparable x = (Comparable) expression.evaluate(idA, a), y = (Comparable) expression.evaluate(idB, b);
        int order = x == null ? (y == null ? 0 : -1) : y == null ? 1
                : x instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue()) : x.compareTo(y);
        return descending ? -order : order;
    }
}
