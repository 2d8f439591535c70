/*
 * Adds the Bluebiz credit tag names to the fare tag set it extends, so this one interface gives
 * access to both sets.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.util;

/**
 * Tags for the bluebiz account.
 * 
 *  
 */

public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags
{

    public final static String TAG_BLUEBIZ_CREDITS          = "BLUEBIZ_CREDITS";

    public final static String TAG_RESPONSE                 = "RESPONSE";

    public final static String TAG_LIST_TRIP_PRICE          = "LIST_TRIP_PRICE";
}
