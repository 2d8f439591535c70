package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.TravellerData;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class TravellerDataImpl.
 */
public class TravellerDataImpl implements TravellerData, Serializable
{

	/** constant value of traveller Infant. */
	public static final String TYPE_INFANT = "INF";
	
	/** The date of birth. */
	Date m_dateOfBirth;
	
	/** The last name. */
	String m_lastName;
	
	/** The first name. */
	String m_firstName;

	/** The traveller type. */
	String m_travellerType;

	/** The title. */
	String m_title;

	/** The tattoo number. */
	Integer m_tattooNumber;

	/** The travel amount. */
	Float m_travelAmount;

	/** The travel NetAmount. */
	Float m_travelNetAmount;

	/** The travel currency. */
	String m_travelCurrency;

	/** The document ID. */
	String m_documentID;

	/** The ffCompanyCode. */
	String m_ffCompanyCode;

	/** The FfMembershipNumber. */
	String m_ffMembershipNumber;

	/** The FfMembershipLevel. */
	String m_ffMembershipLevel;

	/**
	 * {@inheritDoc}
	 */
	public Date getDateOfBirth()
	{
		// Returns the stored Date itself, so changes made through it alter this traveller.
		return m_dateOfBirth;
	}

	/**
	 * Sets the date of birth.
	 *
	 * @param dateOfBirth the new date of birth
	 */
	public void setDateOfBirth(Date dateOfBirth)
	{
		// The Date is stored as given, not copied.
		m_dateOfBirth = dateOfBirth;
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getTattooNumber()
	{
		// Integer rather than int, so an unset number stays null.
		return m_tattooNumber;
	}

	/**
	 * Sets the tattoo number.
	 *
	 * @param tattooNumber the new tattoo number
	 */
	public void setTattooNumber(Integer tattooNumber)
	{
		m_tattooNumber = tattooNumber;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTravellerType()
	{
		// Free text. Infants are marked with TYPE_INFANT, "INF".
		return m_travellerType;
	}

	/**
	 * Sets the traveller type.
	 *
	 * @param travellerType the new traveller type
	 */
	public void setTravellerType(String travellerType)
	{
		m_travellerType = travellerType;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFirstName()
	{
		return m_firstName;
	}

	/**
	 * Sets the first name.
	 *
	 * @param firstName the new first name
	 */
	public void setFirstName(String firstName)
	{
		m_firstName = firstName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getLastName()
	{
		return m_lastName;
	}

	/**
	 * Sets the last name.
	 *
	 * @param lastName the new last name
	 */
	public void setLastName(String lastName)
	{
		m_lastName = lastName;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle()
	{
		return m_title;
	}

	/**
	 * Sets the title.
	 *
	 * @param title the new title
	 */
	public void setTitle(String title)
	{
		m_title = title;
	}

	/**
	 * {@inheritDoc}
	 */
	public Float getTravelAmount()
	{
		// Gross amount, null until set. Its currency is held separately in the travel currency.
		return m_travelAmount;
	}

	/**
	 * {@inheritDoc}
	 */
	public Float getTravelNetAmount()
	{
		return m_travelNetAmount;
	}

	/**
	 * Sets the travel amount.
	 *
	 * @param travelAmount the new travel amount
	 */
	public void setTravelAmount(Float travelAmount)
	{
		m_travelAmount = travelAmount;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTravelCurrency()
	{
		// Applies to both travel amounts, and nothing here checks that it is set with them.
		return m_travelCurrency;
	}

	/**
	 * Sets the travel currency.
	 *
	 * @param travelCurrency the new travel currency
	 */
	public void setTravelCurrency(String travelCurrency)
	{
		m_travelCurrency = travelCurrency;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDocumentID()
	{
		// Stored and returned without validation or formatting.
		return m_documentID;
	}

	/**
	 * Sets the document id.
	 *
	 * @param documentId the new document id
	 */
	public void setDocumentID(String documentId)
	{
		m_documentID = documentId;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFfCompanyCode()
	{
		return m_ffCompanyCode;
	}

	/**
	 * Sets the ff company code.
	 *
	 * @param companyCode the new ff company code
	 */
	public void setFfCompanyCode(String companyCode)
	{
		// The three frequent flyer fields are set independently, and nothing requires them to be
		// set together.
		this.m_ffCompanyCode = companyCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFfMembershipLevel()
	{
		return m_ffMembershipLevel;
	}

	/**
	 * Sets the ff membership level.
	 *
	 * @param membershipLevel the new ff membership level
	 */
	public void setFfMembershipLevel(String membershipLevel)
	{
		this.m_ffMembershipLevel = membershipLevel;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFfMembershipNumber()
	{
		return m_ffMembershipNumber;
	}

	/**
	 * Sets the ff membership number.
	 *
	 * @param membershipNumber the new ff membership number
	 */
	public void setFfMembershipNumber(String membershipNumber)
	{
		this.m_ffMembershipNumber = membershipNumber;
	}

}
