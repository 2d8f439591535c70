/*
 * Wraps a DataList with chainable add methods that append a value only when guard.check returns
 * true. A rejected value is skipped without notice and the same wrapper is still returned, so the
 * calls in a chain keep running.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public final class DataListT
{
    private DataList m_dataList;

    public DataListT()
    {
        m_dataList = new DataList();
    }

    public DataListT addString(Guard<? super String> guard, String value)
    {
        if (guard.check(value))
            m_dataList.add(value);
        return this;
    }

    public DataListT addDataMap(Guard<? super DataMap> guard, DataMap value)
    {
        if (guard.check(value))
            m_dataList.add(value);
        return this;
    }

    public DataListT addDataMapT(Guard<? super DataMapT> guard, DataMapT value)
    {
        // The inner DataMap of the DataMapT is stored, not the wrapper, so the list holds only
        // plain dictionary types.
        if (guard.check(value))
            m_dataList.add(value.get());
        return this;
    }

    /** indexing methods */
    public Object getAt(int idx)
    {
        return m_dataList.getAt(idx);
    }

    public boolean isEmpty()
    {
        return m_dataList.isEmpty();
    }

    public DataList get()
    {
        return m_dataList;
    }
    
    public int size()
    {
        return m_dataList.size();
    }

    public int length()
    {
        return size();
    }
}
