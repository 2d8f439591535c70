package com.dalrotia.ocg.framework.objectmodel;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * An object that converts itself to and from a DataMap. The cache is handed down to the
 * conversion of the nested objects.
 */
public interface DataMapConvertible
{
    /**
     * @return the contents as a DataMap
     */
    public DataMap toDataMap(Map cache);

    /**
     * Fills the contents from dm.
     */
    public void fillFromDataMap(DataMap dm, Map cache);
}
