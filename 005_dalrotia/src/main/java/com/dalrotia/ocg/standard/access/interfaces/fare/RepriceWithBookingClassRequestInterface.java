package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.ManualOverrideFareAmountRequestElement;

/**
 * Adds award options and manual fare amount overrides to the common reprice request.
 */
public interface RepriceWithBookingClassRequestInterface extends RepriceItineraryRequestInterface, CommonPriceItineraryRequestInterface, AwardOptionRequestElement, ManualOverrideFareAmountRequestElement
{
	public int getNumberOfFareBasis();
	public String getFareBasisAt(int fareCounter);
	public boolean isThereFareBreakPoint(int segmentCounter);
	/**
	 * Boxed Boolean, so it can be null. Using it directly in a condition then throws
	 * NullPointerException.
	 */
	Boolean isOverrideFareRules();
}
