package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Predicate co type holder class.
 */
public interface Predicate<T>  {
    /**
     * Returns true when the object satisfies the condition.
     */
    public boolean apply(T o);
}
