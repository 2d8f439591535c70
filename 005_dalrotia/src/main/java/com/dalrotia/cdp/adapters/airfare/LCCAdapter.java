/*
 * Converts low cost carrier searches and fare rule lookups between domain objects and the Air and
 * Ticketing messages. adaptSearchRequest builds the schedule query from an LCCSearchRequest.
 * adaptSearchResponse turns the reply into one recommendation per fare of each new flight entry,
 * and appends later entries with the same item number as extra legs. adaptRulesRequest asks for
 * rules by a recommendation's fare basis and first-leg carrier, and adaptRulesResponse joins the
 * returned free text into rule lines. A provider error becomes a single "AFA" Error, coded "020"
 * for search and "021" for rules, and no results are read.
 */
package com.dalrotia.cdp.adapters.airfare;

import amadeus.grammars.Air_CDP.structures.composites.MonetaryInformationComposite;
import amadeus.grammars.Air_CDP.structures.composites.ProductDetails;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveQuery_request;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveQuery_requestDetails;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_error;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_flights;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_travelSolutions;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveResponse;
import amadeus.grammars.Air_CDP.structures.segments.AdditionalProductDetails;
import amadeus.grammars.Air_CDP.structures.segments.OriginAndDestinationDetails;
import amadeus.grammars.Air_CDP.structures.segments.TravelProductInformation;
import amadeus.grammars.Ticketing_CDP.structures.composites.ApplicationErrorDetail;
import amadeus.grammars.Ticketing_CDP.structures.groups.FaresDisplayResponseMessage_errorGroup;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayRequestMessage;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayResponseMessage;
import amadeus.grammars.Ticketing_CDP.structures.segments.FareRulesInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.InteractiveFreeText;

import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.LCCFare;
import com.dalrotia.cdp.domain.airfare.LCCRecommendation;
import com.dalrotia.cdp.domain.airfare.LCCRecommendations;
import com.dalrotia.cdp.domain.airfare.LCCSearchRequest;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.Rules;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsTime;

import java.util.ArrayList;

/**
 * Adapts low cost carrier search and fare rules requests and responses between
 * the domain objects and the Air and Ticketing messages.
 */
public class LCCAdapter {

    /**
     * Sent as the message function of every fare rules request built by adaptRulesRequest.
     */
    private static final String FARE_RULES_CODE = "712";

    /**
     * Adapt search request
     * 
     * @param objDsSource lcc search request
     * @return ScheduleLowCostCarrierRetrieveQuery. AFS search query
     * @throws Exception
     */
    public static ScheduleLowCostCarrierRetrieveQuery adaptSearchRequest(LCCSearchRequest objDsSource)
            throws Exception {

        
        ScheduleLowCostCarrierRetrieveQuery objJAPITarget = new ScheduleLowCostCarrierRetrieveQuery();

        // create objs
        ScheduleLowCostCarrierRetrieveQuery_request request = objJAPITarget.getInitRequest();

        OriginAndDestinationDetails originDestinationDetails = request.getInitBoardOffPoints();

        // Set the origin and destination in the request
        String departureAirport = objDsSource.getDepartureAirport();
        String arrivalAirport = objDsSource.getArrivalAirport();
        // The same two airports are written here and again into the board and off point details of
        // the flight request below.
        originDestinationDetails.setOrigin(departureAirport);
        originDestinationDetails.setDestination(arrivalAirport);

        ScheduleLowCostCarrierRetrieveQuery_requestDetails requestDetails = request.getInitRequestDetails();

        /*
         * FLIGHT DETAILS
         */
        requestDetails.getInitFlightRequestDetails().getInitFlightDate()
                .setDepartureDate(getDateFormatYearMonthDay(objDsSource.getDepDate()));

        requestDetails.getInitFlightRequestDetails().getInitBoardPointDetails().setTrueLocationId(departureAirport);
        requestDetails.getInitFlightRequestDetails().getInitOffpointDetails().setTrueLocationId(arrivalAirport);
        requestDetails.getInitFlightRequestDetails().getInitCompanyDetails().setMarketingCompany(
                objDsSource.getAirlineCode());

        // getNbSeatsRequested must not be null; its string form becomes the seat quantity, so 2 is
        // sent as "2".
        requestDetails.getInitNumberOfSeats().setQuantity(objDsSource.getNbSeatsRequested().toString());

        return objJAPITarget;
    }

