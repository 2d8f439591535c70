/*
 * Holds one traveller's details for fetching insurance options: identity (type, title, names,
 * birth date), travel amount and currency, tattoo number, document ID, and frequent-flyer company,
 * number and level. An accompanying infant has its own names, birth date, amount and currency in
 * parallel fields. The fields are plain get/set pairs with no validation. hasInfant decides
 * whether an infant is present from the infant's first name alone, so infant fields that are set
 * without that name do not count for that check.
 */
package com.dalrotia.ocg.standard.business.insurance.service.data;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * The traveller information used to retrieve the insurance options for the offer
 */
public class InsuranceTravellerInformation implements Serializable
{
    String m_travellerType;
    Integer m_travellerId;
    String m_lastName;
    String m_firstName;
    String m_title;
    /**
     * Dates are stored as the given Date objects, not copied, so a caller's later changes to them
     * show through the getters.
     */
    Date m_dateOfBirth;
    String m_firstNameInf;
    String m_lastNameInf;
    Date m_dateOfBirthInf;
    /**
     * The infant's own travel amount and currency, kept apart from the adult's m_travelAmount and
     * m_travelCurrency.
     */
    Float m_travelAmountInf;
    String m_travelCurrencyInf;
    
    /**
     * The adult's travel amount as a nullable Float; it stays null, not zero, until it is set.
     */
    Float m_travelAmount;
    String m_travelCurrency;
    Integer m_tattooNumber;
    String m_documentID;
    
    /**
     * Frequent-flyer company code, membership number and level, each set independently and null
     * until set.
     */
    String m_ffCompanyCode;
    String m_ffMembershipNumber;
    String m_ffMembershipLevel;
    
    public Date getDateOfBirth()
    {
        return m_dateOfBirth;
    }
    public void setDateOfBirth(Date dateOfBirth)
    {
        m_dateOfBirth = dateOfBirth;
    }
    /**
     * Returns m_travellerId: the element number and the traveller id are the same stored value.
     */
    public Integer getElementNumber()
    {
        return m_travellerId;
    }
    public void setElementNumber(Integer elementNumber)
    {
        m_travellerId = elementNumber;
    }
    public String getFirstName()
    {
        return m_firstName;
    }
    public void setFirstName(String firstName)
    {
        m_firstName = firstName;
    }
    public String getFirstNameInf()
    {
        return m_firstNameInf;
    }
    public void setFirstNameInf(String firstNameInf)
    {
        m_firstNameInf = firstNameInf;
    }
    public String getLastName()
    {
        return m_lastName;
    }
    public void setLastName(String lastName)
    {
        m_lastName = lastName;
    }
    
    public String getLastNameInf()
    {
        return m_lastNameInf;
    }
    
    public void setLastNameInf(String lastNameInf)
    {
        m_lastNameInf = lastNameInf;
    }
    
    public Date getDateOfBirthInf()
    {
        return m_dateOfBirthInf;
    }
    public void setDateOfBirthInf(Date dateOfBirthInf)
    {
        m_dateOfBirthInf = dateOfBirthInf;
    }
    public String getTitle()
    {
        return m_title;
    }
    public void setTitle(String title)
    {
        m_title = title;
    }
    /**
     * The traveller type is a free string; this class neither checks nor interprets it.
     */
    public String getTravellerType()
    {
        return m_travellerType;
    }
    public void setTravellerType(String travellerType)
    {
        m_travellerType = travellerType;
    }
    
    /**
     * True only when the infant first name is non-null and has at least one character. Null or ""
     * gives false, while a single space gives true because the string is not trimmed. The infant's
     * last name, birth date and amount are not consulted.
     */
    public boolean hasInfant()
    {
        return (m_firstNameInf != null && m_firstNameInf.length() > 0);
    }
    
    public Float getTravelAmount()
    {
        return m_travelAmount;
    }
    public void setTravelAmount(Float travelAmount)
    {
        m_travelAmount = travelAmount;
    }
    public String getTravelCurrency()
    {
        return m_travelCurrency;
    }
    public void setTravelCurrency(String travelCurrency)
    {
        m_travelCurrency = travelCurrency;
    }
    /**
     * @return Returns the travelAmountInf.
     */
    public Float getTravelAmountInf()
    {
        return m_travelAmountInf;
    }
    /**
     * @param travelAmountInf The travelAmountInf to set.
     */
    public void setTravelAmountInf(Float travelAmountInf)
    {
        m_travelAmountInf = travelAmountInf;
    }
    /**
     * @return Returns the travelCurrencyInf.
     */
    public String getTravelCurrencyInf()
    {
        return m_travelCurrencyInf;
    }
    /**
     * @param travelCurrencyInf The travelCurrencyInf to set.
     */
    public void setTravelCurrencyInf(String travelCurrencyInf)
    {
        m_travelCurrencyInf = travelCurrencyInf;
    }
    /**
     * @return Returns the tattooNumber.
     */
    public Integer getTattooNumber()
    {
        return m_tattooNumber;
    }
    /**
     * @param tattooNumber The tattooNumber to set.
     */
    public void setTattooNumber(Integer tattooNumber)
    {
        m_tattooNumber = tattooNumber;
    }
	
	/**
	 * @return Returns the documentId.
	 */
	public String getDocumentID()
	{
		return m_documentID;
	}
	/**
	 * @param documentId The documentId to set.
	 */
	public void setDocumentID(String documentId)
	{
		m_documentID = documentId;
	}
       
    /**
     * @return Returns the ffCompanyCode.
     */
    public String getFfCompanyCode()
    {
        return m_ffCompanyCode;
    }
    /**
     * @param companyCode The ffCompanyCode to set.
     */
    public void setFfCompanyCode(String companyCode)
    {
        m_ffCompanyCode = companyCode;
    }
    /**
     * @return Returns the ffMembershipLevel.
     */
    public String getFfMembershipLevel()
    {
        return m_ffMembershipLevel;
    }
    /**
     * @param membershipLevel The ffMembershipLevel to set.
     */
    public void setFfMembershipLevel(String membershipLevel)
    {
        m_ffMembershipLevel = membershipLevel;
    }
    /**
     * @return Returns the ffMembershipNumber.
     */
    public String getFfMembershipNumber()
    {
        return m_ffMembershipNumber;
    }
    /**
     * @param membershipNumber The ffMembershipNumber to set.
     */
    public void setFfMembershipNumber(String membershipNumber)
    {
        m_ffMembershipNumber = membershipNumber;
    }
}
