/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

public final class QueryBuilder {
    public static Query select(SelectResult... results) {
        return new Query(results);
    }
}
