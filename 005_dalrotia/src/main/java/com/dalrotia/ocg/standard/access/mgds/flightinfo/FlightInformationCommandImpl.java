/*
 * Turns a flight information request into the DataMap tree that PassCommand sends, and wraps the
 * reply map in a FlightInformationResponseImpl. buildRequest nests the body under FLIGHT_INFO_RQ
 * and writes airline and flight number through putTrimmed. It adds the suffix only as an attribute
 * of a flight number that was written. The departure and arrival sub-maps are attached only when
 * they end up non-empty. The typed execute delegates to the inherited execute and narrows the
 * result it returns.
 */
package com.dalrotia.ocg.standard.access.mgds.flightinfo;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * This class implements the FlightInformationCommand interface on MGDS: it maps the
 * FlightInformationRequest into a FlightInformationRQ and reads the FlightInformationRS.
 */
public class FlightInformationCommandImpl extends PassCommand implements FlightInformationCommand, Tags
{
    /**
     * Builds the FlightInformationRQ: airline, flight number (with its suffix as attribute),
     * departure city and date, arrival city. Empty values are left out.
     */
    @Override
    protected DataMap buildRequest(Request request, VerbHandler vHandler) throws FunctionalException
    {
        // The cast fails with ClassCastException for any other Request; the typed execute below
        // always passes a FlightInformationRequest.
        FlightInformationRequest flifoRequest = (FlightInformationRequest) request;
        DataMap dmRoot = VerbHandler.buildDataMap();
        DataMap dmRQ = VerbHandler.buildDataMap();
        // The body sits one level down under FLIGHT_INFO_RQ; everything below is put into dmRQ,
        // which is already linked into the root.
        dmRoot.put(FLIGHT_INFO_RQ, dmRQ);

        putTrimmed(dmRQ, AIRLINE_CODE, flifoRequest.getAirlineCode());
        // The flight number goes through putTrimmed like the airline, so " 1234 " is stored as
        // "1234".
        putTrimmed(dmRQ, FLIGHT_NUMBER, flifoRequest.getFlightNumber());
        String suffix = flifoRequest.getFlightNumberSuffix();
        // The suffix hangs off the FLIGHT_NUMBER entry, so it is only added when a flight number
        // was written; a blank flight number with suffix "A" drops the suffix as well.
        if (dmRQ.isThere(FLIGHT_NUMBER) && suffix != null && suffix.trim().length() > 0)
        {
            // Unlike putTrimmed, the suffix is trimmed but not upper-cased, so "a" stays "a".
            dmRQ.putAttribute(FLIGHT_NUMBER, FLIGHT_NUMBER_SUFFIX, suffix.trim());
        }

        // Built detached and attached only if something was put, so a request with neither
        // departure city nor date sends no empty DEPARTURE element.
        DataMap dmDeparture = VerbHandler.buildDataMap();
        putTrimmed(dmDeparture, CITY_CODE, flifoRequest.getDeparturePoint());
        Date departureDate = flifoRequest.getDepartureDate();
        if (departureDate != null)
        {
            // The date uses the shared FDateTool pattern and is neither trimmed nor upper-cased.
            dmDeparture.put(DATE, FDateTool.simpleDateFormat.format(departureDate));
        }
        // A date alone is enough to send DEPARTURE, even with no city.
        if (!dmDeparture.isEmpty())
        {
            dmRQ.put(DEPARTURE, dmDeparture);
        }

        DataMap dmArrival = VerbHandler.buildDataMap();
        // Arrival carries only a city; no arrival date is ever sent.
        putTrimmed(dmArrival, CITY_CODE, flifoRequest.getArrivalPoint());
        if (!dmArrival.isEmpty())
        {
            dmRQ.put(ARRIVAL, dmArrival);
        }
        return dmRoot;
    }

    /** Puts the value trimmed and upper-cased, unless it is null or blank. */
    private static void putTrimmed(DataMap dataMap, String tag, String value)
    {
        // Blank means empty after trimming, so "   " is skipped while " par " is stored as "PAR".
        if (value != null && value.trim().length() > 0)
        {
            dataMap.put(tag, value.trim().toUpperCase());
        }
    }

    /**
     * Reads the FlightInformationRS.
     */
    @Override
    protected Response buildResponse(DataMap dmOut, VerbHandler vHandler) throws FunctionalException
    {
        // The whole reply map is handed over; reading it is left to FlightInformationResponseImpl.
        return new FlightInformationResponseImpl(dmOut);
    }

    /**
     * Command specific execute, which spares the caller a cast.
     */
    @Override
    public FlightInformationResponse execute(FlightInformationRequest request, VerbHandler verbHandler)
        throws CommandException
    {
        // The cast relies on the inherited execute returning the object built by buildResponse.
        return (FlightInformationResponse) super.execute(request, verbHandler);
    }
}
