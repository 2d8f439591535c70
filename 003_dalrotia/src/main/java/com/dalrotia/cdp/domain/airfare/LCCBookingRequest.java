/*
 * Serializable holder of the booking data shared by the low cost and web fare requests. It has a
 * getter and setter per field, with no checks and no derived values. Every field stays null until
 * it is set.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Segment;

import java.io.Serializable;

/**
 * Booking data common to the low cost and web fare providers: passengers, card owner, address,
 * contacts, credit card and segments. Each provider's request extends it with its own data.
 */
public class LCCBookingRequest implements Serializable
{

	/**
	 * The setters store the arrays they are given, not copies, so a caller that changes an array
	 * after setting it also changes this request.
	 */
	private Passenger[] passengers;
	/**
	 * The card owner is a separate Passenger, kept apart from the passengers array; nothing here
	 * ties it to any of those passengers.
	 */
	private Passenger cardOwner;
	private Address address;
	/**
	 * email, homePhone and mobilePhone all have the type Contact; the only thing that tells them
	 * apart is which field a Contact is set into.
	 */
	private Contact email;
	private Contact homePhone;
	private Contact mobilePhone;
	private CreditCard creditCard;
	private Segment[] segments;

	public Passenger[] getPassengers() {
		return passengers;
	}

	public void setPassengers(Passenger[] passengers) {
		this.passengers = passengers;
	}

	public Passenger getCardOwner() {
		return cardOwner;
	}

	public void setCardOwner(Passenger cardOwner) {
		this.cardOwner = cardOwner;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Contact getEmail() {
		return email;
	}

	public void setEmail(Contact email) {
		this.email = email;
	}

	public Contact getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(Contact homePhone) {
		this.homePhone = homePhone;
	}

	public Contact getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(Contact mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public Segment[] getSegments() {
		return segments;
	}

	public void setSegments(Segment[] segments) {
		this.segments = segments;
	}

}
