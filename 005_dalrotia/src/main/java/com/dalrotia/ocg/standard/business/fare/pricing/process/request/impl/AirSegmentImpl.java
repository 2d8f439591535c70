package com.dalrotia.ocg.standard.business.fare.pricing.process.request.impl;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.rebookairsegment.AirSegment;

import java.util.Date;

/**
 * Value object for one air segment. equals and hashCode cover every field except the status code.
 */
public class AirSegmentImpl implements AirSegment {

    // The prime number used to compute the hash code
    private static final int HASH_PRIME = 31;

    /**
     * Dates are copied on every set and get, so callers never share the stored Date instances.
     */
    private Date m_depDate = null;
    private Date m_arrivalDate = null;
    private String m_departureLocation = null;
    private String m_arrivalLocation = null;
    private String m_airlineCode = null;
    private String m_flightNumber = null;
    private String m_bookingClass = null;
    private Integer m_tattooNumber = null;
    private Integer m_numberOfSeats = null;
    private Integer m_lineNumber = null;
    private String m_airProductId = null;
    /**
     * Kept out of equals, hashCode and toString. Two segments differing only in status are equal.
     */
    private String m_statusCode;

    /**
     * Constructor
     */
    public AirSegmentImpl() {
        super();
    }

    /**
     * @param toCopy AirSegment to copy
     */
    public AirSegmentImpl(AirSegment toCopy) {
        super();
        // A null source is rejected rather than yielding an empty segment.
        if (toCopy == null) {
            throw new IllegalArgumentException("Cannot create a copy of a null AirSegment");
        }
        // Dates are copied deeply. The remaining fields are String or Integer and are shared as
        // they are.
        m_depDate = toCopy.getDepartureDate() == null ? null : new Date(toCopy.getDepartureDate().getTime());
        m_arrivalDate = toCopy.getArrivalDate() == null ? null : new Date(toCopy.getArrivalDate().getTime());
        m_departureLocation = toCopy.getDepartureLocation();
        m_arrivalLocation = toCopy.getArrivalLocation();
        m_airlineCode = toCopy.getAirlineCode();
        m_flightNumber = toCopy.getFlightNumber();
        m_bookingClass = toCopy.getBookingClass();
        m_tattooNumber = toCopy.getTattooNumber();
        m_numberOfSeats = toCopy.getNumberOfSeats();
        m_lineNumber = toCopy.getLineNumber();
        m_airProductId = toCopy.getAirProductId();
        m_statusCode = toCopy.getStatusCode();
    }

    @Override
    public void setStatusCode(String statusCode) {
        this.m_statusCode = statusCode;
    }

