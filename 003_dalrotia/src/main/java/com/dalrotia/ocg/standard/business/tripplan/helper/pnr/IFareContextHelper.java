/*
 * Fare context whose only member returns its array of fare class helpers.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IFareContextHelper
{
	public IFareClassHelper[] getIListFareClassHelper();

}
