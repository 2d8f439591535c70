/*
 * Contract for one air pricing solution: its DataMap, trip prices and PNR fare element lists.
 * isFullyProviderSupported returns a Boolean, so callers must allow for null before unboxing.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.IPNRFareElementHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IAirProductSingleFareHelper {
	public DataMap getDataMap();

	public IPNRFareElementHelper[] getListIPNRFareElementHelper(); // Liste des Pnr d'un Pricing Solution

	public Boolean isFullyProviderSupported();

	public IAirTripPriceHelper[] getListTripPriceHelper();
    
    IPNRFareElementHelper[] getListPNRHelper();
}
