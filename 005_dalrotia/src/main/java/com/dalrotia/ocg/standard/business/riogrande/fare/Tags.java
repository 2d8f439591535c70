/*
 * Keys under which RgUserFareOptions reads the request map, plus the identity and qualifier keys
 * of the corporate map RgSiteFareOptions builds.
 */
package com.dalrotia.ocg.standard.business.riogrande.fare;

public interface Tags {
	public final static String TAG_TYPE_OF_FARE_LIST = "TYPE_OF_FARE_LIST";
	public final static String TAG_CORPORATE_TYPE_OF_FARE_LIST = "CORPORATE_TYPE_OF_FARE_LIST";
	public final static String TAG_RESTRICTION_TYPE_LIST = "RESTRICTION_TYPE_LIST";
	public final static String TAG_CORP_IDENTITY = "CORP_IDENTITY";
	public final static String TAG_CORP_QUALIFIER = "CORP_QUALIFIER";
}
