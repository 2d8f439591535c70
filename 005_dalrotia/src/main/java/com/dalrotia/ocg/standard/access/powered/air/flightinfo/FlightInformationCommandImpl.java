package com.dalrotia.ocg.standard.access.powered.air.flightinfo;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	Execute Flight Information command
 */
public class FlightInformationCommandImpl extends PoweredCommand implements FlightInformationCommand {

    /**
     * Produces two digits each for day, month and year with no separators; the instance belongs to
     * this command object.
     */
    private SimpleDateFormat dateSDF = new SimpleDateFormat("ddMMyy");

    /**
     * Build the APi request
     *
     * @param request The POJO request
     * @param verbHandler The verb handler
     *
     * @return The datamap request
     *
     * @throws FunctionalException if any issue occurs while building the request
     */
    protected DataMap buildRequest(Request request, VerbHandler verbHandler)
            throws FunctionalException {
        // Builds the request datamap
        FlightInformationRequest flifoRequest = (FlightInformationRequest) request;
        DataMap dmRequest = VerbHandler.buildDataMap();
        // Builds the main level of the request datamap
        DataMap dmFlifoRequest = VerbHandler.buildDataMap();
        DataMap dmFlifo = VerbHandler.buildDataMap();
        // Fills the general flight info part
        // populate date
        Date d = flifoRequest.getDepartureDate();
        // Without a departure date the flightDate part is left out entirely rather than sent
        // empty.
        if (d != null) {
            DataMap dmDates = VerbHandler.buildDataMap();
            dmDates.put("departureDate", dateSDF.format(d));
            dmFlifo.put("flightDate", dmDates);
        }
        // populate departure point
        String strDeparture = flifoRequest.getDeparturePoint();
        // Null, empty or whitespace-only points are left out; other values are sent trimmed, e.g.
        // " ABC " becomes "ABC".
        if (strDeparture != null && strDeparture.trim().length() > 0) {
            DataMap dmDeparture = VerbHandler.buildDataMap();
            dmDeparture.put("trueLocationId", strDeparture.trim());
            dmFlifo.put("boardPointDetails", dmDeparture);
        }
        // populate arrival point
        String strArrival = flifoRequest.getArrivalPoint();
        if (strArrival != null && strArrival.trim().length() > 0) {
            DataMap dmArrival = VerbHandler.buildDataMap();
            dmArrival.put("trueLocationId", strArrival.trim());
            dmFlifo.put("offPointDetails", dmArrival);
        }
        // company details
        DataMap dmCompany = VerbHandler.buildDataMap();
        // The airline code and flight number are put without any null or blank check, unlike the
        // optional parts.
        dmCompany.put("marketingCompany", flifoRequest.getAirlineCode());
        dmFlifo.put("companyDetails", dmCompany);
        // flight info details
        DataMap dmFlightId = VerbHandler.buildDataMap();
        dmFlightId.put("flightNumber", flifoRequest.getFlightNumber());
        String strSuffix = flifoRequest.getFlightNumberSuffix();
        if (strSuffix != null && strSuffix.trim().length() > 0) {
            // The suffix is sent trimmed and only when it has non-blank content.
            dmFlightId.put("operationalSuffix", flifoRequest.getFlightNumberSuffix().trim());
        }
        dmFlifo.put("flightIdentification", dmFlightId);
        // fills the datamaps
        dmFlifoRequest.put("generalFlightInfo", dmFlifo);
        // The result nests as PoweredAir_FlightInfo, then generalFlightInfo, then the date, board
        // point, off point, company and flight identification parts.
        dmRequest.put("PoweredAir_FlightInfo", dmFlifoRequest);
        return dmRequest;
    }

    /**
     * Build the response
     *
     * @param dataMap The API response
     * @param verbHandler The verb handler
     *
     * @return The POJO response
     *
     * @throws FunctionalException (shouldn't)
     */
    protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException {
        // The whole API datamap is handed to the response object unchanged, with no checks here.
        return new FlightInformationResponseImpl(dataMap);
    }

    /**
     * Execute the request
     *
     * @param flightInformationRequest The POJO request
     * @param verbHandler The verb handler
     *
     * @throws CommandException if any issue occurs while executing request
     */
    public FlightInformationResponse execute(
    		FlightInformationRequest flightInformationRequest, VerbHandler verbHandler)
            throws CommandException {
        // The cast narrows the inherited result to this command's response type.
        return (FlightInformationResponse) super.execute(
        		flightInformationRequest, verbHandler);
    }

}
