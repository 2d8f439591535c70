package com.dalrotia.ocg.standard.objectmodel.insurance.traveller;

import com.dalrotia.ocg.standard.objectmodel.insurance.documentation.DocumentInformation;
import com.dalrotia.ocg.standard.objectmodel.insurance.plantype.TarifInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * This represents the information of a traveller
 * 
 * 
 */
@SuppressWarnings("serial")
public class Traveller implements Serializable {

	/*
	 * The DOB for the traveller
	 */
	Date m_dateOfBirth;

	/*
	 * Last name of this traveller
	 */
	String m_lastName;

	/*
	 * First name of this traveller
	 */
	String m_firstName;

	/**
	 * The type of this traveller
	 * 
	 * @see TravellerType
	 */
	int m_travellerType;

	/*
	 * The title of this traveller
	 */
	String m_title;

	/*
	 * The unique ID of the traveller
	 */
	Integer m_travellerId;

	/*
	 * Any string which is written on this traveller, used to identify this
	 * traveller among a group of travellers.
	 */
	String m_tattoo;

	/*
	 * All the tariff information associated with the travel which to which
	 * insurance could be added and this traveller belongs to.
	 */
	TarifInfo m_travelValue;

	/**
	 * Any infant associated with this traveller
	 */
	Traveller m_infant;

	/**
	 * The document information associated with this traveller
	 */
	DocumentInformation m_document;

	/**
	 * Traveler Freq Flyer Company Code 
	 */
	private String m_ffCompanyCode;
	
	/**
	 * Traveler Freq Flyer Membership Number
	 */
	private String m_ffMembershipNumber;
	
	/**
	 * Traveler Freq Flyer Membership Level
	 */
	private String m_ffMembershipLevel;

	/**
	 * The Constructor
	 * 
	 * @param travellerIdentifier
	 *            a {@link java.lang.Integer} with the unique traveller ID.
	 */
	public Traveller(final Integer travellerIdentifier) {
		// Only the ID is set. Names, title, dates, document and infant stay null, and the type is
		// 0, which TravellerType defines as ADULT.
		m_travellerId = travellerIdentifier;
	}

	/**
	 * 
	 * The constructor
	 * 
	 * @param travellerId
	 * @param firstName
	 * @param lastName
	 * @param travellerType
	 * @param title
	 * @param dateOfBirth
	 */
	public Traveller(final Integer travellerId, final String firstName, final String lastName,
			final int travellerType, final String title, final Date dateOfBirth) {
		// No argument is checked; null names reach toString and CustomerInformation unchanged.
		m_travellerId = travellerId;
		m_dateOfBirth = dateOfBirth;
		m_firstName = firstName;
		m_lastName = lastName;
		m_travellerType = travellerType;
		m_title = title;
	}

	/**
	 * Getter for date of birth
	 * 
	 * @return a {@link java.util.Date} with the DOB of this traveller
	 */
	public Date getDateOfBirth() {
		// Returns the stored Date instance itself, not a copy, so changing it changes this
		// traveller's date of birth.
		return m_dateOfBirth;
	}

	/**
	 * Setter for date of birth
	 * 
	 * @param dateOfBirth
	 *            a {@link java.util.Date} with the date of birth
	 */
	public void setdateOfBirth(final Date dateOfBirth) {
		// Keeps the caller's Date instance, so later changes to that object show here.
		m_dateOfBirth = dateOfBirth;
	}

	/**
	 * Getter for first name
	 * 
	 * @return a {@link java.lang.String} with the first nane
	 */
	public String getFirstName() {
		return m_firstName;
	}

	/**
	 * Setter for first name
	 * 
	 * @param name
	 *            a {@link java.lang.String} with the first nane
	 */
	public void setFirstName(final String name) {
		m_firstName = name;
	}

	/**
	 * Getter for last name
	 * 
	 * @return a {@link java.lang.String} with the last nane
	 */
	public String getLastName() {
		return m_lastName;
	}

	/**
	 * Setter for last name
	 * 
	 * @param name
	 *            a {@link java.lang.String} with the last nane
	 */
	public void setLastName(final String name) {
		m_lastName = name;
	}

	/**
	 * getter for title
	 * 
	 * @return a {@link java.lang.String} with the title of this traveller
	 */
	public String getTitle() {
		return m_title;
	}

	/**
	 * setter for title
	 * 
	 * @param title
	 *            a {@link java.lang.String} with the title of this traveller
	 */
	public void setTitle(final String title) {
		m_title = title;
	}

	/**
	 * Getter for type of the traveller
	 * 
	 * @see TravellerType
	 * @return an int representing the type of traveler
	 */
	public int getTravellerType() {
		// Expected to be one of the TravellerType codes, but any int is accepted. CustomerType
		// maps codes other than 1 to 3 to ADULT.
		return m_travellerType;
	}

