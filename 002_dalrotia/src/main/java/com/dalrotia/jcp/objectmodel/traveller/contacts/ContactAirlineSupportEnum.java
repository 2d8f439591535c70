package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * When fromContactSupport or toContactSupport is
 * specified then applicable types of airline contact will either
 * be included or excluded.
 */
public enum ContactAirlineSupportEnum {
    /**
     * Applicable types of airline contact will be included.
     */
    INCLUDED,
    /**
     * Applicable types of airline contact will be excluded.
     */
    EXCLUDED,
    /**
     * No support is required.
     */
    NONE;
}
