package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Types of fares asked for: public, negotiated private, corporate (with the corporate ids).
 */
public interface FareTypeRequestElement extends RequestElement {
	/**
	 * Returns true when public fares are asked for.
	 */
	public boolean isPublicFareRequested();

	/**
	 * Returns true when negotiated private fares are asked for.
	 */
	public boolean isNegotiatedPrivateFareRequested();

	/**
	 * Returns true when corporate fares are asked for.
	 */
	public boolean isCorporateFareRequested();

	/**
	 * Returns the number of corporate ids.
	 */
	public int getNumberOfCorporateIDs();

	/**
	 * Returns the corporate id.
	 */
	public String getCorporateID(int corporateIndex);
}
