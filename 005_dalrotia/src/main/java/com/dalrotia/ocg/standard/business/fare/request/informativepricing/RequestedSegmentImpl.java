/*
 * Mutable bean for one requested flight segment: id and position, dates, times, locations, carrier
 * and flight data, cabin, class, status and an open flag. Each getter returns its field unchanged
 * and each setter overwrites it, with no checking or conversion. Equality rests only on the
 * numeric id, so two segments with the same id are equal even when every other field differs.
 */
package com.dalrotia.ocg.standard.business.fare.request.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

/**
 * OTA Requested Segment.
 */
public class RequestedSegmentImpl implements RequestedSegment {
	
	/**
	 * This is the only field used by equals and hashCode. It defaults to 0, so segments that were
	 * never given an id are all equal to one another.
	 */
	private int m_id;
	/**
	 * Dates and times are kept as the strings given, and no format is enforced here.
	 */
	private String m_arrivalDate;
	private String m_arrivalLocationCode;
	private String m_arrivalTime;
	private String m_departureDate;
	private String m_departureLocationCode;
	private String m_departureTime;
	private String m_availabilityStatus;
	private String m_classOfService;
	private String m_cabin;
	private String m_designatorForStatus;
	private String m_flightIndicator;
	/**
	 * These Integer fields can be null to mean unset, unlike the int fields below, which default
	 * to 0.
	 */
	private Integer m_flightNumber;
	private String m_flightNumberSuffix;
	private Integer m_legDuration;
	private String m_marketingCarrierCode;
	private Integer m_numberOfTechnicalStops;
	private String m_operatingCarrierCode;
	private String m_equipment;
	private String m_specialSegment;
	/**
	 * Position of the element in the chain, set independently of the segment's position inside
	 * that element.
	 */
	private int m_elementNumber;
	private int m_segmentNumberInElement;
	/**
	 * Stays false until setOpen(true) is called.
	 */
	private boolean m_open;

	@Override
	public int getId() {
		return m_id;
	}

	@Override
	public String getArrivalDate() {
		return m_arrivalDate;
	}

	@Override
	public String getArrivalLocationCode() {
		return m_arrivalLocationCode;
	}

	@Override
	public String getArrivalTime() {
		return m_arrivalTime;
	}

	public String getAvailabilityStatus() {
		return m_availabilityStatus;
	}

