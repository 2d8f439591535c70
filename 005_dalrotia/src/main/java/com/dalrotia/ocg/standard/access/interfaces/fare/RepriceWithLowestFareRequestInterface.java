package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;

public interface RepriceWithLowestFareRequestInterface extends RepriceItineraryRequestInterface, CommonPriceItineraryRequestInterface, AwardOptionRequestElement
{
	/**
	 * Cabin options are read as this count plus getCabinForCabinOptionAt by index.
	 */
	public int getNumberOfCabinsForCabinOption();

	public String getCabinForCabinOptionAt(int cabinCounter);

	public boolean isCrossCabin();
}
