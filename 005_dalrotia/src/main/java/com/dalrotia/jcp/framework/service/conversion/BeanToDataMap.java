package com.dalrotia.jcp.framework.service.conversion;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Converts a bean to a DataMap through the getters of a type it implements: each property that
 * is set becomes an entry, a nested bean a DataMap and a collection a DataList.
 */
public interface BeanToDataMap
{
    /**
     * @return the configuration of the next conversions
     */
    public BeanToDataMapConfiguration configure();

    /**
     * @param bean The bean to convert
     * @param type The type whose getters are read
     * @return the DataMap of the bean
     */
    public DataMap convert(Object bean, Class<?> type);

    /**
     * How the conversion names the entries.
     */
    public interface BeanToDataMapConfiguration
    {
        /**
         * Names the entries as the JCP templates do: the property name in upper case, words
         * separated by '_' (listSegmentId gives LIST_SEGMENT_ID).
         */
        public BeanToDataMapConfiguration jcpNaming();
    }
}