    /**
     * Adapt search response
     * 
     * @param objResponse AFS search response
     * @param objDsSource lcc search request
     * @return LCCRecommendations. the recommendations, or an error
     */
    public static LCCRecommendations adaptSearchResponse(ScheduleLowCostCarrierRetrieveResponse objResponse,
            LCCSearchRequest objDsSource) {

        LCCRecommendations objTarget = new LCCRecommendations();

        LCCRecommendations.RecommendationsList arrayOfRecoms = objTarget.getRecommendationsList();

        ScheduleLowCostCarrierRetrieveResponse_error errorResponse = objResponse.getError();

        // When an error is present, only its provider error code is kept, under the fixed domain
        // code "020", and the travel solutions are never read.
        if (errorResponse != null) {

            com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();

            error.getProviderData().setCode(errorResponse.getCodedError().getErrorDetails().getErrorCode());

            error.setComponent("AFA");

            error.setType("E");

            error.setCode("020");

            // The error goes in slot 0 and the recommendations list is left empty in this case.
            objTarget.getErrorList().getList().setItem(0, error);

        } else {

            ScheduleLowCostCarrierRetrieveResponse_travelSolutions travelSolutions = objResponse
                    .getInitTravelSolutions();

            ScheduleLowCostCarrierRetrieveResponse_flights[] arrayOfFlights = travelSolutions.getFlights();

            int arrayOfFlightsLength = arrayOfFlights.length;

            // Zero stands for no previous entry. Because grouping needs prevItemNumber > 0, an
            // entry with item number 0 never continues the one before it.
            int prevItemNumber = 0;

            boolean isNewFlight = true;

            int arrayOfRecomIndex = 0;

            // Holds the indexes of the recommendations created for the most recent new flight
            // entry; continuation legs are appended to exactly these.
            ArrayList arrayOfLatestCreatedRecomIndex = new ArrayList();

            for (int intFlightIndex = 0; intFlightIndex < arrayOfFlightsLength; intFlightIndex++) {

                TravelProductInformation travelProductInfo = arrayOfFlights[intFlightIndex].getInitLegInfo();

                int currentItemNumber = Integer.parseInt(travelProductInfo.getItemNumber());

                // Grouping compares only with the entry just before. Item numbers 1, 1, 2 group
                // the first two, but 1, 2, 1 gives three separate flights.
                if (prevItemNumber > 0 && prevItemNumber == currentItemNumber) {
                    isNewFlight = false;
                }

                Leg currentLegInfo = new Leg();

                // The leg is built before the branch so it serves both cases: it becomes the first
                // leg of new recommendations or an extra leg of existing ones.
                fillInLegInfo(arrayOfFlights[intFlightIndex], currentLegInfo);

                if (isNewFlight) {
                    ScheduleLowCostCarrierRetrieveResponse_faresInfo[] arrayOfFares = arrayOfFlights[intFlightIndex]
                            .getInitFaresInfo();

                    int arrayOfFaresLength = arrayOfFares.length;

                    // Cleared before the fares loop, so a new entry with no fares leaves this list
                    // empty and drops the legs of any continuation entries that follow it.
                    arrayOfLatestCreatedRecomIndex.clear();

                    for (int fareIndex = 0; fareIndex < arrayOfFaresLength; fareIndex++) {

                        LCCRecommendation lccRecom = new LCCRecommendation();

                        LCCFare currentFare = new LCCFare();

                        fillInFareInfo(arrayOfFares[fareIndex], currentFare, objDsSource.getNbSeatsRequested());

                        lccRecom.setLCCFare(currentFare);

                        lccRecom.getFlight().getLegs().setItem(0, currentLegInfo);

                        // recommendationId is the running position across the whole list. The
                        // external id repeats the provider item number, so a flight with three
                        // fares gives three recommendations that share one external id.
                        lccRecom.setRecommendationId(arrayOfRecomIndex);

                        lccRecom.setXternalRecommendationId(currentItemNumber);

                        arrayOfRecoms.setItem(arrayOfRecomIndex, lccRecom);

                        arrayOfLatestCreatedRecomIndex.add(Integer.valueOf(arrayOfRecomIndex));

                        arrayOfRecomIndex++;

                    }

                } else {

                    // For a continuation entry the fares are never read; only its leg is added.
                    // With item numbers 1, 1 and three fares on the first entry, recommendations 0
                    // to 2 each end up with two legs.
                    if (!arrayOfLatestCreatedRecomIndex.isEmpty()) {

                        for (int currentIndex = 0; currentIndex < arrayOfLatestCreatedRecomIndex.size(); currentIndex++) {

                            LCCRecommendation lccRecom = objTarget.getRecommendationsList().getItem(
                                    ((Integer) arrayOfLatestCreatedRecomIndex.get(currentIndex)).intValue());

                            Flight.Legs arrayOfLegs = lccRecom.getFlight().getLegs();

                            // Appending at getSize puts the new leg after those already present,
                            // so legs keep the order they have in the response.
                            int nextLegItemIndex = arrayOfLegs.getSize();

                            arrayOfLegs.setItem(nextLegItemIndex, currentLegInfo);

                        }
                    }
                }

                prevItemNumber = currentItemNumber;

                // Reset on each pass so the next entry counts as new unless its item number
                // matches this one.
                isNewFlight = true;

            }

        }
        return objTarget;
    }

