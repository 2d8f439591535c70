/*
 * Builds the Flight part of a PNRCreateRQ one setter at a time into the inherited query map. The
 * association and origin-destination ids are stored as attributes of the Flight node, not as child
 * entries. Each setter writes only its own entries, so the setters may be called in any order;
 * PNRCreateRQ.addCompletePNRElementsItinerary then takes the finished map. The setters skip null
 * values, and the map then gets no entry for that value.
 */
package com.dalrotia.jcp.standard.access.mgds.pnr.air;

import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Arrival;
import com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice.Departure;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * A Flight of the itinerary of a PNRCreateRQ: carrier, departure, arrival, class of service and
 * number in party, with its association and origin and destination ids as attributes.
 */
public class Flight extends RequestDataMap
{
    private static final String FLIGHT = "Flight";
    private static final String CARRIER = "Carrier";
    private static final String AIRLINE_CODE = "AirlineCode";
    private static final String FLIGHT_NUMBER = "FlightNumber";
    private static final String SUFFIX = "Suffix";
    private static final String CLASS_OF_SERVICE = "ClassOfService";
    private static final String NUMBER_IN_PARTY = "NumberInParty";
    private static final String ASSOCIATION_ID = "AssociationID";
    private static final String ORIGIN_DESTINATION_ID = "OriginDestinationID";

    /**
     * An empty flight.
     */
    public Flight()
    {
        super(FLIGHT);
    }

    /**
     * @param airlineCode the airline code
     * @param flightNumber the flight number
     * @param suffix the flight number suffix, or null
     */
    public void setCarrier(String airlineCode, String flightNumber, String suffix)
    {
        // A new carrier map is built and put under Carrier on every call, even when both codes are
        // null; in that case the Carrier entry is empty.
        DataMap carrier = VerbHandler.buildDataMap();
        if (airlineCode != null)
        {
            carrier.put(AIRLINE_CODE, airlineCode.toUpperCase());
        }
        if (flightNumber != null)
        {
            carrier.put(FLIGHT_NUMBER, flightNumber);
            // The suffix is an attribute of FlightNumber, so it is dropped when no flight number
            // is given: setCarrier("ab", "123", null) gives AirlineCode AB and FlightNumber 123
            // with no suffix.
            if (suffix != null)
            {
                carrier.putAttribute(FLIGHT_NUMBER, SUFFIX, suffix);
            }
        }
        m_query.put(CARRIER, carrier);
    }

    /**
     * @param airportCode the departure airport
     * @param departure the departure date and time
     */
    public void setDeparture(String airportCode, Date departure)
    {
        // The entries that Departure builds from the airport and date are merged straight into the
        // flight map, not nested under a key of their own; setArrival does the same with Arrival.
        m_query.putAll(new Departure(airportCode, departure).getRQDataMap());
    }

    /**
     * @param airportCode the arrival airport
     * @param arrival the arrival date and time
     */
    public void setArrival(String airportCode, Date arrival)
    {
        m_query.putAll(new Arrival(airportCode, arrival).getRQDataMap());
    }

    /**
     * @param classOfService the booking class
     */
    public void setClassOfService(String classOfService)
    {
        if (classOfService != null)
        {
            // Uppercased like the airline code, so "y" is stored as Y, while the flight number is
            // kept as given.
            m_query.put(CLASS_OF_SERVICE, classOfService.toUpperCase());
        }
    }

    /**
     * @param numberInParty the number of seats
     */
    public void setNumberInParty(Integer numberInParty)
    {
        if (numberInParty != null)
        {
            m_query.put(NUMBER_IN_PARTY, numberInParty);
        }
    }

    /**
     * @param associationId the id that links the flight to the other elements of the request
     */
    public void setAssociationId(String associationId)
    {
        if (associationId != null)
        {
            putAttribute(FLIGHT, ASSOCIATION_ID, associationId);
        }
    }

    /**
     * @param origDestId the id of the origin and destination the flight belongs to
     */
    public void setOrigDestId(String origDestId)
    {
        if (origDestId != null)
        {
            putAttribute(FLIGHT, ORIGIN_DESTINATION_ID, origDestId);
        }
    }
}
