package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;
import java.util.Map;

/**
 * Extension for object factory which will create AutoValidating objects.
 *  
 */
public class AutoValidatingFactory extends DictionaryFactory
{	
    /**
     * Default constructor.
     */
    public AutoValidatingFactory()
    {
        super();
    }

    /**
     * This class will only produce AutoValidatingMap objects. Use this method to produce a
     * AutoValidatingMap object from a Map object.
     */
    public Map cloneAsMap(Object value)
    {
        // A Map is tested first and its entries are copied. A DataMap is wrapped without copying,
        // so writes through the result reach the original.
        if (value instanceof Map)
        {
            return new AutoValidatingMap((Map) value);
        }
        if (value instanceof DataMap)
        {
            return new AutoValidatingMap((DataMap) value);
        }
        throw new ClassCastException("Only Maps and DataMap objects can be "
                + "processed by AutoValidating classes");
    }

    /**
     * Create an AutoValidatingMap instance.
     */
    public Map getMap()
    {
        // Lists come from cloneAsList below; getList is still the inherited one.
        return new AutoValidatingMap();
    }

    /**
     * Returns the value itself when it is already an AutoValidatingMap, otherwise the
     * AutoValidatingMap that cloneAsMap makes of it.
     */
    public Map castAsMap(Object value)
    {
        return (value instanceof AutoValidatingMap) ? (Map) value : cloneAsMap(value);
    }

    /**
     * Returns the value itself when it is already an AutoValidatingList, otherwise the
     * AutoValidatingList that cloneAsList makes of it.
     */
    public List castAsList(Object value)
    {
        return (value instanceof AutoValidatingList) ? (List) value : cloneAsList(value);
    }

    /**
     * This class will only produce AutoValidatingList objects. Use this method to produce an
     * AutoValidatingList object from a Collection or non-Collection object.
     */
    public List cloneAsList(Object value)
    {
        // The inherited method copies a Collection or puts a lone value in a new list; its
        // DataList is kept under the AutoValidatingList.
        return new AutoValidatingList(((DictionaryList) super.cloneAsList(value)).getDataList());
    }

    public static final AutoValidatingFactory FACTORY = new AutoValidatingFactory();
}
