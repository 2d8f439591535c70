package com.dalrotia.ocg.standard.business.farecommon.extern.util;

/**
 * The type of the trip.
 * 
 */
public enum TripTypeEnum {
	/**
	 * Oneway (one-way trip).
	 */
	O,
	/**
	 * (air) (round-trip or) return (reverse direction, same segments). symmetric return.
	 */
	R,
	/**
	 * Multi-segments.
	 */
	M

}
