package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import java.io.Serializable;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementations return the converted map; the second overload also takes a DictionaryList.
 */
public interface DataMapConverter extends Serializable
{
    /**
     * Converts a DataMap
     * @param dmSource Input DataMap
     * @return Converted DataMap
     */
    public DataMap convert(DataMap dmSource);

    /**
     * Converts a DataMap using a dictionary list
     * @param dmSource Input DataMap
     * @param dictionaryList Dictionary list
     * @return Converted DataMap
     */
    public DataMap convert(DataMap dmSource, DictionaryList dictionaryList);
}
