package com.dalrotia.ocg.standard.business.farecommon.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * For a given {@link java.util.Collection} or {@link java.util.Iterator}, this class
 * provides a read-only iterator over it, i.e. it throws an {@link java.lang.UnsupportedOperationException}
 * whenever you try perform a modification within it.
 */
public class ReadOnlyIterator implements Iterator {

    /**
     * Null when built from a null Iterator; hasNext and next then throw NullPointerException.
     */
    private Iterator m_iterator;

    /**
     * Constructor.
     * 
     * @param collectionToIterateOn the collection to iterate on (must not be null)
     * 
     * @throws IllegalArgumentException if collectionToIterateOn is null
     */
    public ReadOnlyIterator(Collection collectionToIterateOn) {
        // raise an IllegalArgumentException if collectionToIterateOn param is null
        if (collectionToIterateOn == null) {
            throw new IllegalArgumentException("Underlying collection to iterate on is null");
        }
        m_iterator = collectionToIterateOn.iterator();
    }
    /**
     * Constructor.
     * 
     * @param iterator the iterator to iterate on (null allowed)
     */
    public ReadOnlyIterator(Iterator iterator) {
        m_iterator= iterator;
    }

    
    /**
     * Iterator interface implementation.
     */
    @Override
    public boolean hasNext(){
        return m_iterator.hasNext();
    }
    
    /**
     * Iterator interface implementation.
     */
    @Override
    public Object next(){
        // Elements are returned as they are, so they stay mutable; only removal through this
        // iterator is blocked.
        return m_iterator.next();
    }
    
    /**
     * Iterator interface implementation.
     */
    @Override
    public void remove() {
        // always  raises an UnsupportedOperationException
        throw new UnsupportedOperationException();
    }
}
