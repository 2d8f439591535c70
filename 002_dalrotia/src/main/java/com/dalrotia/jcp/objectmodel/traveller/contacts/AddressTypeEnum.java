package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 *  The set of available address types.
 */
public enum AddressTypeEnum {
    /**
     * Agency address
     */
    AGENCY,
    /**
     * Billing address
     */
    BILLING,
    /**
     * Delivery address
     */
    DELIVERY,
    /**
     * Home address
     */
    HOME,
    /**
     * Mailing address 
     */
    MAILING,
    /**
     * Miscellaneous address
     */
    MISCELLANEOUS;
}
