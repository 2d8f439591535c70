/*
 * Resolves a key to a class name through a DataSource, loads the class and checks it against the
 * required type, then builds it reflectively with the given arguments. Classes implementing
 * MultiThreadModel are built once and cached in a static map shared by all callers, so later calls
 * get that same instance whatever arguments they pass. Any other class is built on every call. A
 * key the source does not know gives null before any class is loaded.
 */
package com.dalrotia.ocg.framework.factory;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the object configured for a key in a DataSource. A class marked MultiThreadModel is
 * created once and its instance handed out to every caller; any other class is created anew on
 * each call.
 */
public class ObjectFactory
{
    /**
     * Maps a class to its single shared instance for the whole process; reads and writes happen
     * only while holding the lock on this map.
     */
    private static final Map s_sharedInstances = new HashMap();

    /**
     * @param requiredClass The type the object must have
     * @param key The key of the class in the data source
     * @param source The data source
     * @param params The arguments of the constructor
     * @return the object, or null if the key is not configured
     * @throws ClassNotFoundException if the configured class cannot be loaded
     * @throws ConfigurationMismatchException if the class is not a requiredClass, or cannot be created
     */
    public static Object getObject(Class requiredClass, String key, DataSource source, Object[] params)
        throws ConfigurationMismatchException, ClassNotFoundException
    {
        String className = source.getClassName(key);
        if (className == null)
        {
            return null;
        }
        Class clazz = Class.forName(className);
        if (!requiredClass.isAssignableFrom(clazz))
        {
            throw new ConfigurationMismatchException(className + " configured for " + key + " is not a "
                                                     + requiredClass.getName());
        }
        if (!MultiThreadModel.class.isAssignableFrom(clazz))
        {
            return newInstance(clazz, params);
        }
        // The lock covers both the lookup and the creation, so two threads asking for the same
        // class at once cannot both build it.
        synchronized (s_sharedInstances)
        {
            Object instance = s_sharedInstances.get(clazz);
            if (instance == null)
            {
                instance = newInstance(clazz, params);
                s_sharedInstances.put(clazz, instance);
            }
            return instance;
        }
    }

    /**
     * Uses the first public constructor, in the order getConstructors returns them, whose arity
     * matches and whose parameters accept the arguments. params must not be null, since its length
     * is read directly.
     */
    private static Object newInstance(Class clazz, Object[] params) throws ConfigurationMismatchException
    {
        Constructor[] constructors = clazz.getConstructors();
        for (int i = 0; i < constructors.length; i++)
        {
            Class[] types = constructors[i].getParameterTypes();
            if (types.length == params.length && accepts(types, params))
            {
                try
                {
                    return constructors[i].newInstance(params);
                }
                catch (Exception e)
                {
                    // Wraps any reflective failure, including an exception thrown by the
                    // constructor itself, so callers see one checked type.
                    throw new ConfigurationMismatchException("Cannot create " + clazz.getName(), e);
                }
            }
        }
        throw new ConfigurationMismatchException("No constructor of " + clazz.getName() + " takes "
                                                 + params.length + " such arguments");
    }

    /**
     * Checks arguments loosely: a null argument matches any parameter and a primitive parameter
     * accepts any argument. Wrong values are then caught by newInstance; e.g. for a constructor
     * (int, String), the arguments {"x", null} pass here and fail at construction as
     * ConfigurationMismatchException.
     */
    private static boolean accepts(Class[] types, Object[] params)
    {
        for (int i = 0; i < types.length; i++)
        {
            if (params[i] != null && !types[i].isPrimitive() && !types[i].isInstance(params[i]))
            {
                return false;
            }
        }
        return true;
    }
}
