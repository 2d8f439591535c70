package com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;

/**
 * One segment of a ticket.
 */
public interface TicketSegmentInterface {

	/**
	 * @return the segment reference
	 */
	String getReference();

	/**
	 * @return the airline code, or null
	 */
	String getAirlineCode();

	/**
	 * @return the origin location code, or null
	 */
	String getOriginLocationCode();

	/**
	 * @return the destination location code, or null
	 */
	String getDestinationLocationCode();

	/**
	 * @return the stopover indicator, or null
	 */
	String getStopOverIndicator();

	/**
	 * @return the side trip indicator, or null
	 */
	String getSideTripIndicator();

	/**
	 * @return the number of baggage pieces allowed, or null
	 */
	Integer getBaggageAllowanceNumberOfPieces();

	/**
	 * @return the baggage weight allowed, or null
	 */
	Float getBaggageAllowanceWeight();

	/**
	 * @return the unit of the baggage weight: 0 for kilograms, 1 for pounds
	 */
	int getBaggageAllowanceWeightUnit();

	/**
	 * @return the pricing information of the segment, or null
	 */
	SegmentPricingInfoInterface getPricingInfo();
}