	/**
	 * Setter for the type of the traveller
	 * 
	 * @param type
	 *            a int between 0 and 3 indicating the type of the traveller
	 * @see TravellerType
	 */
	public void setTravellerType(final int type) {
		m_travellerType = type;
	}

	/**
	 * getter for details of travel associated with this travel
	 * 
	 * @return {@link TarifInfo} object containing the details of the travel
	 */

	public TarifInfo getTravelValue() {
		return m_travelValue;
	}

	/**
	 * setter for details of travel associated with this travel
	 * 
	 * @param travelValue
	 *            {@link TarifInfo} object containing the details of the travel
	 */
	public void setTravelValue(final TarifInfo travelValue) {
		m_travelValue = travelValue;
	}

	/**
	 * getter for infant details associated with this traveller
	 * 
	 * @return {@link Traveller} with the details
	 */
	public Traveller getInfant() {
		// The infant is itself a Traveller; nothing limits nesting or checks that its type is
		// INFANT.
		return m_infant;
	}

	/**
	 * setter for infant details associated with this traveller
	 * 
	 * @param infant
	 *            a {@link Traveller} object containing the details of the
	 *            infant
	 */
	public void setInfant(final Traveller infant) {
		// Passing null removes the infant, so hasInfant returns false afterwards.
		m_infant = infant;
	}

	/**
	 * Notifies whether an infant is associated with this traveller
	 * 
	 * @return true - If an infant is associated with this traveller</>
	 *         </br>false - No infant is associated with this traveller
	 */
	public boolean hasInfant() {
		return m_infant != null;
	}

	/**
	 * getter for travellerId
	 * 
	 * @return travellerId a {@link java.lang.Integer} object with the traveller
	 *         ID
	 */
	public Integer getTravellerId() {
		// Null when null was passed in; CustomerInformation needs it non-null.
		return m_travellerId;
	}

	/**
	 * setter for traveller ID
	 * 
	 * @param travId
	 *            a {@link java.lang.Integer} with the traveller ID
	 */
	public void setTravellerId(final Integer travId) {
		m_travellerId = travId;
	}

	/**
	 * The getter for particular string that uniquely identifies this traveller
	 * 
	 * @return tattoo a {@link java.lang.String} object used to identify this
	 *         traveller.
	 */
	public String getTattoo() {
		return m_tattoo;
	}

	/**
	 * The setter for particular string that uniquely identifies this traveller
	 * 
	 * @param tattoo
	 *            a {@link java.lang.String} object used to identify this
	 *            traveller. The string could be any comibination of alphabets,
	 *            numbers etc
	 */
	public void setTattoo(final String tattoo) {
		// Stored unchecked; nothing here enforces uniqueness among travellers.
		m_tattoo = tattoo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Null names are printed as "null", e.g. "null null" when neither name is set.
		return this.getFirstName() + " " + this.getLastName();
	}

	/**
	 * Setter for document information associated with this traveller
	 * 
	 * @param documentToSet
	 *            a {@link DocumentInformation} with the document information
	 */
	public void setDocumentInformation(final DocumentInformation documentToSet) {
		// Stored by reference; passing null clears it.
		m_document = documentToSet;
	}

	/**
	 * Getter for document information associated with this traveller
	 * 
	 * @return a {@link DocumentInformation} with the document information
	 */
	public DocumentInformation getDocumentInformation() {
		return m_document;
	}

	/**
	 * getter for Frequent Flyer company code
	 * @return
	 */
	public String getFfCompanyCode() {
		// The three frequent flyer values are independent of each other, are set only through
		// their setters, and are null until then.
		return m_ffCompanyCode;
	}

	/**
	 *  setter for Frequent Flyer company code
	 * 
	 * @param ffCompanyCode
	 */
	public void setFfCompanyCode(String ffCompanyCode) {
		this.m_ffCompanyCode = ffCompanyCode;
	}

	/**
	 * getter for Frequent Flyer membership level 
	 * 
	 * @return
	 */
	public String getFfMembershipLevel() {
		return m_ffMembershipLevel;
	}

	/**
	 * setter for Frequent Flyer membership level
	 * 
	 * @param ffMembershipLevel
	 */
	public void setFfMembershipLevel(String ffMembershipLevel) {
		this.m_ffMembershipLevel = ffMembershipLevel;
	}

	/**
	 * getter for Frequent Flyer membership number
	 * 
	 * @return
	 */
	public String getFfMembershipNumber() {
		return m_ffMembershipNumber;
	}

	/**
	 * setter for Frequent Flyer membership number
	 * 
	 * @param ffMembershipNumber
	 */
	public void setFfMembershipNumber(String ffMembershipNumber) {
		this.m_ffMembershipNumber = ffMembershipNumber;
	}

}
