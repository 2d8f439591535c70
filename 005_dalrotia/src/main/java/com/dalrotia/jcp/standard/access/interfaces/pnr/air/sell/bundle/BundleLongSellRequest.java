package com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * Sells the segments of one element; every per-segment getter takes the segment index in the element.
 */
public interface BundleLongSellRequest extends Request {

	/** @return the number of seats to sell */
	Integer getNumberOfSeats();

	/** @return the number of segments of the element */
	int getNbSegmentsOfElement();

	/** @return the id of the element */
	Integer getElementId();

	/** @return the departure city of the segment */
	String getDepartureCityOfSegment(int indexOfList);

	/** @return the departure date of the segment */
	Date getDepartureDateOfSegment(int indexOfList);

	/** @return the arrival city of the segment */
	String getArrivalCityOfSegment(int indexOfList);

	/** @return the arrival date of the segment */
	Date getArrivalDateOfSegment(int indexOfList);

	/** @return the airline of the segment */
	String getAirlineOfSegment(int indexOfList);

	/** @return the flight number of the segment */
	String getFlightNumberOfSegment(int indexOfList);

	/** @return the cabin of the segment */
	String getCabin(int indexOfList);

	/** @return the class of service (RBD) of the segment */
	String getClassOfServiceOfSegment(int indexOfList);

	/** @return the association id of the segment */
	String getAssociationId(int indexOfList);
}
