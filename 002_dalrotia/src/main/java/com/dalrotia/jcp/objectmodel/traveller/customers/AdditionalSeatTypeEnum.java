/*
 * Names the two kinds of additional seat: an extra seat or cabin baggage.
 */
package com.dalrotia.jcp.objectmodel.traveller.customers;

public enum AdditionalSeatTypeEnum
{
    EXTRA_SEAT, CABIN_BAGGAGE;
}
