/*
 * Holds the two unit codes that an age value may be given in.
 */
package com.dalrotia.jcp.objectmodel.traveller.customers;

public enum CustomerAgeEnum
{
    Y, // Years
    M; // Months
}
