/*
 * Static entry point that hands the interface and constructor arguments to
 * ObjectFactoryService.instance and returns its result unchanged, so the lookup and creation rules
 * are those of that service.
 */
package com.dalrotia.jcp.factory;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

/**
 * Creates the implementation configured for an interface, through ObjectFactoryService (the
 * mappings of META-INF/objectFactoryService.mapping and of the configuration node
 * com.dalrotia.ocg.framework.servicelocator.objectfactory).
 */
public final class ObjectFactory
{
    private ObjectFactory()
    {
    }

    /**
     * @param interfaceClass the interface
     * @param params the constructor arguments, in order
     * @return a new instance of the implementation, null if none is configured or it cannot be
     *         created
     */
    public static Object getImpl(Class interfaceClass, Object[] params)
    {
        return ObjectFactoryService.instance(interfaceClass, params);
    }
}
