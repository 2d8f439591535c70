/*
 * Gathers one fare component. While reading, the line parser adds segments, checks, class
 * differentials and mileage data, then sets the fare amount and fare indicator. The parser never
 * sets the fare basis, ticket designator, global indicator or validity dates. Lists keep insertion
 * order and only grow. The controlling carrier is not stored; it is derived from the first
 * segment.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A fare component of a fare calculation: its segments, its fare amount, the fare basis and the
 * validity dates taken from the ticket image, and the checks, differentials and mileage data
 * written in the component.
 */
public class FareComponent implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by the line parser at the moment a fare amount closes the component.
     */
    private String m_applicableFare;
    private String m_applicableFareId;
    private String m_ticketDesignator;
    private String m_globalIndicator;
    /**
     * Boxed so null can mean not known yet; the line parser sets 'M' for an M or extra-mileage
     * token and 'R' when a fare amount closes a component that still has none.
     */
    private Character m_fareIndicator;
    private Calendar m_notValidBeforeDate;
    private Calendar m_notValidAfterDate;
    /**
     * Created with the component and never replaced, so the parser writes into it through
     * getMileageInformation without a null check.
     */
    private final FareComponentMileageInformation m_mileageInformation = new FareComponentMileageInformation();
    private final List<FareCalculationIataCheck> m_iataChecks = new ArrayList<FareCalculationIataCheck>();
    private final List<FareComponentClassDifferential> m_classDifferentials = new ArrayList<FareComponentClassDifferential>();
    private final List<FareComponentSegment> m_segments = new ArrayList<FareComponentSegment>();

    /**
     * @return the fare amount, in the currency of the fare calculation
     */
    public String getApplicableFare()
    {
        return m_applicableFare;
    }

    public void setApplicableFare(String amount)
    {
        m_applicableFare = amount;
    }

    /**
     * @return the fare basis
     */
    public String getApplicableFareId()
    {
        return m_applicableFareId;
    }

    public void setApplicableFareId(String fareBasis)
    {
        m_applicableFareId = fareBasis;
    }

    public String getTicketDesignator()
    {
        return m_ticketDesignator;
    }

    public void setTicketDesignator(String ticketDesignator)
    {
        m_ticketDesignator = ticketDesignator;
    }

    public String getGlobalIndicator()
    {
        return m_globalIndicator;
    }

    public void setGlobalIndicator(String globalIndicator)
    {
        m_globalIndicator = globalIndicator;
    }

    /**
     * @return the carrier of the first segment
     */
    public String getControllingCarrier()
    {
        // Null when the component has no segments; otherwise read from the first segment added.
        return m_segments.isEmpty() ? null : m_segments.get(0).getAirlineCode();
    }

    /**
     * @return 'M' for a mileage fare, null otherwise
     */
    public Character getFareIndicator()
    {
        return m_fareIndicator;
    }

    public void setFareIndicator(Character fareIndicator)
    {
        // The parser never clears this, so an M read before the fare amount stays and prevents the
        // R default.
        m_fareIndicator = fareIndicator;
    }

    public Calendar getNotValidBeforeDate()
    {
        return m_notValidBeforeDate;
    }

    public void setNotValidBeforeDate(Calendar date)
    {
        m_notValidBeforeDate = date;
    }

    public Calendar getNotValidAfterDate()
    {
        return m_notValidAfterDate;
    }

    public void setNotValidAfterDate(Calendar date)
    {
        m_notValidAfterDate = date;
    }

    public FareComponentMileageInformation getMileageInformation()
    {
        return m_mileageInformation;
    }

    public int getNumberOfIataChecks()
    {
        return m_iataChecks.size();
    }

    public FareCalculationIataCheck getIataCheckAt(int index)
    {
        return m_iataChecks.get(index);
    }

    public void addIataCheck(FareCalculationIataCheck check)
    {
        // Holds checks read after the component's first segment and outside a class differential.
        m_iataChecks.add(check);
    }

    public int getNumberOfClassDifferentials()
    {
        return m_classDifferentials.size();
    }

    public FareComponentClassDifferential getClassDifferentialAt(int index)
    {
        return m_classDifferentials.get(index);
    }

    public void addClassDifferential(FareComponentClassDifferential classDifferential)
    {
        // In the parser, the last differential added here stays open for the checks that directly
        // follow it.
        m_classDifferentials.add(classDifferential);
    }

    public int getNumberOfFareComponentSegments()
    {
        return m_segments.size();
    }

    public FareComponentSegment getFareComponentSegmentAt(int index)
    {
        return m_segments.get(index);
    }

    public void addFareComponentSegment(FareComponentSegment segment)
    {
        // Segments are appended in route order, each from the previous city to the next, so index
        // 0 is the one getControllingCarrier reads.
        m_segments.add(segment);
    }
}
