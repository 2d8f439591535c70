/*
 * Declares one shared string constant for use as a session key.
 */
package com.dalrotia.ocg.standard.action.common;

public interface SessionTags
{
    public static final String CORPORATE_DISCOUNT_NUMER_FROM_CAR_AVAIL = "CORPORATE_DISCOUNT_NUMER_FROM_CAR_AVAIL";
}
