package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * A Fare Component Entity.
 */
public class FareComponent extends Entity {

    /** Origin location. */
    private String m_locationFrom;

    /** Destination location. */
    private String m_locationTo;

    /** The applicable fare. */
    private String m_applicableFare;

    /** The segments of this fare component (FareComponentSegment). */
    private List m_segmentList;

    /** The mileage information (if any). */
    private FareComponentMileageInformation m_mileageInformation;

    /** Class differential list (may be null). */
    private List m_classDifferentialList;

    /** The IATA check items of the overall fare component (if any). */
    private List m_iataCheckList;

    /** The fare indicator (@ or non-@). */
    private Character m_fareIndicator;

    /** The fare basis. */
    private String m_fareBasis;

    /** The ticket designator. */
    private String m_ticketDesignator;

    /** The global indicator (like AT/EH/A/PA). */
    private String m_globalIndicator;

    /** The controlling carrier (dominant). */
    private String m_controllingCarrier;

    /** The 'not valid before date' (optional). */
    private Calendar m_notValidBeforeDate;

    /** The 'not valid after date' (optional). */
    private Calendar m_notValidAfterDate;

    /**
     * Creates a new fare component with an empty segment list.
     */
    public FareComponent() {
        // The segment list exists from construction and is never null. The other lists stay null
        // until their first add. The capacity of 6 only presizes the list.
        m_segmentList = new ArrayList(6);
    }

    /**
     * Gets the fare component 'from' location.
     * 
     * @return a string content of the ATP market 'from' location
     */
    public String getLocationFrom() {
        return m_locationFrom;
    }

    /**
     * Gets the fare component 'to' location.
     * 
     * @return a string content of the ATP market 'to' location
     */
    public String getLocationTo() {
        return m_locationTo;
    }

    /**
     * Returns the fare indicator (@ or non-@).
     * 
     * @return the fare indicator, or <code>null</code> if not set.
     */
    public Character getFareIndicator() {
        return m_fareIndicator;
    }

    /**
     * Returns the applicable fare.
     * 
     * @return a non-null value if existing in the response.
     */
    public String getApplicableFare() {
        return m_applicableFare;
    }

    /**
     * Returns the fare basis if displayed. This field may be empty on
     * display of a currency.
     * 
     * @return a non-null value if the fare basis is displayed.
     */
    public String getFareBasis() {
        return m_fareBasis;
    }

    /**
     * Returns the ticket designator if displayed.
     * 
     * @return a non-null value if the ticket designator is displayed.
     */
    public String getTicketDesignator() {
        return m_ticketDesignator;
    }

    /**
     * Returns the global indicator if displayed (on a currency display).
     * 
     * @return a non-null value if the global indicator is displayed (on a
     *         currency display).
     */
    public String getGlobalIndicator() {
        return m_globalIndicator;
    }

    /**
     * Returns the controlling carrier if not the same as the validating
     * carrier.
     * 
     * @return a non-null value if the controlling carrier is not the same
     *         as the validating carrier.
     */
    public String getControllingCarrier() {
        return m_controllingCarrier;
    }

    /**
     * Returns the 'not valid before' date if existing.
     * 
     * @return a non-null value if the 'not valid before' date is existing.
     */
    public Calendar getNotValidBeforeDate() {
        return m_notValidBeforeDate;
    }

    /**
     * Returns the 'not valid after' date if existing.
     * 
     * @return a non-null value if the 'not valid after' date is existing.
     */
    public Calendar getNotValidAfterDate() {
        return m_notValidAfterDate;
    }

    /**
     * Accessor for the mileage information (if any).
     * 
     * @return the mileage information, or <code>null</code> if not set
     */
    public FareComponentMileageInformation getMileageInformation() {
        return m_mileageInformation;
    }

    /**
     * Returns <code>true</code> if Class differentials are known.
     * 
     * @return a boolean value
     */
    public boolean hasClassDifferentials() {
        // A null list means no class differential was ever added. Both null and empty give false.
        return (m_classDifferentialList != null && !m_classDifferentialList
            .isEmpty());
    }

    /**
     * Returns <code>true</code> if IATA checks are known.
     * 
     * @return a boolean value
     */
    public boolean hasIataChecks() {
        return (m_iataCheckList != null && !m_iataCheckList.isEmpty());
    }

    /**
     * Returns the number of fare component segments.
     * 
     * @return a non-negative value.
     */
    public int getNumberOfFareComponentSegments() {
        return m_segmentList.size();
    }

    /**
     * Returns the fare component segment at the specific index.
     * 
     * @param segmentIndex a valid index
     * @return a non-null value
     */
    public FareComponentSegment getFareComponentSegmentAt(int segmentIndex) {
        // Throws IndexOutOfBoundsException outside 0 to getNumberOfFareComponentSegments() minus
        // one. Segments come back in the order they were added.
        return (FareComponentSegment) m_segmentList.get(segmentIndex);
    }

    /**
     * Iterator over the fare component segments.
     * 
     * @return an iterator (may be read-only) for
     *         <code>FareComponentSegment</code>
     */
    public Iterator segmentIterator() {
        return new ReadOnlyIterator(m_segmentList);
    }

