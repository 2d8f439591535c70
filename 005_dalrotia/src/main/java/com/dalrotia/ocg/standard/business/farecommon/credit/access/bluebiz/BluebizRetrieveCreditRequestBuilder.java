/*
 * Builds a credit-retrieval request from either a fare-output DataMap or a PNR trip plan, for
 * flights whose airlines are on a site-configured list. Both public builders first call
 * retrieveSiteParameters, which loads the airline list and IATA number and resolves the
 * point-of-sale country; if that fails they return null. The fare path keeps only recommendations
 * whose every coded segment airline is on that list and turns each kept one into a numbered
 * flight. The PNR path puts all segments and passengers of the trip plan into a single flight. The
 * request, currency and lists are fields shared between these steps, and the request is created
 * once per builder, so every build call adds its flights to the same request object.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access.bluebiz;

import com.dalrotia.jcp.standard.business.tripplan.ILocalTripPlan;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditRequest;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.CreditFlightImpl;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.CreditPaxTypeImpl;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.CreditPointOfSaleImpl;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.CreditSegmentImpl;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.RetrieveCreditRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirProductHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirSegmentHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITripPlanPriceHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.IPNRFareElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.IPNRTravellerTypeHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.IPassengerFareInfoHelper;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Date;

public class BluebizRetrieveCreditRequestBuilder {
    /**
     * IAirProductHelper objects to convert into flights; replaced with a new list at the start of
     * each build, and null until a build has run.
     */
    private ArrayList m_recommendationList = null;

    /**
     * One ArrayList of traveller-type helpers per fare recommendation, filled only by the fare
     * path and never cleared.
     */
    private ArrayList m_travelerTypeList = new ArrayList();

    /**
     * Comma-free or delimited text searched with indexOf, so an airline counts as listed when its
     * code appears anywhere inside this string.
     */
    private String strBluebizAirlineList = null;

    private int iIataNumber;

    /**
     * Country resolved from the point-of-sale city by the database procedure in
     * retrieveSiteParameters.
     */
    private String strCountry = null;

    /**
     * Never read from site parameters; taken from the first traveller price seen while building
     * flights, and left null if no price is reached.
     */
    private String strCurrency = null;

    private RetrieveCreditRequestImpl request = new RetrieveCreditRequestImpl();

    /**
     * Null before any build call; after buildRequestFromPnr it holds every air product of the trip
     * plan, unfiltered.
     */
    public ArrayList getRecommendationList() {
        return m_recommendationList;
    }

    /**
     * Only the fare path adds entries, so after a PNR build this stays empty.
     */
    public ArrayList getTravelerTypeList() {
        return m_travelerTypeList;
    }

    /**
     * Returns null when site parameters cannot be loaded or when no recommendation passes the
     * airline filter; extraction errors surface as FunctionalException instead.
     */
    public RetrieveCreditRequest buildRequestFromFare(DataMap dmInput, SiteContext siteContext)
            throws FunctionalException {

        if (Log.isDebugEnabled(this)) {
            Log.debug(this, "DataMap input : " + dmInput);
        }

        // Loads the airline list, IATA number and country that every later step relies on; without
        // them the filter and point of sale would be unset.
        if (!retrieveSiteParameters(dmInput, siteContext)) {
            return null;
        }

        // extraction of recommendations
        m_recommendationList = new ArrayList();
        // Fills m_recommendationList with only the recommendations whose segments all belong to
        // listed airlines.
        extractBluebizRecommendationsFromFare(dmInput);

        if (m_recommendationList.size() == 0) {
            Log.info(this, "No Bluebiz flight with all segments from Bluebiz Airline available");
            return null;
        }

        // Flights are then added by addRecommendationsFlightsFromFare, which also picks the
        // currency used just below for the point of sale.
        request.setIataNumber(iIataNumber);

        // extraction of flight informations
        addRecommendationsFlightsFromFare();

        CreditPointOfSaleImpl pointOfSale = new CreditPointOfSaleImpl();
        pointOfSale.setCountry(strCountry);
        pointOfSale.setCurrency(strCurrency);
        request.setPointOfSale(pointOfSale);

        return request;
    }

    /**
     * Accepts two input shapes: a single TRIP_FARE map, which is wrapped into a one-item list, or
     * a LIST_RECOMMENDATION list. Any failure, including the missing-format case below, ends in
     * the catch block, which throws a FunctionalException carrying its own message.
     */
    private void extractBluebizRecommendationsFromFare(DataMap dm) throws FunctionalException {
        try {
            DataList dlRecommendation = null;
            DataMap dmTripFare = dm.getDataMap("TRIP_FARE");
            if (dmTripFare == null)
                dlRecommendation = dm.getDataList("LIST_RECOMMENDATION");
            else {
                dlRecommendation = new DataList();
                dlRecommendation.add(dmTripFare);
            }

            if (dlRecommendation != null) {
                // for each recommendation
                for (int iRecommendation = 0; iRecommendation < dlRecommendation.size(); iRecommendation++) {
                    DataMap dmRecommendation = dlRecommendation.getDataMapAt(iRecommendation);

                    // Starts true and only flips to false, so a recommendation is kept unless some
                    // segment has a coded airline absent from the list.
                    boolean isBluebizAvailable = true;

                    // search Bluebiz available recommendations
                    DataList dlItinerary = dmRecommendation.getDataList("LIST_ITINERARY");
                    for (int iItinerary = 0; iItinerary < dlItinerary.size(); iItinerary++) {
                        DataMap dmItinerary = dlItinerary.getDataMapAt(iItinerary);

                        // Segments sit under the itinerary's ELEMENT map; a missing map or list
                        // throws and is converted by the catch block.
                        DataList dlSegment = dmItinerary.getDataMap("ELEMENT").getDataList(
                                "LIST_SEGMENT");

                        // for each segment of the itineray
                        for (int iSegment = 0; iSegment < dlSegment.size(); iSegment++) {
                            // Once one segment fails, the inner loop breaks at each remaining
                            // itinerary without reading further segments.
                            if (isBluebizAvailable) {
                                DataMap dmSegment = dlSegment.getDataMapAt(iSegment);
                                String airLine = dmSegment.getString("/AIRLINE/CODE");
                                // Segments with no airline code are skipped and do not disqualify
                                // the recommendation.
                                if (airLine != null) {
                                    // search if Airline is Bluebiz available
                                    if (strBluebizAirlineList.indexOf(airLine) < 0)
                                        isBluebizAvailable = false;
                                }
                            } else
                                break;
                        }
                    }
                    if (isBluebizAvailable) {
                        // Kept recommendations are wrapped in a helper so the flight builder can
                        // read itineraries, segments and fares through helper methods rather than
                        // raw maps.
                        IAirProductHelper airproductHelper = ObjectFactoryService.instance(
                                IAirProductHelper.class, new Object[] { dmRecommendation });
                        // add recommendation to the list
                        m_recommendationList.add(airproductHelper);
                    }
                }
            } else
                throw new FunctionalException(new Message(0, 1240,
                        "Error during building Request : DataMap IN is not Fare or Value Pricer format "));
        } catch (Exception e) {
            // The original cause is only logged here; callers receive a new FunctionalException
            // without it.
            Log.warning(this, "extractBluebizRecommendations : Error while retrieving recommendations info"
                    + " in fare output DataMap ", e);

            throw new FunctionalException(new Message(0, 1240,
                    "Error while Bluebiz recommendations extraction in fare output DataMap "));
        }
    }

    /**
     * Turns each kept recommendation into one CreditFlightImpl numbered by its position in the
     * list, and records the traveller types used for its pax types in m_travelerTypeList at the
     * same index.
     */
    private void addRecommendationsFlightsFromFare() throws FunctionalException {
        try {
            // for each recommendation
            for (int iRecommendation = 0; iRecommendation < m_recommendationList.size(); iRecommendation++) {
                IAirProductHelper dmRecommendation = (IAirProductHelper) m_recommendationList.get(iRecommendation);

                CreditFlightImpl flight = new CreditFlightImpl();
                flight.setNumber(iRecommendation);

                // The first itinerary of a recommendation is treated as outbound (0) and every
                // later one as inbound (1).
                boolean bOutBoundElement = true;
                // Segment numbers run on across itineraries within a flight: with two itineraries
                // of 2 and 1 segments, numbers are 0 and 1 outbound, then 2 inbound.
                int nbSegments = 0;

                // for each itinerary
                IAirElementHelper[] listItinerary = dmRecommendation.getListAirElementHelper();
                for (int iItinerary = 0; iItinerary < listItinerary.length; iItinerary++) {
                    IAirElementHelper airItinerary = listItinerary[iItinerary];

                    // for each segment
                    IAirSegmentHelper[] listSegment = airItinerary.getListAirSegmentHelper();
                    for (int iSegment = 0; iSegment < listSegment.length; iSegment++) {
                        IAirSegmentHelper airSegment = listSegment[iSegment];

                        CreditSegmentImpl segment = new CreditSegmentImpl();
                        segment.setNumber(nbSegments++);

                        String BLocationCode = null;
                        if (airSegment.getDepartureLocationHelper() != null)
                            BLocationCode = airSegment.getDepartureLocationHelper().getLocationCode();
                        String ELocationCode = null;
                        if (airSegment.getArrivalLocationHelper() != null)
                            ELocationCode = airSegment.getArrivalLocationHelper().getLocationCode();

                        segment.setStartCity(BLocationCode);
                        segment.setEndCity(ELocationCode);
                        segment.setAirline(airSegment.getAirlineCode());
                        segment.setDepartureDate(airSegment.getDepartureDate());
                        if (bOutBoundElement) {
                            segment.setOutInbound(0);
                        } else {
                            segment.setOutInbound(1);
                        }

                        flight.addSegment(segment);
                    }
                    bOutBoundElement = false;
                }

                int nbPaxTypes = 0;
                // Collects one traveller-type helper per passenger, so a type with three
                // passengers appears three times, matching the pax types added to the flight.
                ArrayList paxTypeList = new ArrayList();

                // for PNR
                IPNRFareElementHelper[] dlPNR = dmRecommendation.getListPNRHelper();
                for (int iPNR = 0; iPNR < dlPNR.length; iPNR++) {

                    // for each TravellerType ADT or CNN
                    IPNRTravellerTypeHelper[] dlTravellerType = dlPNR[iPNR].getListTravellerTypeHelper();
                    for (int iTravellerType = 0; iTravellerType < dlTravellerType.length; iTravellerType++) {
                        IPNRTravellerTypeHelper dmTravellerType = dlTravellerType[iTravellerType];

                        // get TripPlanPriceHelper
                        ITripPlanPriceHelper dmTravellerPrice = dmTravellerType.getListTravellerPriceHelper()[0];
                        float amount = dmTravellerPrice.getAmount();
                        float amountWithoutTax = dmTravellerPrice.getAmountWithoutTax();
                        float tax = dmTravellerPrice.getTax();
                        // Currency comes from the first traveller price reached across all
                        // recommendations; later prices do not change it.
                        if (strCurrency == null) {
                            strCurrency = dmTravellerPrice.getCurrencyHelper().getCode();
                        }

                        // for each IRequesterTravellerType ADT or CHD
                        IPassengerFareInfoHelper[] dlTraveller = dmTravellerType.getListIPassengerFareInfoHelper();
                        // One pax type per passenger fare entry, each carrying the same base fare,
                        // tax and total from the type's first price.
                        for (int iTraveller = 0; iTraveller < dlTraveller.length; iTraveller++) {
                            IPassengerFareInfoHelper dmTraveller = dlTraveller[iTraveller];

                            CreditPaxTypeImpl paxType = new CreditPaxTypeImpl();
                            // Pax numbers run on across all PNRs and traveller types of the
                            // flight, starting at 0.
                            paxType.setNumber(nbPaxTypes++);
                            paxType.setBaseFare(amountWithoutTax);
                            paxType.setTax(tax);
                            paxType.setTotalFare(amount);
                            paxType.setTravellerType(dmTraveller.getIRequesterTravellerTypeHelper().getCode());

                            flight.addPaxType(paxType);
                            paxTypeList.add(dmTravellerType);
                        }
                    }
                }

                // add the flight to the request
                request.addFlight(flight);
                // Inserts at the recommendation index; on a new builder the list is empty, so
                // entry i lines up with flight i.
                m_travelerTypeList.add(iRecommendation, paxTypeList);

                Log.debug(this, "\n flight : " + flight.toString());
            }
        } catch (Exception e) {
            Log.warning(this, "addRecommendationsFlightsFromFare : Error while retrieving segments and traveller info"
                    + " in fare output DataMap ", e);
            throw new FunctionalException(new Message(0, 1240,
                    "Error while extraction of Bluebiz recommendations in fare output DataMap "));
        }
    }

    /**
     * Builds a retrieve credit request using the Pnr plan in input.
     * 
     * @param localTripPlan
     * @return a request object to search for credits
     */
    public RetrieveCreditRequest buildRequestFromPnr(ILocalTripPlan localTripPlan, SiteContext siteContext)
            throws FunctionalException {
        // A null DataMap is passed on purpose; retrieveSiteParameters substitutes an empty map.
        if (!retrieveSiteParameters(null, siteContext)) {
            return null;
        }

        // build the list of recommendations
        IAirProductHelper[] helperList = localTripPlan.getListAirProductHelper();
        m_recommendationList = new ArrayList();
        for (int i = 0; i < helperList.length; i++) {
            m_recommendationList.add(helperList[i]);
        }

        request.setIataNumber(iIataNumber);
        // Adds exactly one flight holding every segment and passenger of the trip plan.
        addFlightFromPnr(localTripPlan);

        CreditPointOfSaleImpl pointOfSale = new CreditPointOfSaleImpl();
        pointOfSale.setCountry(strCountry);
        pointOfSale.setCurrency(strCurrency);
        request.setPointOfSale(pointOfSale);

        return request;
    }

    /**
     * Segments are read from the plan's air elements and pax types from its air products, in two
     * separate passes into the same CreditFlightImpl. Any exception is logged and rethrown as a
     * FunctionalException without its cause.
     */
    private void addFlightFromPnr(ILocalTripPlan localTripPlan) throws FunctionalException {
        IAirElementHelper[] airElementListHelpers = localTripPlan.getListAirElementHelper();
        IAirProductHelper[] airProductListHelpers = localTripPlan.getListAirProductHelper();
        CreditFlightImpl creditFlight = new CreditFlightImpl();

        try {
            // First air element is outbound (0); every later element's segments are marked inbound
            // (1).
            boolean bOutBoundElement = true;
            int nbSegments = 0;
            int z = 0;
            CreditSegmentImpl creditSegment = null;

            // for each airElement
            for (int iterAir = 0; iterAir < airElementListHelpers.length; iterAir++) {
                IAirElementHelper airElementHelper = airElementListHelpers[iterAir];

                // for each airSegment
                IAirSegmentHelper[] airSegmentList = airElementHelper.getListAirSegmentHelper();
                for (int iAirSegment = 0; iAirSegment < airSegmentList.length; iAirSegment++) {
                    // extract data from Helper
                    IAirSegmentHelper airSegment = airSegmentList[iAirSegment];
                    String airlineCode = airSegment.getAirlineCode();

                    String BLocationCode = null;
                    // A missing departure or arrival location leaves that city null rather than
                    // failing the segment.
                    if (airSegment.getDepartureLocationHelper() != null) {
                        BLocationCode = airSegment.getDepartureLocationHelper().getLocationCode();
                    }

                    String ELocationCode = null;
                    if (airSegment.getArrivalLocationHelper() != null) {
                        ELocationCode = airSegment.getArrivalLocationHelper().getLocationCode();
                    }

                    Date BDate = airSegment.getDepartureDate();

                    // put data retrieved from Helper into CreditSegment
                    creditSegment = new CreditSegmentImpl();

                    creditSegment.setNumber(nbSegments++);
                    creditSegment.setAirline(airlineCode);
                    creditSegment.setStartCity(BLocationCode);
                    creditSegment.setEndCity(ELocationCode);
                    creditSegment.setDepartureDate(BDate);
                    if (bOutBoundElement) {
                        creditSegment.setOutInbound(0);
                    } else {
                        creditSegment.setOutInbound(1);
                    }
                    // put CreditSegment into CreditFlight
                    creditFlight.addSegment(creditSegment);
                }
                // for the next itinerary, bOutBoundElement is false
                bOutBoundElement = false;
            }

            int nbPaxTypes = 0;

            // for each airProduct
            for (int iAirProduct = 0; iAirProduct < airProductListHelpers.length; iAirProduct++) {
                IAirProductHelper airProductHelper = airProductListHelpers[iAirProduct];

                // for each PNR
                IPNRFareElementHelper[] listPnr = airProductHelper.getListPNRHelper();
                for (int iPNR = 0; iPNR < listPnr.length; iPNR++) {
                    IPNRFareElementHelper pnr = listPnr[iPNR];

                    // for each type of travellers, ie ADT or CHD
                    IPNRTravellerTypeHelper[] listTravellerType = pnr.getListTravellerTypeHelper();
                    for (int iTravellerType = 0; iTravellerType < listTravellerType.length; iTravellerType++) {
                        IPNRTravellerTypeHelper travellerType = listTravellerType[iTravellerType];

                        // retrieve the number of travellers for this category
                        int nbOfTraveller = travellerType.getTravellerNumber();

                        // retrieve the data from the helper
                        String strTravellerType = travellerType.getCode();

                        // Uses the first type-level price; an empty price array throws and is
                        // converted by the catch block below.
                        ITripPlanPriceHelper travellerPrice = travellerType.getListTravellerTypePriceHelper()[0];
                        float amount = travellerPrice.getAmount();
                        float amountWithoutTax = travellerPrice.getAmountWithoutTax();
                        float tax = travellerPrice.getTax();

                        // Unlike the fare path, a missing currency helper is tolerated here and
                        // simply leaves the currency unset.
                        if ((strCurrency == null) && (travellerPrice.getCurrencyHelper() != null)) {
                            strCurrency = travellerPrice.getCurrencyHelper().getCode();
                        }

                        // put all the data into a creditPaxType object and add
                        // it to a creditFlight
                        // only loops if there are multiple travellers for the
                        // same type

                        for (int iNbOfTraveller = 0; iNbOfTraveller < nbOfTraveller; iNbOfTraveller++) {
                            CreditPaxTypeImpl creditPaxType = new CreditPaxTypeImpl();
                            // set data retrieved from helper to the creditPaxType
                            creditPaxType.setNumber(nbPaxTypes++);
                            creditPaxType.setBaseFare(amountWithoutTax);
                            creditPaxType.setTax(tax);
                            creditPaxType.setTotalFare(amount);
                            creditPaxType.setTravellerType(strTravellerType);

                            // add the creditPaxType to creditFlight
                            creditFlight.addPaxType(creditPaxType);
                        }
                    }
                }
            }

            // add the flight to the request
            request.addFlight(creditFlight);

        } catch (Exception e) {
            Log.warning(this, "addFlightFromPnr : Error while retrieving segments and traveller info"
                    + " in PNR LocalTripPlan ", e);
            throw new FunctionalException(new Message(0, 1240,
                    "Error while extraction of Bluebiz recommendations in PNR localTripPlan "));

        }
    }

    /**
     * Returns true only when all three site parameters and the country lookup succeed; any
     * exception inside the try is logged and turns into false, which makes the public builders
     * return null.
     */
    private boolean retrieveSiteParameters(DataMap dmInput, SiteContext siteContext) {

        // The helper factory receives the caller's map, or an empty one on the PNR path.
        if (dmInput == null) {
            dmInput = new DataMap();
        }
        // Created outside the try, so an exception from the factory is not caught here and reaches
        // the caller.
        ISiteContextHelper siteContextHelper = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(dmInput,
                siteContext);
        try {
            // Bluebiz airline list
            strBluebizAirlineList = siteContextHelper.getStringParameter("SITE_BLUEBIZ_AIRLINE_LIST");
            // point of sale
            String strPointOfSaleCity = siteContextHelper.getStringParameter("SITE_POINT_OF_SALE");

            // IATA
            iIataNumber = siteContextHelper.getIntegerParameter("SITE_IATA_NUMBER");

            // get the country code from the city code
            Result resultCountry = DatabaseHandler.callProcedure("PSGetCountryFromCityCode",
                    new String[] { strPointOfSaleCity });
            // Moves to the first row and reads its first column; an empty result throws and ends
            // up in the catch below.
            resultCountry.first();
            strCountry = resultCountry.getString(1);

            return true;

        } catch (Exception se) {
            Log.warning(this, "Enable to retrieve Country code.");
            return false;

        }
    }

}