    /**
     * Test equality between the AirSegment object and the parameterized object
     * @return true if the objects are equal; false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // Any AirSegment implementation can compare equal, not only this class. Non-segments and
        // null give false.
        if (obj instanceof AirSegment) {
            AirSegment airSegment = (AirSegment) obj;

            // The &= form runs every field comparison with no short-circuit, so every getter of
            // the other segment is called.
            isEqual = depDateEquals(airSegment);
            isEqual &= arrivalDateEquals(airSegment);
            isEqual &= departureLocationEquals(airSegment);
            isEqual &= arrivalLocationEquals(airSegment);
            isEqual &= airlineCodeEquals(airSegment);
            isEqual &= flightNumberEquals(airSegment);
            isEqual &= bookingClassEquals(airSegment);
            isEqual &= tattooNumberEquals(airSegment);
            isEqual &= numberOfSeatsEquals(airSegment);
            isEqual &= lineNumberEquals(airSegment);
            isEqual &= airProductIdEquals(airSegment);
        }
        return isEqual;
    }

    /**
     * Check equality of AirProductId
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean airProductIdEquals(AirSegment airSegment) {
        // Two nulls count as equal. A null against a value counts as unequal. The same rule holds
        // for each field check below.
        return (m_airProductId == null && airSegment.getAirProductId() == null) || (m_airProductId != null && airSegment.getAirProductId() != null && m_airProductId.equals(airSegment.getAirProductId()));
    }

    /**
     * Check equality of LineNumber
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean lineNumberEquals(AirSegment airSegment) {
        return (m_lineNumber == null && airSegment.getLineNumber() == null) || (m_lineNumber != null && airSegment.getLineNumber() != null && m_lineNumber.equals(airSegment.getLineNumber()));
    }

    /**
     * Check equality of NumberOfSeats
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean numberOfSeatsEquals(AirSegment airSegment) {
        return (m_numberOfSeats == null && airSegment.getNumberOfSeats() == null) || (m_numberOfSeats != null && airSegment.getNumberOfSeats() != null && m_numberOfSeats.equals(airSegment.getNumberOfSeats()));
    }

    /**
     * Check equality of TattooNumber
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean tattooNumberEquals(AirSegment airSegment) {
        return (m_tattooNumber == null && airSegment.getTattooNumber() == null) || (m_tattooNumber != null && airSegment.getTattooNumber() != null && m_tattooNumber.equals(airSegment.getTattooNumber()));
    }

    /**
     * Check equality of BookingClass
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean bookingClassEquals(AirSegment airSegment) {
        return (m_bookingClass == null && airSegment.getBookingClass() == null) || (m_bookingClass != null && airSegment.getBookingClass() != null && m_bookingClass.equals(airSegment.getBookingClass()));
    }

    /**
     * Check equality of FlightNumber
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean flightNumberEquals(AirSegment airSegment) {
        return (m_flightNumber == null && airSegment.getFlightNumber() == null) || (m_flightNumber != null && airSegment.getFlightNumber() != null && m_flightNumber.equals(airSegment.getFlightNumber()));
    }

    /**
     * Check equality of AirlineCode
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean airlineCodeEquals(AirSegment airSegment) {
        return (m_airlineCode == null && airSegment.getAirlineCode() == null) || (m_airlineCode != null && airSegment.getAirlineCode() != null && m_airlineCode.equals(airSegment.getAirlineCode()));
    }

    /**
     * Check equality of ArrivalLocation
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean arrivalLocationEquals(AirSegment airSegment) {
        return (m_arrivalLocation == null && airSegment.getArrivalLocation() == null) || (m_arrivalLocation != null && airSegment.getArrivalLocation() != null && m_arrivalLocation.equals(airSegment.getArrivalLocation()));
    }

    /**
     * Check equality of DepartureLocation
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean departureLocationEquals(AirSegment airSegment) {
        return (m_departureLocation == null && airSegment.getDepartureLocation() == null) || (m_departureLocation != null && airSegment.getDepartureLocation() != null && m_departureLocation.equals(airSegment.getDepartureLocation()));
    }

    /**
     * Check equality of ArrivalDate
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean arrivalDateEquals(AirSegment airSegment) {
        return (m_arrivalDate == null && airSegment.getArrivalDate() == null) || (m_arrivalDate != null && airSegment.getArrivalDate() != null && m_arrivalDate.equals(airSegment.getArrivalDate()));
    }

    /**
     * Check equality of DepartureDate
     * @param airSegment AirSegment
     * @return true if equals; false otherwise
     */
    private boolean depDateEquals(AirSegment airSegment) {
        // Date equality compares millisecond values, so a copy of a date equals the original.
        return (m_depDate == null && airSegment.getDepartureDate() == null) || (m_depDate != null && airSegment.getDepartureDate() != null && m_depDate.equals(airSegment.getDepartureDate()));
    }

    /**
     * Getter of field airlineCode
     * @return the airlineCode
     */
    @Override
    public String getAirlineCode() {
        return m_airlineCode;
    }

    /**
     * Getter of field airProductId
     * @return the airProductId
     */
    @Override
    public String getAirProductId() {
        return m_airProductId;
    }

