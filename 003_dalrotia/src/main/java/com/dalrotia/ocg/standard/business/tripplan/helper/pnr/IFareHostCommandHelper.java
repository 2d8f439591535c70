/*
 * Exposes a single fare host command as its command String.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IFareHostCommandHelper
{

	public String getCommand();

}
