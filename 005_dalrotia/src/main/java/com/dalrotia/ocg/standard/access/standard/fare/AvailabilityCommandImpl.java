/*
 * Builds a PoweredAir_MultiAvailability request from an availability request and wraps the reply
 * in an AvailabilityResponseImpl. buildRequest reads departure point, arrival point, departure
 * date and airline, and returns null as soon as one of them is null. Otherwise it builds a nested
 * map tree: a fixed action code under messageActionDetails, and under requestSection the date, the
 * two locations, the airline with an optional flight number, and a fixed request type.
 * buildResponse looks up the reply under the query name with "Reply" appended. The typed execute
 * delegates to StandardCommand.execute and narrows its result.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.AvailabilityCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.AvailabilityRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.AvailabilityResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * AvailabilityCommandImpl is dedicated to check the availability on the flights.
 * It allows to select a flight thanks to the arrival and destination point.
 * Input :
 * - The departure date, mandatory.
 * - The airline code, mandatory.
 * - The flight number, optional.
 * - The departure point, mandatory.
 * - The arrival point, mandatory.
 *
 * Output :
 * - A list of flight informations.
 * Each flight information is composed of a list of service classes which
 * describes the flight and the in formations about its availablity.
 *
 *
 */
public class AvailabilityCommandImpl
    extends StandardCommand
    implements AvailabilityCommand {

   // -------------------------------------------------------------
   // Statics definition
  // -------------------------------------------------------------

    private static final String AVAILABILITY_APIV2_QUERY  =
        "PoweredAir_MultiAvailability";

    /**
     * Both city tags are the same string; there is no clash, because each is put into a different
     * parent map (departureLocationInfo and arrivalLocationInfo).
     */
    private static final String FROM_CITY_TAG = "cityAirport";
    private static final String TO_CITY_TAG   = "cityAirport";
    private static final String DEPARTURE_DATE_TAG   = "departureDate";
    private static final String AIRLINE_TAG     = "airlineCode";
    private static final String NUMBER_TAG      = "number";


    /**
     * Returns a new empty map from VerbHandler; used here only for the root of the request.
     */
    public static DataMap buildDataMap(){
        return VerbHandler.buildDataMap();
    }

 // -------------------------------------------------------------
    // Methods to implement from Command
    // -------------------------------------------------------------

    protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws
        FunctionalException{
        Log.debug(this, "buildRequest(request, verbHandler)");

        // The generic request must implement AvailabilityRequestInterface; any other type makes
        // this cast throw ClassCastException.
        AvailabilityRequestInterface availabilityRequest =
            (AvailabilityRequestInterface) request;


        // The four required fields are checked in the order departure, arrival, date, airline; the
        // first null returns null before any map is built.
        String fromCity =
            availabilityRequest.getDeparturePoint();
        if (fromCity == null) {
            return null;
        }


        String toCity =
            availabilityRequest.getArrivalPoint();
        if (toCity == null) {
            return null;
        }


        String departureDate =
            availabilityRequest.getDepartureDate();
        if (departureDate == null) {
            return null;
        }


        String airline =
            availabilityRequest.getAirline();
        if (airline == null) {
            return null;
        }


        // The flight number is optional; a null value only leaves out the number tag below.
        String flightNumber =
            availabilityRequest.getFlightNumber();


        DataMap dm = buildDataMap();



        // putSubDataMap returns the child map stored under the tag, and the puts that follow fill
        // it, so the tree is built top-down from this query node.
        DataMap query =
            dm.putSubDataMap(AVAILABILITY_APIV2_QUERY);



        DataMap messageActionDetails =
            query.putSubDataMap("messageActionDetails");

        DataMap functionDetails =
            messageActionDetails.putSubDataMap("functionDetails");

        // Fixed action code sent with every request; it does not depend on the input.
        functionDetails.put("actionCode", "44");




        DataMap requestSection =
            query.putSubDataMap("requestSection");

        DataMap availabilityProductInfo =
            requestSection.putSubDataMap("availabilityProductInfo");

        DataMap availabilityDetails =
            availabilityProductInfo.putSubDataMap("availabilityDetails");

        // The departure date sits under availabilityProductInfo > availabilityDetails, next to the
        // two location maps.
        availabilityDetails.put(DEPARTURE_DATE_TAG, departureDate);



        DataMap departureLocationInfo =
            availabilityProductInfo.putSubDataMap("departureLocationInfo");

        departureLocationInfo.put(FROM_CITY_TAG, fromCity);

        DataMap arrivalLocationInfo =
            availabilityProductInfo.putSubDataMap("arrivalLocationInfo");

        arrivalLocationInfo.put(TO_CITY_TAG, toCity);



        DataMap airlineOrFlightOption =
            requestSection.putSubDataMap("airlineOrFlightOption");

        DataMap flightIdentification =
            airlineOrFlightOption.putSubDataMap("flightIdentification");

        // The airline is always written; the number tag is added beside it only when a flight
        // number was given.
        flightIdentification.put(AIRLINE_TAG, airline);

        if (flightNumber != null) {
            flightIdentification.put(NUMBER_TAG, flightNumber);
        }


        DataMap availabilityOptions =
            requestSection.putSubDataMap("availabilityOptions");

        DataMap productTypeDetails =
            availabilityOptions.putSubDataMap("productTypeDetails");

        // Fixed request type, sent with every request.
        productTypeDetails.put("typeOfRequest", "TN");


        // The returned root holds just the PoweredAir_MultiAvailability entry.
        return dm;
    }



    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
        throws FunctionalException{
        Log.debug(this, "buildResponse(dmOut, verbHandler)");

        // The reply tag is derived by concatenation: "PoweredAir_MultiAvailability" + "Reply"
        // gives "PoweredAir_MultiAvailabilityReply".
        return new AvailabilityResponseImpl(AVAILABILITY_APIV2_QUERY + "Reply",
                                            dmOut);
    }




    // Execute method implemented for strong typing

    public AvailabilityResponse execute(AvailabilityRequestInterface request,
                                        VerbHandler  verbHandler)
        throws CommandException{
        Log.info(this, "execute(request, verbHandler)");

        // Narrows the generic Response; buildResponse in this class creates an
        // AvailabilityResponseImpl, which implements AvailabilityResponse.
        return (AvailabilityResponse) super.execute(request, verbHandler);
    }

}