	@Override
	public String getClassOfService() {
		return m_classOfService;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment#getCabin()
	 */
	public String getCabin() {
		return m_cabin;
	}

	@Override
	public String getDepartureDate() {
		return m_departureDate;
	}

	@Override
	public String getDepartureLocationCode() {
		return m_departureLocationCode;
	}

	@Override
	public String getDepartureTime() {
		return m_departureTime;
	}

	@Override
	public String getDesignatorForStatus() {
		return m_designatorForStatus;
	}

	@Override
	public String getFlightIndicator() {
		return m_flightIndicator;
	}

	@Override
	public Integer getFlightNumber() {
		return m_flightNumber;
	}

	public String getFlightNumberSuffix() {
		return m_flightNumberSuffix;
	}

	/**
	 * Returns the value stored by setLegDuration.
	 */
	public Integer getLedDuration() {
		return m_legDuration;
	}

	@Override
	public String getMarketingCarrierCode() {
		return m_marketingCarrierCode;
	}

	public Integer getNumberOfTechnicalStops() {
		return m_numberOfTechnicalStops;
	}

	public String getOperatingCarrierCode() {
		return m_operatingCarrierCode;
	}

	public String getSpecialSegment() {
		return m_specialSegment;
	}

	/**
	 * @param arrivalDate
	 */
	public void setArrivalDate(String arrivalDate) {
		m_arrivalDate = arrivalDate;
	}

	/**
	 * @param arrivalLocationCode
	 */
	public void setArrivalLocationCode(String arrivalLocationCode) {
		m_arrivalLocationCode = arrivalLocationCode;
	}

	/**
	 * @param arrivalTime
	 */
	public void setArrivalTime(String arrivalTime) {
		m_arrivalTime = arrivalTime;
	}

	/**
	 * @param availabilityStatus
	 */
	public void setAvailabilityStatus(String availabilityStatus) {
		m_availabilityStatus = availabilityStatus;
	}

	/**
	 * @param classOfService
	 */
	public void setClassOfService(String classOfService) {
		m_classOfService = classOfService;
	}

	/**
	 * @param cabin
	 */
	public void setCabin(String cabin) {
		m_cabin = cabin;
	}

	/**
	 * @param departureDate
	 */
	public void setDepartureDate(String departureDate) {
		m_departureDate = departureDate;
	}

	/**
	 * @param departureLocationCode
	 */
	public void setDepartureLocationCode(String departureLocationCode) {
		m_departureLocationCode = departureLocationCode;
	}

	/**
	 * @param departureTime
	 */
	public void setDepartureTime(String departureTime) {
		m_departureTime = departureTime;
	}

	/**
	 * @param designatorForStatus
	 */
	public void setDesignatorForStatus(String designatorForStatus) {
		m_designatorForStatus = designatorForStatus;
	}

	/**
	 * @param flightIndicator
	 */
	public void setFlightIndicator(String flightIndicator) {
		m_flightIndicator = flightIndicator;
	}

	/**
	 * @param flightNumber
	 */
	public void setFlightNumber(Integer flightNumber) {
		m_flightNumber = flightNumber;
	}

	/**
	 * @param flightNumberSuffix
	 */
	public void setFlightNumberSuffix(String flightNumberSuffix) {
		m_flightNumberSuffix = flightNumberSuffix;
	}

	/**
	 * @param legDuration
	 */
	public void setLegDuration(Integer legDuration) {
		m_legDuration = legDuration;
	}

	/**
	 * @param marketingCarrierCode
	 */
	public void setMarketingCarrierCode(String marketingCarrierCode) {
		m_marketingCarrierCode = marketingCarrierCode;
	}

	/**
	 * @param numberOfTechnicalStops
	 */
	public void setNumberOfTechnicalStops(Integer numberOfTechnicalStops) {
		m_numberOfTechnicalStops = numberOfTechnicalStops;
	}

	/**
	 * @param operatingCarrierCode
	 */
	public void setOperatingCarrierCode(String operatingCarrierCode) {
		m_operatingCarrierCode = operatingCarrierCode;
	}

	/**
	 * @param specialSegment
	 */
	public void setSpecialSegment(String specialSegment) {
		m_specialSegment = specialSegment;
	}

	/**
	 * @return the equipment
	 */
	public String getEquipment() {
		return m_equipment;
	}

	/**
	 * @param equipment the equipment to set
	 */
	public void setEquipment(String equipment) {
		m_equipment = equipment;
	}
	
	/** 
	 * {@inheritDoc}  
	 */
	public int getElementNumber() {
	    return m_elementNumber;
	}
	
	
	/**
	 * @param number element number in the chain
	 */
	public void setElementNumber(int number) {
	    m_elementNumber = number;
	    
	}

	/**
	 * @return m_segmentNumberInElement
	 */
	public int getSegmentNumberInElement() {
		return m_segmentNumberInElement;
	}

	/**
	 * @param segmentNumberInElement
	 */
	public void setSegmentNumberInElement(int segmentNumberInElement) {
		m_segmentNumberInElement = segmentNumberInElement;
	}
	
	public boolean isOpen() {
		return m_open;
	}
	
	public void setOpen(boolean open) {
		m_open = open;
	}
	
	/**
	 * Changing the id changes both equals and hashCode, so set it before the segment is used as a
	 * key in a hash-based set or map.
	 */
	public void setId(int id) {
		m_id = id;
	}

    @Override
    public boolean equals(Object o) {
        // Because of instanceof, null gives false and subclass instances are also compared by id.
        if (o instanceof RequestedSegmentImpl) {
            return ((RequestedSegmentImpl) o).m_id == m_id;
        }
        return false;
    }

    // Consistent with equals, which compares segments by id only
    @Override
    public int hashCode() {
        return m_id;
    }
}
