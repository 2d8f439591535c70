/*
 * Fills a RequestedSegmentImpl in one constructor call. The short form inserts a null cabin and
 * fixes the element number at 1 and the id at 0, then hands everything to the full form, which
 * passes each argument to its matching setter in order.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request;

import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;

/**
 * Requested segment for tests, filled in one call.
 */
public class MockSegmentRequestImpl extends RequestedSegmentImpl
{
    /** Fills a segment of element 1 with no cabin. */
    public MockSegmentRequestImpl(String arrivalDate, String arrivalLocationCode, String arrivalTime,
            String availabilityStatus, String classOfService, String departureDate, String departureLocationCode,
            String departureTime, String designatorForStatus, String flightIndicator, String equipment,
            Integer flightNumber, String flightNumberSuffix, Integer legDuration, String marketingCarrierCode,
            Integer numberOfTechnicalStops, String operatingCarrierCode, String specialSegment)
    {
        // Positional order must match the full constructor: the null cabin sits right after
        // classOfService, and 0 goes in as the id.
        this(arrivalDate, arrivalLocationCode, arrivalTime, availabilityStatus, classOfService, null, departureDate,
                departureLocationCode, departureTime, designatorForStatus, flightIndicator, equipment, flightNumber,
                flightNumberSuffix, legDuration, marketingCarrierCode, numberOfTechnicalStops, operatingCarrierCode,
                specialSegment, 1, 0);
    }

    /** Fills a segment; the last two values are its element number and its id. */
    public MockSegmentRequestImpl(String arrivalDate, String arrivalLocationCode, String arrivalTime,
            String availabilityStatus, String classOfService, String cabin, String departureDate,
            String departureLocationCode, String departureTime, String designatorForStatus, String flightIndicator,
            String equipment, Integer flightNumber, String flightNumberSuffix, Integer legDuration,
            String marketingCarrierCode, Integer numberOfTechnicalStops, String operatingCarrierCode,
            String specialSegment, int elementNumber, int id)
    {
        // Values go to the superclass setters unchanged and unchecked; flightNumber, legDuration
        // and numberOfTechnicalStops are Integer, so null can be passed for them.
        setArrivalDate(arrivalDate);
        setArrivalLocationCode(arrivalLocationCode);
        setArrivalTime(arrivalTime);
        setAvailabilityStatus(availabilityStatus);
        setClassOfService(classOfService);
        setCabin(cabin);
        setDepartureDate(departureDate);
        setDepartureLocationCode(departureLocationCode);
        setDepartureTime(departureTime);
        setDesignatorForStatus(designatorForStatus);
        setFlightIndicator(flightIndicator);
        setEquipment(equipment);
        setFlightNumber(flightNumber);
        setFlightNumberSuffix(flightNumberSuffix);
        setLegDuration(legDuration);
        setMarketingCarrierCode(marketingCarrierCode);
        setNumberOfTechnicalStops(numberOfTechnicalStops);
        setOperatingCarrierCode(operatingCarrierCode);
        setSpecialSegment(specialSegment);
        // elementNumber and id are plain ints, so unlike the Integer values they cannot be left
        // null.
        setElementNumber(elementNumber);
        setId(id);
    }
}
