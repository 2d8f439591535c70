package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.ocg.util.dictionary.DataMap;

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
        // Only maps are overridden here. Lists still come from the inherited getList and
        // cloneAsList.
        return new AutoValidatingMap();
    }

    public static final AutoValidatingFactory FACTORY = new AutoValidatingFactory();
}
