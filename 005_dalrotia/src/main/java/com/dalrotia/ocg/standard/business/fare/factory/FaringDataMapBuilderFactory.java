package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.standard.business.farecommon.factory.DefaultDataMapBuilderFactory;

/**
 * Data map builder factory, look there on concrete implementations for DataMaps
 */
public class FaringDataMapBuilderFactory extends DefaultDataMapBuilderFactory {
    
    /**
     * Created eagerly at class load, so getInstanceOf always returns this same object.
     */
    private static FaringDataMapBuilderFactory m_instance = new FaringDataMapBuilderFactory();
    /**
     * Unique implementation
     * @return the instance.
     */
    public static FaringDataMapBuilderFactory getInstanceOf() {
        return m_instance;
    }
}