    /**
     * Iterator over the fare component class differentials.
     * 
     * @return an iterator (may be read-only) for
     *         <code>FareComponentClassDifferential</code>
     */
    public Iterator classDifferentialIterator() {
        // The list is null until the first class differential is added, so test
        // hasClassDifferentials before iterating.
        return new ReadOnlyIterator(m_classDifferentialList);
    }

    /**
     * Returns the number of class differentials.
     * 
     * @return a non-negative value.
     */
    public int getNumberOfClassDifferentials() {
        // Reports 0 rather than failing when no class differential was ever added.
        return m_classDifferentialList == null ? 0
            : m_classDifferentialList.size();
    }

    /**
     * Returns the class differential at the specific index.
     * 
     * @param segmentIndex a valid index
     * @return a non-null value
     */
    public FareComponentClassDifferential getClassDifferentialAt(
        int segmentIndex) {
        // With no class differential added the list is null and this throws NullPointerException,
        // so guard with getNumberOfClassDifferentials.
        return (FareComponentClassDifferential) m_classDifferentialList
            .get(segmentIndex);
    }

    /**
     * Iterator over IATA check items.
     * 
     * @return an iterator (may be read-only) for
     *         <code>FareCalculationIataCheck</code>
     */
    public Iterator iataCheckIterator() {
        // The list is null until addIataCheck is first called, so test hasIataChecks first.
        return new ReadOnlyIterator(m_iataCheckList);
    }

    /**
     * Sets the fare component 'from' location.
     * 
     * @param fareComponentFrom the ATP market 'from' location
     */
    public void setLocationFrom(String fareComponentFrom) {
        m_locationFrom = fareComponentFrom;
    }

    /**
     * Sets the fare component 'to' location.
     * 
     * @param fareComponentTo the ATP market 'to' location
     */
    public void setLocationTo(String fareComponentTo) {
        m_locationTo = fareComponentTo;
    }

    /**
     * Accessor for the applicable fare.
     * 
     * @param amount the non-null amount string.
     */
    public void setApplicableFare(String amount) {
        m_applicableFare = amount;
    }

    /**
     * Sets the mileage information of the fare component.
     * 
     * @param mileageInformation a non-null item.
     */
    public void setMileageInformation(
        FareComponentMileageInformation mileageInformation) {
        m_mileageInformation = mileageInformation;
    }

    /**
     * Accessor for the fare indicator (@/non-@).
     * 
     * @param indicator to be either '@' or ' ', may not be empty.
     */
    public void setFareIndicator(Character indicator) {
        // Callers must pass '@' or ' '. The value is stored without any check.
        m_fareIndicator = indicator;
    }

    /**
     * Accessor for the fare basis.
     * 
     * @param fareBasis a non-null item.
     */
    public void setFareBasis(String fareBasis) {
        m_fareBasis = fareBasis;
    }

    /**
     * Accessor for the ticket designator.
     * 
     * @param ticketDesignator a non-null item if displayed.
     */
    public void setTicketDesignator(String ticketDesignator) {
        m_ticketDesignator = ticketDesignator;
    }

    /**
     * Sets the fare calculation global market indicator (like AT/EH/A/PA).
     * 
     * @param code an existing global indicator code.
     */
    public void setGlobalIndicator(String code) {
        m_globalIndicator = code;
    }

    /**
     * Sets the fare calculation controlling carrier code (if not validating
     * carrier).
     * 
     * @param code an existing controlling carrier.
     */
    public void setControllingCarrier(String code) {
        m_controllingCarrier = code;
    }

    /**
     * Sets the 'not valid before' date if existing.
     * 
     * @param date a non-null item.
     */
    public void setNotValidBeforeDate(Calendar date) {
        // The Calendar is kept by reference. Later changes to it by the caller also change this
        // component's date. The same holds for the 'not valid after' date.
        m_notValidBeforeDate = date;
    }

    /**
     * Sets the 'not valid after' date if existing.
     * 
     * @param date a non-null item.
     */
    public void setNotValidAfterDate(Calendar date) {
        m_notValidAfterDate = date;
    }

    /**
     * Adds a member to the list of segments to the fare calculation.
     * 
     * @param fareComponentSegment a non-null item.
     */
    public void addSegment(FareComponentSegment fareComponentSegment) {
        // The order of addition is the segment order seen by index access and by iteration.
        m_segmentList.add(fareComponentSegment);
    }

    /**
     * Adds a member to the list of class differentials to the fare
     * calculation.
     * 
     * @param fareComponentClassDifferential a non-null item.
     */
    public void addClassDifferential(
        FareComponentClassDifferential fareComponentClassDifferential) {
        if (m_classDifferentialList == null) {
            // The list is created on first add, so a component without class differentials keeps a
            // null list.
            m_classDifferentialList = new ArrayList(1);
        }
        m_classDifferentialList.add(fareComponentClassDifferential);
    }

    /**
     * Adds a member to the list of IATA check items to the fare calculation
     * overall component.
     * 
     * @param fareComponentIataCheck a non-null item.
     */
    public void addIataCheck(FareCalculationIataCheck fareComponentIataCheck) {
        if (m_iataCheckList == null) {
            // The list is created lazily in the same way as the class differential list.
            m_iataCheckList = new ArrayList(1);
        }
        m_iataCheckList.add(fareComponentIataCheck);
    }

}