    /**
     * Get getType: arrivalDate.
     * @return the arrivalDate
     */
    @Override
    public Date getArrivalDate() {
        // Returns a fresh copy, so changing the result leaves this segment unchanged.
        if (m_arrivalDate == null) {
            return null;
        } else {
            return new Date(m_arrivalDate.getTime());
        }
    }

    /**
     * Getter of field arrivalLocation
     * @return the arrivalLocation
     */
    @Override
    public String getArrivalLocation() {
        return m_arrivalLocation;
    }

    /**
     * Getter of field bookingClass
     * @return the bookingClass
     */
    @Override
    public String getBookingClass() {
        return m_bookingClass;
    }

    /**
     * Get getType: depDate.
     * @return the depDate
     */
    @Override
    public Date getDepartureDate() {
        if (m_depDate == null) {
            return null;
        } else {
            return new Date(m_depDate.getTime());
        }
    }

    /**
     * Getter of field departureLocation
     * @return the departureLocation
     */
    @Override
    public String getDepartureLocation() {
        return m_departureLocation;
    }

    /**
     * @return the flightNumber
     */
    @Override
    public String getFlightNumber() {
        return m_flightNumber;
    }

    /**
     * Set set: flightNumber.
     * @param flightNumber the flightNumber to set
     */
    public void setFlightNumber(String flightNumber) {
        m_flightNumber = flightNumber;
    }

    /**
     * Getter of field lineNumber
     * @return the lineNumber
     */
    @Override
    public Integer getLineNumber() {
        return m_lineNumber;
    }

    /**
     * Getter of field numberOfSeats
     * @return the numberOfSeats
     */
    @Override
    public Integer getNumberOfSeats() {
        return m_numberOfSeats;
    }

    /**
     * @return the tattooNumber
     */
    @Override
    public Integer getTattooNumber() {
        return m_tattooNumber;
    }

    /**
     * Compute a hash code for the object.
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Fields are folded in a fixed order, continuing after the dates and locations. A null
        // field is skipped entirely, with no multiply. Example: with only airline code "AB" set,
        // the hash is 2081, the hash of "AB".
        int hash = addDepartureAndLocationHash();
        if (m_airlineCode != null) {
            // Overflow wraps silently in int arithmetic. That is harmless for a hash.
            hash *= HASH_PRIME;
            hash += m_airlineCode.hashCode();
        }

        if (m_flightNumber != null) {
            hash *= HASH_PRIME;
            hash += m_flightNumber.hashCode();
        }

        if (m_bookingClass != null) {
            hash *= HASH_PRIME;
            hash += m_bookingClass.hashCode();
        }

        if (m_tattooNumber != null) {
            hash *= HASH_PRIME;
            hash += m_tattooNumber.hashCode();
        }

        if (m_numberOfSeats != null) {
            hash *= HASH_PRIME;
            hash += m_numberOfSeats.hashCode();
        }

        if (m_lineNumber != null) {
            hash *= HASH_PRIME;
            hash += m_lineNumber.hashCode();
        }

        if (m_airProductId != null) {
            hash *= HASH_PRIME;
            hash += m_airProductId.hashCode();
        }

        return hash;
    }

    /**
     * Add the hash code of the departure and location to this object
     * @return the new hash
     */
    private int addDepartureAndLocationHash() {
        // Starts at 0, so the first non-null field contributes its own hash unscaled.
        int hash = 0;

        if (m_depDate != null) {
            hash *= HASH_PRIME;
            hash += m_depDate.hashCode();
        }

        if (m_arrivalDate != null) {
            hash *= HASH_PRIME;
            hash += m_arrivalDate.hashCode();
        }

        if (m_departureLocation != null) {
            hash *= HASH_PRIME;
            hash += m_departureLocation.hashCode();
        }

        if (m_arrivalLocation != null) {
            hash *= HASH_PRIME;
            hash += m_arrivalLocation.hashCode();
        }

        return hash;
    }

