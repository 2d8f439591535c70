/*
 * Exposes only the corporate number attached to a fare, as a String.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IFareCorporateNumberHelper
{
	public String getCorporateNumber();
}
