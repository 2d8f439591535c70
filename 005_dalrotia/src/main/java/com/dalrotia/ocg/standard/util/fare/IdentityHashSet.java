/*
 * Backs the set with an IdentityHashMap whose keys are the elements and whose values are always
 * Boolean.TRUE. Two equal but distinct objects are both kept, and contains finds only the very
 * same reference.
 */
package com.dalrotia.ocg.standard.util.fare;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set whose elements are compared by reference (==), not by equals.
 */
public class IdentityHashSet<E> extends AbstractSet<E>
{
    private final Map<E, Boolean> m_map;

    /** Creates an empty set. */
    public IdentityHashSet()
    {
        m_map = new IdentityHashMap<E, Boolean>();
    }

    /** @param expectedSize the number of elements expected */
    public IdentityHashSet(int expectedSize)
    {
        m_map = new IdentityHashMap<E, Boolean>(expectedSize);
    }

    @Override
    public boolean add(E element)
    {
        // Because every stored value is TRUE, put returns null only when the reference was absent;
        // adding it again returns false and leaves the size unchanged.
        return m_map.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean contains(Object element)
    {
        return m_map.containsKey(element);
    }

    @Override
    public boolean remove(Object element)
    {
        // A non-null result means the reference was present and has now been removed.
        return m_map.remove(element) != null;
    }

    @Override
    public Iterator<E> iterator()
    {
        return m_map.keySet().iterator();
    }

    @Override
    public int size()
    {
        return m_map.size();
    }

    @Override
    public void clear()
    {
        m_map.clear();
    }
}
