/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

public class SelectResult {
    final Expression expression;
    final String name;

    private SelectResult(Expression expression, String name) {
        this.expression = expression;
        this.name = name;
    }

    /**
     * All properties of the document, as one map under the database name.
     */
    public static SelectResult all() {
        return new SelectResult(null, null);
    }

    public static SelectResult expression(Expression expression) {
        return new SelectResult(expression, expression == Meta.id ? "id" : null);
    }

    public static SelectResult property(String name) {
        return new SelectResult(Expression.property(name), name);
    }
}
