/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private final SelectResult[] select;
    private DataSource from;
    private Expression where;
    private Ordering[] orderings = new Ordering[0];
    private Expression limit;
    private Expression offset;

    Query(SelectResult[] select) {
        this.select = select;
    }

    public Query from(DataSource dataSource) {
        from = dataSource;
        return this;
    }

    public Query where(Expression expression) {
        where = expression;
        return this;
    }

    public Query orderBy(Ordering... orderings) {
        this.orderings = orderings;
        return this;
    }

    public Query limit(Expression limit) {
        return limit(limit, null);
    }

    public Query limit(Expression limit, Expression offset) {
        this.limit = limit;
        this.offset = offset;
        return this;
    }

    public ResultSet execute() throws CouchbaseLiteException {
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        // Matching documents are copied out of the in-memory map under its lock and filtered,
        // sorted and paged in Java, unlike Couchbase Lite, which runs the query in its own storage
        // engine.
        synchronized (from.database.documents) {
            for (Map.Entry<String, Map<String, Object>> doc : from.database.documents.entrySet())
                if (where == null || Boolean.TRUE.equals(where.evaluate(doc.getKey(), doc.getValue())))
                    rows.add(new HashMap.SimpleEntry<>(doc.getKey(), new HashMap<>(doc.getValue())));
        }
        rows.sort((a, b) -> {
            for (Ordering ordering : orderings) {
                int order = ordering.compare(a.getKey(), a.getValue(), b.getKey(), b.getValue());
                if (order != 0)
                    return order;
            }
            return 0;
        });
        int first = offset == null ? 0 : ((Number) offset.evaluate(null, null)).intValue();
        int count = limit == null ? Integer.MAX_VALUE : ((Number) limit.evaluate(null, null)).intValue();
        List<Result> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : rows.subList(Math.min(first, rows.size()), rows.size())) {
            if (results.size() >= count)
                break;
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (SelectResult s : select) {
                names.add(s.name);
                values.add(s.expression == null ? row.getValue() : s.expression.evaluate(row.getKey(), row.getValue()));
            }
            results.add(new Result(names, values));
        }
        return new ResultSet(results);
    }
}
