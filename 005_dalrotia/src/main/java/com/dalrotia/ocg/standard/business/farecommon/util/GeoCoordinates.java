package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Latitude, longitude and elevation.
 *
 */
public enum GeoCoordinates {
	/**
	 * Latitude
	 */
	LATITUDE,
	/**
	 * Longitude
	 */
	LONGITUDE,
	/**
	 * Elevation
	 */
	ELEVATION
}
