package com.dalrotia.ocg.standard.access.webservices.bluebiz.credit;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditSegment;

import java.util.ArrayList;

/**
 * Description of a flight.
 */
public class CreditFlightImpl implements CreditFlight {

    /**
     * Flight number.
     */
    private int m_Number;

    /**
     * Sum of total credits.
     */
    private float m_TotalCredits;

    /**
     * List of PaxTypes.
     */
    private ArrayList m_PaxTypeList = new ArrayList();

    public int getNumber() {
        return m_Number;
    }

    /**
     * An amount, i.e. the Bluebiz integer divided by 100: 12350 gives 123.5.
     */
    public float getTotalCredits() {
        return m_TotalCredits;
    }

    public int getNbOfPaxTypes() {
        return m_PaxTypeList.size();
    }

    /**
     * An index at or beyond the list size returns null rather than throwing.
     */
    public CreditPaxType getPaxType(int i) {
        return (m_PaxTypeList != null && m_PaxTypeList.size() > i) ? (CreditPaxType) m_PaxTypeList
                .get(i) : null;
    }

    /**
     * Always zero, and getSegment always returns null, so flights built from a response carry no
     * segments.
     */
    public int getNbOfSegments() {
        return 0;
    }

    public CreditSegment getSegment(int i) {
        return null;
    }

    /**
     * Sets the flight number.
     * @param iNumber
     *            Flight number.
     */
    public void setNumber(int iNumber) {
        m_Number = iNumber;
    }

    /**
     * Sets the total credits required for the flight.
     * @param fTotalCredits
     *            Total credits required for the flight.
     */
    public void setTotalCredits(float fTotalCredits) {
        m_TotalCredits = fTotalCredits;
    }

    /**
     * Adds a new pattern of traveller to the pattern of travellers List.
     * @param paxType
     *            Pattern of traveller.
     */
    public void addPaxType(CreditPaxTypeImpl paxType) {
        // Insertion order is kept, which follows the order of PaxType elements in the response.
        m_PaxTypeList.add(paxType);
    }

}
