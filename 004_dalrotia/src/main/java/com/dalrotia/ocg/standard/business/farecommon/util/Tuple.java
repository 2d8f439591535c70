/*
 * Holds two values in public final fields, readable directly or through either pair of accessors,
 * which all return the same fields. Equality and the hash code rest on both values, so a tuple can
 * key a map or a set.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.Objects;

/**
 * An immutable pair of values. Two tuples are equal when both their values are equal, so a tuple
 * can serve as a map key.
 *
 * @param <A> type of the first value
 * @param <B> type of the second value
 */
public class Tuple<A, B> implements java.io.Serializable {

    /** The first value, may be null. */
    public final A first;

    /** The second value, may be null. */
    public final B second;

    /**
     * @param first the first value
     * @param second the second value
     */
    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * @return the first value
     */
    public A first() {
        return first;
    }

    /**
     * @return the second value
     */
    public B second() {
        return second;
    }

    /**
     * @return the first value
     */
    public A getFirst() {
        return first;
    }

    /**
     * @return the second value
     */
    public B getSecond() {
        return second;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type arguments are erased, so only the values count: a Tuple<Object, Object> holding "a"
        // and 1 equals a Tuple<String, Integer> with the same values.
        if (!(other instanceof Tuple)) {
            return false;
        }
        Tuple<?, ?> tuple = (Tuple<?, ?>) other;
        return Objects.equals(first, tuple.first) && Objects.equals(second, tuple.second);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Matches equals, and null values are allowed in either place.
        return Objects.hash(first, second);
    }

}
