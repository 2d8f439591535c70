/*
 * Fare class entry that exposes only the ID of its segment, as a String.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IFareClassHelper
{
	public String getSegmentID();
}
