/*
 * Flags whether mileage accrual is requested and names the carrier publishing the miles, a method
 * FlexPricerRequest redeclares.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface MileageAccrualRequestElement
	extends RequestElement
{
	boolean isMileageAccrual();
	
	String getMilesPublishingCarrier();
}