    /**
     * Fills one fare from the amount, currency and priced passenger type of the monetary details,
     * and from the booking class details. Bookability is judged against the seat count of the
     * original request.
     */
    private static void fillInFareInfo(ScheduleLowCostCarrierRetrieveResponse_faresInfo fareInfo, LCCFare lccFare,
            int nbRequestedSeats) {

        MonetaryInformationComposite monetaryInfo = fareInfo.getInitCurrencyDetails().getInitMonetaryDetails();

        lccFare.setFareAmount(Double.valueOf(monetaryInfo.getInitAmount()));

        lccFare.setCurrency(monetaryInfo.getInitCurrency());

        lccFare.setPricedPTC(monetaryInfo.getInitTypeQualifier());

        ProductDetails productDetails = fareInfo.getInitFares().getInitBookingClassDetails();

        // Only the first character of the booking class designator becomes the fare basis code; an
        // empty designator throws StringIndexOutOfBoundsException.
        lccFare.setFareBasisCode(productDetails.getInitDesignator().substring(0, 1));

        lccFare.setNbAvlSeats(Integer.valueOf(productDetails.getInitAvailabilityStatus()));

        boolean bookable = true;

        // The fare is bookable when the requested seats do not exceed the available seats. With 2
        // requested, a status of "1" gives false and "2" gives true. A non-numeric status throws
        // NumberFormatException.
        if (nbRequestedSeats > Integer.parseInt(productDetails.getInitAvailabilityStatus())) {
            bookable = false;
        }

        lccFare.setIsBookable(bookable);
    }

    /**
     * Copies carrier, flight number, airports, terminals, times, dates, equipment and stop count
     * from one response entry into the given leg. Dates go through getDsDateFormatFromLCCFormat;
     * times are passed to DsTime unchanged.
     */
    private static void fillInLegInfo(ScheduleLowCostCarrierRetrieveResponse_flights currentFlight, Leg dsLeg) {

        TravelProductInformation travelProductInfo = currentFlight.getInitLegInfo();

        AdditionalProductDetails addProductDetails = currentFlight.getInitAdditionalLegInfo();

        dsLeg.setMktCarrier(travelProductInfo.getInitCompanyDetails().getMarketingCompany());

        dsLeg.setFlightNo(travelProductInfo.getInitFlightIdentification().getInitFlightNumber());

        Leg.Departure legDeparture = dsLeg.getDeparture();

        legDeparture.setAirport(travelProductInfo.getInitBoardPointDetails().getInitTrueLocationId());

        legDeparture.setTerminal(addProductDetails.getInitDepartureStationInfo().getInitTerminal());

        legDeparture.setTime(new DsTime(travelProductInfo.getInitFlightDate().getInitDepartureTime()));

        legDeparture.setDate(getDsDateFormatFromLCCFormat(travelProductInfo.getInitFlightDate().getInitDepartureDate()));

        Leg.Arrival legArrival = dsLeg.getArrival();

        legArrival.setAirport(travelProductInfo.getInitOffpointDetails().getInitTrueLocationId());

        legArrival.setTerminal(addProductDetails.getInitArrivalStationInfo().getInitTerminal());

        legArrival.setTime(new DsTime(travelProductInfo.getInitFlightDate().getInitArrivalTime()));

        legArrival.setDate(getDsDateFormatFromLCCFormat(travelProductInfo.getInitFlightDate().getInitArrivalDate()));

        dsLeg.setEquipment(addProductDetails.getInitLegDetails().getInitEquipment());

        // The stop count must be a numeric string or Integer.valueOf throws.
        dsLeg.setStopsCount(Integer.valueOf(addProductDetails.getInitLegDetails().getInitNumberOfStops()));
    }

