package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;

/**
 * Represents an airfare booking request to Ypsilon provider.
 * 
 */
public class YpsilonBookingRequest extends LCCBookingRequest {

	/**
	 * The only field this subclass adds; the other booking data sits in LCCBookingRequest.
	 */
	private Recommendation recommendation;

	/**
	 * Constructor
	 * 
	 * @param aPassengers
	 *            Passengers of the booking
	 * @param objCardOwner
	 *            Passenger owner of the booking credit card
	 * @param objAddress
	 *            Owner address
	 * @param objEmail
	 *            Owner email
	 * @param objHomePhone
	 *            Owner home phone number
	 * @param objMobilePhone
	 *            Owner mobile phone number
	 * @param objCreditCard
	 *            Credit card used to book
	 * @param recommendation
	 *            Booked Airfare Recommendation object
	 */
	public YpsilonBookingRequest(Passenger[] aPassengers, Passenger objCardOwner, Address objAddress,
			Contact objEmail, Contact objHomePhone, Contact objMobilePhone, CreditCard objCreditCard,
			Recommendation recommendation) {
		// No argument is checked here; each goes straight to its setter as given, in this order.
		setAddress(objAddress);
		setCardOwner(objCardOwner);
		setCreditCard(objCreditCard);
		setEmail(objEmail);
		setHomePhone(objHomePhone);
		setMobilePhone(objMobilePhone);
		setPassengers(aPassengers);
		setRecommendation(recommendation);
	}

	/**
	 * Returns the Airfare Recommendation
	 * 
	 * @return Booked Airfare Recommendation object
	 */
	public Recommendation getRecommendation() {
		// Null if the request was built with a null recommendation.
		return recommendation;
	}

	/**
	 * Sets the airfare recommendation
	 * 
	 * @param recommendation
	 *            Booked Airfare Recommendation object
	 */
	public void setRecommendation(Recommendation recommendation) {
		this.recommendation = recommendation;
	}

}
