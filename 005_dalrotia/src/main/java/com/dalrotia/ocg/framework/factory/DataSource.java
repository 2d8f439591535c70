package com.dalrotia.ocg.framework.factory;

/**
 * Gives the class that ObjectFactory creates for a key.
 */
public interface DataSource
{
    /**
     * @return the name of the class configured for the key, or null if the key is not configured
     */
    public String getClassName(String key);
}
