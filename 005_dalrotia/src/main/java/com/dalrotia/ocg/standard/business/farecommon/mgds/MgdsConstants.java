/*
 * Declares a single shared String constant for operating-carrier free text.
 */
package com.dalrotia.ocg.standard.business.farecommon.mgds;

public interface MgdsConstants
{

	public static final String MGDS_OPERATING_CARRIER_FREETEXT_CODE = "**";
}
