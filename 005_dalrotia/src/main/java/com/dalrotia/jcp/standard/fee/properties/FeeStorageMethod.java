package com.dalrotia.jcp.standard.fee.properties;

/**
 * How an agent fee is stored in the booking.
 */
public enum FeeStorageMethod
{
}
