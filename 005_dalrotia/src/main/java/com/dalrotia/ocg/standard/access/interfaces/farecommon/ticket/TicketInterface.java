package com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareComponentDetailsInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger.PassengerInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;

import java.util.Calendar;
import java.util.List;

/**
 * A ticket (pricing proposal for a group of passengers) of a pricing response.
 */
public interface TicketInterface {

	/**
	 * @return the ticket id
	 */
	String getID();

	/**
	 * @return the correlation id, or null
	 */
	String getCorrelationId();

	/**
	 * @return the fare calculation, or null
	 */
	FareCalculationInterface getFareCalculation();

	/**
	 * @return the last ticketing date, or null
	 */
	Calendar getLastTicketingDate();

	/**
	 * @return the number of passengers of the ticket
	 */
	int getNumberOfPassengers();

	/**
	 * @return the passenger at index
	 */
	PassengerInterface getPassenger(int index);

	/**
	 * @return the price for one passenger, or null
	 */
	PriceInterface getPricePerPassenger();

	/**
	 * @return the number of segments of the ticket
	 */
	int getNumberOfSegments();

	/**
	 * @return the segment at index
	 */
	TicketSegmentInterface getSegment(int index);

	/**
	 * @return the pricing information, or null
	 */
	PricingInfoInterface getPricingInfo();

	/**
	 * @return the number of messages
	 */
	int getNumberOfMessages();

	/**
	 * @return the type of the message at index: 1 last ticketing date, 2 endorsement, 3 mileage,
	 *         4 payment restrictions, 5 commission, 0 other
	 */
	int getMessageType(int index);

	/**
	 * @return the text of the message at index
	 */
	String getMessage(int index);

	/**
	 * @return the fare component details, or null
	 */
	List<FareComponentDetailsInterface> getFareComponentDetails();
}
