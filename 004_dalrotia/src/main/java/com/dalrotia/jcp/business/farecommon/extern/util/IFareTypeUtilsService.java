package com.dalrotia.jcp.business.farecommon.extern.util;

/**
 * Derives a fare type from nothing but the fare basis code.
 */
public interface IFareTypeUtilsService {
	/**
	 * Retrieve the fare type based on the basis code.
	 * 
	 * @param basisCode the fare basis code
	 * @return the fare type.
	 */
	public String getFareType(final String basisCode);
}
