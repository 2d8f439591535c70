package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>NameType</code> hold the amadeus name types
 * 
 */
public enum NameTypeEnum
{
    /**
     * Suffix 1 marks infant and 2 passenger, in both NN and RN forms.
     */
    NN1, // Infant
    NN2, // Passenger
    UN, // No prefix - case : collective profile / not collective profile
    RN1, // reference Infant
    RN2; // reference Passenger
}
