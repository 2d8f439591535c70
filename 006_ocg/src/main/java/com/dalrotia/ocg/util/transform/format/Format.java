package com.dalrotia.ocg.util.transform.format;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Formats a text value read from a reply before it is stored in a data map or a data list.
 */
public interface Format
{
    /**
     * @param value the text read
     * @return the formatted value, null if the value cannot be formatted
     */
    Object format(String value);

    /**
     * Adds the formatted value to a data list.
     * @param dataList the list to fill
     * @param value the text read
     */
    void addToDataList(DataList dataList, String value);

    /**
     * Puts the formatted value into a data map.
     * @param dataMap the map to fill
     * @param tag the key of the value
     * @param value the text read
     */
    void putIntoDataMap(DataMap dataMap, String tag, String value);
}
