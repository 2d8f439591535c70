/*
 * Wraps a DataMap with chainable put methods, some of them filtered by a Guard. When the guard in
 * putOrFail rejects a value, it returns a NullDataMapT whose put methods ignore everything, so the
 * rest of the chain writes nothing more; entries put into the original map before that point stay
 * in it.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
* Extension of DataMap class for some additional function
*/
public class DataMapT
{
    private final DataMap m_dataMap;

    public DataMapT()
    {
        m_dataMap = new DataMap();
    }

    public <T> DataMapT put(Guard<? super T> guard, String tag, T value)
    {
        if (guard.check(value))
            m_dataMap.put(tag, value);
        return this;
    }

    public <T> DataMapT putOrFail(Guard<? super T> guard, String tag, T value)
    {
       if (guard.check(value))
       {
           m_dataMap.put(tag, value);
           return this;
       }
       // The new NullDataMapT builds its own empty DataMap, so get() on the chain's result returns
       // that empty map, not this one.
       return new NullDataMapT();
    }


    public DataMapT put(String tag, Object value)
    {
        m_dataMap.put(tag, value);
        return this;
    }

    public Object value(String tag)
    {
        return m_dataMap.get(tag);
    }

    public DataMap get()
    {
        return m_dataMap;
    }

    public boolean isEmpty()
    {
        return m_dataMap.isEmpty();
    }

    public int size()
    {
        return m_dataMap.size();
    }

    public int length()
    {
        return size();
    }

    /**
     * Only the put methods are overridden; value, get, isEmpty and size still read its own empty
     * map.
     */
    private static class NullDataMapT extends DataMapT
    {
        @Override
        public <T> DataMapT put(Guard<? super T> guard, String tag, T value)
        {
            return this;
        }

        @Override
        public <T> DataMapT putOrFail(Guard<? super T> guard, String tag, T value)
        {
            return this;
        }

        @Override
        public DataMapT put(String tag, Object value)
        {
            return this;
        }
    }
}
