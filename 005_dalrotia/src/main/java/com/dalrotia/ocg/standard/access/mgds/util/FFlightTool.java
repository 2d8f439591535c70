/*
 * Holds shared string codes, one flight qualifier and four alliance codes, usable unqualified by
 * any implementing class.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

public interface FFlightTool
{
	public static final String API_DIRECT_NON_STOP_FLIGHT = "ND";

	// Alliance codes
	public static final String ALLIANCE_ONE_WORLD = "OW";
	public static final String ALLIANCE_QUALIFIER_GROUP = "*Q";
	public static final String ALLIANCE_STAR = "*A";
	public static final String ALLIANCE_SKY_TEAM = "*S";

}
