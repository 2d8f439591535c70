/*
 * Holds one frequent flyer element of a PNR as a plain mutable bean: the account's airline, number
 * and tier level, plus the tattoos of the passengers and segments the element applies to. Every
 * field starts as null, and each setter only stores the reference it is given.
 */
package com.dalrotia.jcp.access.customer.loyaltycard;

import java.util.List;

/**
 * A frequent flyer element of a PNR: the loyalty account and the passengers and segments it is
 * associated with.
 */
public class FrequentFlyerElement
{
    /**
     * The tattoo identifies this element inside its PNR and is kept as text, not as a number, so
     * any leading zeros are preserved.
     */
    private String m_tattoo;
    private String m_accountCompanyCode;
    private String m_accountNumber;
    private String m_tierLevel;
    /**
     * Both association lists are stored and returned by reference, not copied. A change made to
     * the list after setPassengerAssociation, or through the list that getPassengerAssociation
     * returns, therefore shows in this element.
     */
    private List<String> m_passengerAssociation;
    /**
     * Until a setter is called, this getter and the passenger one return null rather than an empty
     * list, so code that iterates the associations must check for null first.
     */
    private List<String> m_segmentAssociation;

    /** @return the tattoo of the element in the PNR */
    public String getTattoo() { return m_tattoo; }
    /** @param tattoo the tattoo of the element in the PNR */
    public void setTattoo(String tattoo) { m_tattoo = tattoo; }

    /** @return the code of the airline of the account */
    public String getAccountCompanyCode() { return m_accountCompanyCode; }
    /** @param accountCompanyCode the code of the airline of the account */
    public void setAccountCompanyCode(String accountCompanyCode) { m_accountCompanyCode = accountCompanyCode; }

    /** @return the account number */
    public String getAccountNumber() { return m_accountNumber; }
    /** @param accountNumber the account number */
    public void setAccountNumber(String accountNumber) { m_accountNumber = accountNumber; }

    /** @return the tier level of the account */
    public String getTierLevel() { return m_tierLevel; }
    /** @param tierLevel the tier level of the account */
    public void setTierLevel(String tierLevel) { m_tierLevel = tierLevel; }

    /** @return the tattoos of the associated passengers */
    public List<String> getPassengerAssociation() { return m_passengerAssociation; }
    /** @param passengerAssociation the tattoos of the associated passengers */
    public void setPassengerAssociation(List<String> passengerAssociation) { m_passengerAssociation = passengerAssociation; }

    /** @return the tattoos of the associated segments */
    public List<String> getSegmentAssociation() { return m_segmentAssociation; }
    /** @param segmentAssociation the tattoos of the associated segments */
    public void setSegmentAssociation(List<String> segmentAssociation) { m_segmentAssociation = segmentAssociation; }
}