    /**
     * Reorders the eight-character domain date: characters 4 to 7 first, then 2 to 3, then 0 to 1.
     * A value laid out as DDMMYYYY thus becomes YYYYMMDD. A shorter value throws
     * StringIndexOutOfBoundsException.
     */
    private static String getDateFormatYearMonthDay(DsDate objDsDate) {

        StringBuffer sbNewDate = new StringBuffer();

        String strDsDate = objDsDate.getValue();

        sbNewDate.append(strDsDate.substring(4, 8));

        sbNewDate.append(strDsDate.substring(2, 4));

        sbNewDate.append(strDsDate.substring(0, 2));

        return sbNewDate.toString();
    }

    /**
     * Inverse of getDateFormatYearMonthDay: characters 6 to 7, then 4 to 5, then 0 to 3. YYYYMMDD
     * thus becomes DDMMYYYY before it is wrapped in a DsDate.
     */
    private static DsDate getDsDateFormatFromLCCFormat(String lccDate) {

        StringBuffer sbNewDate = new StringBuffer();

        sbNewDate.append(lccDate.substring(6, 8));
        sbNewDate.append(lccDate.substring(4, 6));
        sbNewDate.append(lccDate.substring(0, 4));

        return new DsDate(sbNewDate.toString());
    }

    /**
     * Needs a recommendation holding a fare and at least one leg. Only the fare basis code and the
     * first leg's marketing carrier are sent.
     */
    public static FaresDisplayRequestMessage adaptRulesRequest(LCCRecommendation objDsSource) throws Exception {

        FaresDisplayRequestMessage objJAPITarget = new FaresDisplayRequestMessage();

        objJAPITarget.getInitMessageFunctionInfo().getInitMessageFunctionDetails().setMessageFunction(FARE_RULES_CODE);

        FareRulesInformation fareRulesInfo = objJAPITarget.getInitFareBasisInfo().getInitFareBasisDetails();

        // For recommendations built by adaptSearchResponse this holds the single character taken
        // from the booking class designator.
        fareRulesInfo.setTariffClassId(objDsSource.getLCCFare().getFareBasisCode());

        fareRulesInfo.getInitCompanyDetails().setMarketingCompany(
                objDsSource.getFlight().getLegs().getItem(0).getMktCarrier());

        return objJAPITarget;
    }

    public static LCCRecommendation adaptRulesResponse(FaresDisplayResponseMessage objResponse) {

        LCCRecommendation objTarget = new LCCRecommendation();

        Rules objRules = objTarget.getRules();

        FaresDisplayResponseMessage_errorGroup errorGroup = objResponse.getErrorGroup();

        // A present error group yields one "AFA" error with domain code "021" carrying the
        // provider code, and no rule lines.
        if (errorGroup != null) {

            ApplicationErrorDetail errorDetail = errorGroup.getErrorInfo().getErrorDetails();

            com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();

            error.getProviderData().setCode(errorDetail.getErrorCode());

            error.setComponent("AFA");

            error.setType("E");

            error.setCode("021");

            objTarget.getErrorList().getList().setItem(0, error);

        } else {

            InteractiveFreeText[] rulesDetails = objResponse.getFareRulesDetails();

            int rulesLength = rulesDetails.length;

            for (int intI = 0; intI < rulesLength; intI++) {

                String[] freeTextArray = rulesDetails[intI].getInitFreeText();

                int freeTextarrayLength = freeTextArray.length;

                StringBuffer sb = new StringBuffer();

                // The free-text parts of one group are joined with no separator, so "AB" and "CD"
                // give "ABCD".
                for (int intJ = 0; intJ < freeTextarrayLength; intJ++) {
                    sb.append(freeTextArray[intJ]);
                }

                // Rule line i takes the text of the i-th group, so the rule lines keep the order
                // of the groups in the response.
                objRules.getRuleLines().getItem(intI).setDescription(new String(sb));
            }
        }

        return objTarget;
    }

}
