/*
 * Point-of-sale identity given as office, originator, city, country and system codes, all as
 * Strings.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IPointOfSaleDetailsHelper
{
	public String getOfficeID();

	public String getOriginatorID();

	public String getCityCode();

	public String getCountryCode();

	public String getSystemCode();

}
