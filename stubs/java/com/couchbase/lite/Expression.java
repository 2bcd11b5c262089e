/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import java.util.Map;
import java.util.Objects;

/**
 * An expression over one document, given its id and properties.
 */
public abstract class Expression {

    abstract Object evaluate(String id, Map<String, Object> properties);

    public static Expression property(String name) {
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                return properties.get(name);
            }
        };
    }

    public static Expression string(String value) {
        return constant(value);
    }

    public static Expression intValue(int value) {
        return constant(value);
    }

    private static Expression constant(Object value) {
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                return value;
            }
        };
    }

    /**
     * Case-sensitive match where % stands for any run of characters and _ for one character.
     */
    public Expression like(Expression pattern) {
        Expression left = this;
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                Object value = left.evaluate(id, properties), p = pattern.evaluate(id, properties);
                if (value == null || p == null)
                    return false;
                StringBuilder regex = new StringBuilder();
                for (char c : p.toString().toCharArray())
                    regex.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
                return value.toString().matches(regex.toString());
            }
        };
    }

    public Expression equalTo(Expression other) {
        Expression left = this;
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                Object a = left.evaluate(id, properties), b = other.evaluate(id, properties);
                if (a instanceof Number && b instanceof Number)
                    return ((Number) a).doubleValue() == ((Number) b).doubleValue();
                return Objects.equals(a, b);
            }
        };
    }

    public Expression and(Expression other) {
        Expression left = this;
        return new Expression() {
            Object evaluate(String id, Map<String, Object> properties) {
                return Boolean.TRUE.equals(left.evaluate(id, properties)) && Boolean.TRUE.equals(other.evaluate(id, properties));
            }
        };
    }
}
