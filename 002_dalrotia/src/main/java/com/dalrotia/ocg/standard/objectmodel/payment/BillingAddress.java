/*
 * Declares string accessors for a payer's billing address: title and names, two street lines, PO
 * box, city, state, zip code, email and the home, mobile and business phone numbers.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the typical information about a billing address to be
 * stored into the database
 * 
 */
public interface BillingAddress extends Serializable {

	public String getBusinessPhoneNumber();

	public String getCity();

	public String getCounty();

	public String getEmail();

	public String getFirstName();

	public String getLastName();

	public String getMobilePhoneNumber();

	public String getPhoneNumber();

	public String getPoBox();

	public String getState();

	public String getStreetLine1();

	public String getStreetLine2();

	public String getTitle();

	public String getZipCode();

	public void setBusinessPhoneNumber(String businessPhoneNumber);

	public void setCity(String city);

	public void setCountry(String country);

	public void setEmail(String email);

	public void setFirstName(String firstName);

	public void setLastName(String lastName);

	public void setMobilePhoneNumber(String mobilePhoneNumber);

	public void setPhoneNumber(String phoneNumber);

	/**
	 * Stores a phone number picked by a type string instead of a fixed setter; which type values
	 * map to which number is left to implementations.
	 */
	public void setPhoneNumberByType(String type, String phoneNumber);

	public void setPoBox(String poBox);

	public void setState(String state);

	public void setStreetLine1(String streetLine1);

	public void setStreetLine2(String streetLine2);

	public void setTitle(String title);

	public void setZipCode(String zipCode);
}
