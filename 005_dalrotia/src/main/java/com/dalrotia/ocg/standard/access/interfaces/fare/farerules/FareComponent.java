package com.dalrotia.ocg.standard.access.interfaces.fare.farerules;

import java.util.List;

/**
 * One fare component of a fare rules reply, with its rules.
 */
public interface FareComponent {

	/** @return the index of the fare component */
	Integer getFareComponentIndex();

	/** @return the rules of the fare component */
	FareRule[] getListFareRule();

	/** @return the departure city code */
	String getDepartureCode();

	/** @return the arrival city code */
	String getArrivalCode();

	/** @return the airline code */
	String getAirLineCode();

	/** @return the fare basis */
	String getFareBasis();

	/** @return the booking classes */
	String[] getListBookingClass();

	/** @return the fare type code */
	String getFareTypeCode();

	/** @return the fare type name */
	String getFareTypeName();

	/** @return the priced passenger type code */
	String getPassengerTypeCode();

	/** @return the priced passenger type name */
	String getPassengerTypeName();

	/** @return the discounts requested for the fare component */
	List<String> getListRequestedDiscounts();

	/** @return the tariff number */
	String getTariffNumber();

	/** @return the rules number */
	String getRulesNumber();

	/** @return the pricing unit */
	String getPriceUnit();
}
