/*
 * Fare data for one traveller type in a PNR: traveller and fare type code-name pairs, a code,
 * traveller number and airline code, plus prices per type, per traveller and per air element,
 * passenger fare info and a raw DataMap.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITripPlanPriceHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IPNRTravellerTypeHelper
{
	public ICodeNameHelper getTravellerTypeHelper();
	
	public ICodeNameHelper getFareTypeHelper();

	public String getCode();
	
	public Integer getTravellerNumber();
	
	public ITripPlanPriceHelper[] getListTravellerTypePriceHelper();
	
	public ITripPlanPriceHelper[] getListTravellerPriceHelper();
	/**
	 * Unlike the two arrays above it, this one breaks prices down per air element, with taxes and
	 * segments.
	 */
	public IAirElementPriceHelper[] getListTravellerPriceByElementHelper();

	public IPassengerFareInfoHelper[] getListIPassengerFareInfoHelper();

	public DataMap getDataMap();

	public String getAirlineCode();
}