    /**
     * Setter of field AirlineCode
     * @param airlineCode the airlineCode to set
     */
    public void setAirlineCode(String airlineCode) {
        m_airlineCode = airlineCode;
    }

    /**
     * Setter of field AirProductId
     * @param airProductId the airProductId to set
     */
    public void setAirProductId(String airProductId) {
        m_airProductId = airProductId;
    }

    /**
     * Set set: arrivalDate.
     * @param arrivalDate the arrivalDate to set
     */
    public void setArrivalDate(Date arrivalDate) {
        // Null clears the date. Otherwise a clone is stored, so later changes to the caller's Date
        // do not reach this segment.
        m_arrivalDate = null;
        if (arrivalDate != null) {
            m_arrivalDate = (Date) arrivalDate.clone();
        }
    }

    /**
     * Setter of field ArrivalLocation
     * @param arrivalLocation the arrivalLocation to set
     */
    public void setArrivalLocation(String arrivalLocation) {
        m_arrivalLocation = arrivalLocation;
    }

    /**
     * Setter of field BookingClass
     * @param bookingClass the bookingClass to set
     */
    public void setBookingClass(String bookingClass) {
        m_bookingClass = bookingClass;
    }

    /**
     * Set set: departureDate.
     * @param departureDate the departureDate to set
     */
    public void setDepartureDate(Date departureDate) {
        m_depDate = null;
        if (departureDate != null) {
            m_depDate = (Date) departureDate.clone();
        }
    }

    /**
     * Setter of field DepartureLocation
     * @param departureLocation the departureLocation to set
     */
    public void setDepartureLocation(String departureLocation) {
        m_departureLocation = departureLocation;
    }

    /**
     * Setter of field LineNumber
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(Integer lineNumber) {
        m_lineNumber = lineNumber;
    }

    /**
     * Setter of field NumberOfSeats
     * @param numberOfSeats the numberOfSeats to set
     */
    public void setNumberOfSeats(Integer numberOfSeats) {
        m_numberOfSeats = numberOfSeats;
    }

    /**
     * Setter of field TattooNumber
     * @param tattooNumber the tattooNumber to set
     */
    public void setTattooNumber(Integer tattooNumber) {
        m_tattooNumber = tattooNumber;
    }

    /**
     * Display the object as a String.
     * @return the String that represents the object
     */
    @Override
    public String toString() {
        // Object.toString puts the class name and identity hash before the field list. The status
        // code is not printed.
        StringBuilder sBuilder = new StringBuilder(super.toString());
        sBuilder.append("AirSegment[");
        sBuilder.append("Departure Date: ");
        sBuilder.append(m_depDate);
        sBuilder.append(" - Arrival Date: ");
        sBuilder.append(m_arrivalDate);
        sBuilder.append(" - Departure Location: ");
        sBuilder.append(m_departureLocation);
        sBuilder.append(" - Arrival Location: ");
        sBuilder.append(m_arrivalLocation);
        sBuilder.append(" - Airline Code: ");
        sBuilder.append(m_airlineCode);
        sBuilder.append(" - Flight Number: ");
        sBuilder.append(m_flightNumber);
        sBuilder.append(" - Booking Class: ");
        sBuilder.append(m_bookingClass);
        sBuilder.append(" - Tattoo Number: ");
        sBuilder.append(m_tattooNumber);
        sBuilder.append(" - Number Of Seats: ");
        sBuilder.append(m_numberOfSeats);
        sBuilder.append(" - Line Number: ");
        sBuilder.append(m_lineNumber);
        sBuilder.append(" - Air Product Id: ");
        sBuilder.append(m_airProductId);
        sBuilder.append("]");

        return sBuilder.toString();
    }

    @Override
    public String getStatusCode() {
        return m_statusCode;
    }
}
