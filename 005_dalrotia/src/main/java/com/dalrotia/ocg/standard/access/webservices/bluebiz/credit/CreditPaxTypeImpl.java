package com.dalrotia.ocg.standard.access.webservices.bluebiz.credit;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;

/**
 * Pattern of Travellers on a flight.
 */
public class CreditPaxTypeImpl implements CreditPaxType {

    /** Number of travellers. */
    private int m_Number;

    /** Type of travellers. */
    private String m_TravellerType;

    /** UCC number. */
    private String m_UCCNumber;

    /** Base Fare for this pattern of travellers (without tax). */
    private float m_BaseFare;

    /** Tax for this pattern of travellers. */
    private float m_Tax;

    /** Total fare for this pattern of travellers. */
    private float m_TotalFare;

    /** Type of fare. */
    private String m_FareType;

    /** Credits needed for this pattern of travellers. */
    private float m_Credits;

    public float getBaseFare() {
        return m_BaseFare;
    }

    public String getFareType() {
        return m_FareType;
    }

    /**
     * Stays 0 when the response has no Number element.
     */
    public int getNumber() {
        return m_Number;
    }

    public float getTax() {
        return m_Tax;
    }

    public float getTotalFare() {
        return m_TotalFare;
    }

    public String getTravellerType() {
        return m_TravellerType;
    }

    public String getUCCNumber() {
        return m_UCCNumber;
    }

    /**
     * Credits come back as integer hundredths and are stored divided by 100: 12350 gives 123.5.
     */
    public float getCredits() {
        return m_Credits;
    }

    /**
     * Sets the base fare for this pattern of travellers.
     * @param fBaseFare
     *            Base fare for this pattern of travellers.
     */
    public void setBaseFare(float fBaseFare) {
        // Sent multiplied by 100 and rounded, e.g. 150.25 is sent as "15025".
        m_BaseFare = fBaseFare;
    }

    /**
     * Sets the type of fare.
     * @param strFareType
     *            Type of fare.
     */
    public void setFareType(String strFareType) {
        // A null fare type leaves the FareType element out of the request.
        m_FareType = strFareType;
    }

    /**
     * Sets number of travellers.
     * @param iNumber
     *            Number of travellers.
     */
    public void setNumber(int iNumber) {
        m_Number = iNumber;
    }

    /**
     * Sets the tax for this pattern of travellers.
     * @param fTax
     *            Tax for this pattern of travellers.
     */
    public void setTax(float fTax) {
        m_Tax = fTax;
    }

    /**
     * Sets the total fare for this pattern of travellers and tax.
     * @param fTotalFare
     *            Total fare for this pattern of travellers and tax.
     */
    public void setTotalFare(float fTotalFare) {
        // Base fare, tax and total are each rounded on their own when sent. The total is never
        // recomputed from the other two.
        m_TotalFare = fTotalFare;
    }

    /**
     * Sets the type of travellers.
     * <ul>
     * <li>"ADT" if it is an Adult.
     * <li>"CHD" if it is a Child.
     * <li>"INF" if it is an Infant.
     * </ul>
     * @param strTravellerType
     *            Type of travellers.
     */
    public void setTravellerType(String strTravellerType) {
        // Only ADT, CHD and INF have a Bluebiz equivalent. Any other value converts to null when
        // sent and when received.
        m_TravellerType = strTravellerType;
    }

    /**
     * Sets the UCC number.
     * @param strUCCNumber
     */
    public void setUCCNumber(String strUCCNumber) {
        // A null UCC number is sent as an empty UCCNumber element.
        m_UCCNumber = strUCCNumber;
    }

    /**
     * Sets the number of credits required for this patterns of travellers.
     * @param fCredits
     *            Number of credits required for this pattern of travellers.
     */
    public void setCredits(float fCredits) {
        m_Credits = fCredits;
    }

}
