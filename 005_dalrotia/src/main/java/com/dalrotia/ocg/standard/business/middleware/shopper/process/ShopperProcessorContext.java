/*
 * Keeps per-session state for the shopper processors: a cache of service locators keyed by
 * connector and service ID, plus one opaque Serializable slot for synchronous processor data and
 * one for asynchronous processor data. getServiceLocator creates a locator through
 * ServiceLocatorFactory on the first lookup of a key and returns the cached one afterwards.
 * release() frees every cached locator and empties the cache.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator.ServiceLocator;
import com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator.ServiceLocatorFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * Context holding the service locators and the synchronous and asynchronous
 * processor data; only instantiable within the package.
 * 
 */
public class ShopperProcessorContext implements Serializable
{
    private static final long serialVersionUID = -7145465590249768337L;

    ShopperProcessorContext()
    {
        super();
    }

    private Map m_locators = new HashMap();

    private Serializable m_synchronousData = null;
    private Serializable m_asynchronousData = null;

    public ServiceLocator getServiceLocator(String connectorID, String serviceID)
    {
        // The key joins both IDs with '@', so connector "c1" and service "s2" give "c1@s2";
        // storeServiceLocator builds the same key, so both methods read and write the same
        // entries.
        String key = connectorID + '@' + serviceID;
        ServiceLocator locator = (ServiceLocator) m_locators.get(key);
        if (locator == null)
        {
            locator = ServiceLocatorFactory.create(connectorID, serviceID);
            m_locators.put(key, locator);
        }
        return locator;
    }
    
    public void storeServiceLocator(String connectorID, String serviceID, ServiceLocator locator)
    {
        // A null locator is ignored, so an existing entry for that key is kept rather than
        // overwritten with null.
        if (locator == null)
        {
            return;
        }
        String key = connectorID + '@' + serviceID;
        m_locators.put(key, locator);
    }
    
    public Serializable getSynchronousData()
    {
        return m_synchronousData;
    }
    
    public void setSynchronousData(Serializable data)
    {
        m_synchronousData = data;
    }

    public Serializable getAsynchronousData()
    {
        return m_asynchronousData;
    }
    
    public void setAsynchronousData(Serializable data)
    {
        m_asynchronousData = data;
    }
    
    /**
     * Releases all stored service locators.
     */
    public void release()
    {
        Iterator it = m_locators.values().iterator();
        while (it.hasNext())
        {
            ServiceLocator locator = (ServiceLocator) it.next();
            locator.release();
        }
        // Clearing the cache after releasing means a later getServiceLocator builds a fresh
        // locator instead of returning a released one.
        m_locators.clear();
    }
}
