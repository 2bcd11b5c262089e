/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {
    private final List<Result> results;

    ResultSet(List<Result> results) {
        this.results = results;
    }

    /**
     * The rows not read yet; the set is empty afterwards.
     */
    public List<Result> allResults() {
        List<Result> all = new ArrayList<>(results);
        results.clear();
        return all;
    }
}
