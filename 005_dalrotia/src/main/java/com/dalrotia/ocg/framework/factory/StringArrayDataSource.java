/*
 * In-memory DataSource filled once from key and class-name rows, for ObjectFactory to read.
 */
package com.dalrotia.ocg.framework.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * A DataSource given as rows of two strings: the key, then the name of the class.
 */
public class StringArrayDataSource implements DataSource
{
    private Map m_classNames = new HashMap();

    /**
     * @param data The rows {key, class name}; a later row replaces an earlier one of the same key
     */
    public StringArrayDataSource(String[][] data)
    {
        for (int i = 0; i < data.length; i++)
        {
            // Only the first two columns of a row are read. A repeated key keeps its last class
            // name, and a row shorter than two throws ArrayIndexOutOfBoundsException.
            m_classNames.put(data[i][0], data[i][1]);
        }
    }

    public String getClassName(String key)
    {
        return (String) m_classNames.get(key);
    }
}
