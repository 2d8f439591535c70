/*
 * Declares two site parameter names as constants, each equal to its name.
 */
package com.dalrotia.ocg.standard.business.air.segment;

public interface Parameters {
	final static String SITE_WL_MORE_PAX_VS_SEAT = "SITE_WL_MORE_PAX_VS_SEAT";
	final static String SITE_ALLOW_ATC_UPGRADE = "SITE_ALLOW_ATC_UPGRADE";
}
