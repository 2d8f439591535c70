package com.dalrotia.ocg.standard.business.extensions.validator.dictionary;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.standard.business.extensions.validator.CollectionFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extension for object factory which will create Dictionary objects.
 * 
 */
public class DictionaryFactory extends CollectionFactory
{
    /**
     * DictionaryMap() and DictionaryList() read this through DictionaryFactory.FACTORY, so
     * replacing it there changes what every new wrapper is backed by.
     */
    private DataMapFactory m_dataMapFactory = DataMapFactory.FACTORY;

    /**
     * Default constructor.
     */
    public DictionaryFactory()
    {
        super();
    }

    public Set getSet()
    {
        // Dictionary classes hold only maps and lists, so asking for a set always throws.
        throw new UnsupportedOperationException("Sets not supported by dictionary classes");
    }

    /**
     * This class will only produce DictionaryMap objects. Use this
     * method to produce an empty DictionaryMap object.
     */
    public Map getMap()
    {
        return new DictionaryMap();
    }

    /**
     * This class will only produce DictionaryList objects. Use this
     * method to produce an empty DictionaryList object.
     */
    public List getList()
    {
        return new DictionaryList();
    }

    /**
     * This class will only produce DictionaryMap objects. Use this
     * method to produce a DictionaryMap object from a Map object.
     */
    public Map cloneAsMap(Object value)
    {
        // A Map is copied entry by entry. A DataMap is wrapped without copying, so changes through
        // the result reach the original.
        if (value instanceof Map)
        {
            return new DictionaryMap((Map) value);
        }
        if (value instanceof DataMap)
        {
            return new DictionaryMap((DataMap) value);
        }
        throw new ClassCastException("Only Maps and DataMap objects can be "
                + "processed by Dictionary classes");
    }

    /**
     * This class will produce only DictionaryList objects. Use this
     * method to produce a DictionaryList object from a Collection or
     * non-Collection object.
     */
    public List cloneAsList(Object value)
    {
        // Collections are copied and a DataList is wrapped and shared. Any other value, a lone
        // String included, becomes a one-element list; null throws NullPointerException from
        // DictionaryList.add.
        if (value instanceof Collection)
        {
            return new DictionaryList((Collection) value);
        }
        if (value instanceof DataList)
        {
            return new DictionaryList((DataList) value);
        }
        List aList = getList();
        aList.add(value);
        return aList;
    }

    /**
     * This class does not support Sets. Use the lists and maps in this
     * package.
     */
    public Set cloneAsSet(Object value)
    {
        throw new UnsupportedOperationException("Sets not supported by dictionary classes");
    }

    public DataMapFactory getDataMapFactory()
    {
        return m_dataMapFactory;
    }

    public void setDataMapFactory(DataMapFactory dataMapFactory)
    {
        m_dataMapFactory = dataMapFactory;
    }
    
    /**
     * This shared instance is the default used by DictionaryMap, DictionaryList and
     * DictionaryValidatorFactory.
     */
    public static final DictionaryFactory FACTORY = new DictionaryFactory();

    /**
     * Creates a new DictionaryFactory instance.
     * 
     * @return DictionaryFactory a DictionaryFactory object.
     */
    public static final DictionaryFactory createDictionaryFactory()
    {
        return new DictionaryFactory();
    }

    /**
     * Creates a new instance using the Class specified for the default factory, and if the factory is not found 
     * throws an <code>Exception</code>.
     * 
     * @return DictionaryFactory a DictionaryFactory object.
     * @throws Exception 
     */
    public static final DictionaryFactory createDefaultDictionaryFactory() throws Exception 
    {
        try
        {
            Configuration config = ConfigurationFactory.getConfiguration();
    
            // The property names a factory class. When it is unset, this class itself is used.
            String defaultFactoryClassName = config.getStringProperty(
                    "validator.dictionary.DictionaryFactory", DictionaryFactory.class
                            .getName());
    
            // The class needs an accessible no-argument constructor and must extend
            // DictionaryFactory, otherwise the cast throws ClassCastException. Each call creates a
            // new instance.
            return (DictionaryFactory)Class.forName(defaultFactoryClassName).newInstance();
        }
        catch (Exception anException)
        {  
           throw anException;
        }
    }
}
