/*
 * Holds pricing options for tests on top of CrypticPriceItineraryRequestImpl. Each setter stores
 * one value in its own field and the overriding getter reports it, and the defaults make an option
 * that was never set read as off, zero or null. The protected copy constructor lets
 * MockInformativePricingRequest take over the options of another instance.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request;

import com.dalrotia.ocg.standard.business.farenotes.CrypticPriceItineraryRequestImpl;

import java.util.List;
import java.util.TreeSet;

/**
 * Price itinerary request for tests: the pricing options are set one by one, the others keep
 * the defaults of the cryptic request.
 */
public class MockPriceItineraryRequest extends CrypticPriceItineraryRequestImpl
{
    private boolean m_publicFares;
    private boolean m_privateFares;
    private boolean m_corporateFares;
    private boolean m_negotiatedFares;
    private boolean m_unifare;
    /**
     * Starts empty rather than null, so the corporate number getters work before any setter call;
     * setting null makes them throw NullPointerException.
     */
    private String[] m_corporateNumbers = new String[0];
    /**
     * Null until set; the restriction count then reads 0.
     */
    private List m_restrictions;
    /**
     * These wrapper Booleans start at FALSE; setting null makes the matching getter throw
     * NullPointerException on unboxing.
     */
    private Boolean m_tstIndicator = Boolean.FALSE;
    private Boolean m_bestBuyIndicator = Boolean.FALSE;
    private TreeSet m_listSegmentDisplayNumber;
    private String[] m_fareBasisCodes;
    private boolean[] m_fareBreakPoints;
    private String m_currencyCode;
    private String m_pos;
    private String m_pot;

    /** Creates a request with no option set. */
    public MockPriceItineraryRequest()
    {
        // The options keep the field defaults; other pricing values are those of the superclass.
        super();
    }

    /** @param from the request whose options are copied */
    protected MockPriceItineraryRequest(MockPriceItineraryRequest from)
    {
        // Only the fields declared in this class are copied, and the superclass part starts
        // afresh. The copy is shallow, so the arrays, the list and the TreeSet are shared with
        // from.
        super();
        m_publicFares = from.m_publicFares;
        m_privateFares = from.m_privateFares;
        m_corporateFares = from.m_corporateFares;
        m_negotiatedFares = from.m_negotiatedFares;
        m_unifare = from.m_unifare;
        m_corporateNumbers = from.m_corporateNumbers;
        m_restrictions = from.m_restrictions;
        m_tstIndicator = from.m_tstIndicator;
        m_bestBuyIndicator = from.m_bestBuyIndicator;
        m_listSegmentDisplayNumber = from.m_listSegmentDisplayNumber;
        m_fareBasisCodes = from.m_fareBasisCodes;
        m_fareBreakPoints = from.m_fareBreakPoints;
        m_currencyCode = from.m_currencyCode;
        m_pos = from.m_pos;
        m_pot = from.m_pot;
    }

    /** @param publicFares whether public fares are requested */
    public void setPublicFares(boolean publicFares) { m_publicFares = publicFares; }

    /** @param privateFares whether private fares are requested */
    public void setPrivateFares(boolean privateFares) { m_privateFares = privateFares; }

    /** @param corporateFares whether corporate fares are requested */
    public void setCorporateFares(boolean corporateFares) { m_corporateFares = corporateFares; }

    /** @param negotiatedFares whether negotiated fares are requested */
    public void setNegotiatedFares(boolean negotiatedFares) { m_negotiatedFares = negotiatedFares; }

    /** @param unifare whether unifare pricing is requested */
    public void setUnifare(boolean unifare) { m_unifare = unifare; }

    /** @param corporateNumbers the corporate numbers */
    public void setCorporateNumbers(String[] corporateNumbers) { m_corporateNumbers = corporateNumbers; }

    /** @param restrictions the restriction codes (strings) */
    public void setRestrictions(List restrictions) { m_restrictions = restrictions; }

    /** @param tstIndicator whether the price is stored */
    public void setTstIndicator(Boolean tstIndicator) { m_tstIndicator = tstIndicator; }

    /** @param bestBuyIndicator whether the best buy is requested */
    public void setBestBuyIndicator(Boolean bestBuyIndicator) { m_bestBuyIndicator = bestBuyIndicator; }

    /** @param listSegmentDisplayNumber the display numbers of the segments priced */
    public void setListSegmentDisplayNumber(TreeSet listSegmentDisplayNumber) { m_listSegmentDisplayNumber = listSegmentDisplayNumber; }

    /** @param fareBasisCodes the fare basis per segment */
    public void setFareBasisCodes(String[] fareBasisCodes) { m_fareBasisCodes = fareBasisCodes; }

    /** @param fareBreakPoints the fare break point flag per segment */
    public void setFareBreakPoints(boolean[] fareBreakPoints) { m_fareBreakPoints = fareBreakPoints; }

    /** @param currencyCode the currency to price in */
    public void setCurrencyCode(String currencyCode) { m_currencyCode = currencyCode; }

    /** @param pos the point of sale */
    public void setPOS(String pos) { m_pos = pos; }

    /** @param pot the point of ticketing */
    public void setPOT(String pot) { m_pot = pot; }

    /**
     * Reports the flag stored by setPublicFares.
     */
    public boolean isPublishedFares() { return m_publicFares; }

    public boolean isPrivateFares() { return m_privateFares; }

    public boolean isCorporateFares() { return m_corporateFares; }

    public boolean isNegotiatedFares() { return m_negotiatedFares; }

    public boolean isUnifare() { return m_unifare; }

    /**
     * The first corporate number, or null when none was set.
     */
    public String getCorporateNumber() { return m_corporateNumbers.length == 0 ? null : m_corporateNumbers[0]; }

    public int getNumberOfCorporateNumber() { return m_corporateNumbers.length; }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String getCorporateNumber(int index) { return m_corporateNumbers[index]; }

    /**
     * A null list counts as no restrictions. getRestriction casts each entry to String, so a list
     * holding other objects makes it throw ClassCastException.
     */
    public int getNumberOfRestrictions() { return m_restrictions == null ? 0 : m_restrictions.size(); }

    public String getRestriction(int index) { return (String) m_restrictions.get(index); }

    public boolean getTSTIndicator() { return m_tstIndicator.booleanValue(); }

    public boolean getBestBuyIndicator() { return m_bestBuyIndicator.booleanValue(); }

    /**
     * The set is returned as stored, and is null if it was never set.
     */
    public TreeSet getListSegmentDisplayNumber() { return m_listSegmentDisplayNumber; }

    public String getFareBasisCode(int index)
    {
        // A missing array, or an index past its end, gives null: with codes {YLOW}, index 0 gives
        // YLOW and index 1 gives null. A negative index still throws
        // ArrayIndexOutOfBoundsException.
        return m_fareBasisCodes == null || index >= m_fareBasisCodes.length ? null : m_fareBasisCodes[index];
    }

    public boolean hasFareBreakPoint(int index)
    {
        // Same bounds as getFareBasisCode, but answering false instead of null: with flags {true},
        // index 0 is true and index 1 is false.
        return m_fareBreakPoints != null && index < m_fareBreakPoints.length && m_fareBreakPoints[index];
    }

    public String getCurrencyCode() { return m_currencyCode; }

    public String getPOS() { return m_pos; }

    public String getPOT() { return m_pot; }
}
