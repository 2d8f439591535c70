/*
 * Copies the flight segment that a TripListResponse is currently positioned on onto a Segment
 * entity, decoding airline, equipment and airport codes through the context's DecodeCache. Nothing
 * is added to the outgoing request. All work happens in updateFromResponse, which reads the
 * response's current recommendation, recommended-segment and flight-segment indexes. The caller
 * must therefore set those indexes before each call. updateFromResponse hands off to
 * retrieveOperatingCarrier for the operating carrier and to updateLocation for both ends of the
 * segment, and it draws a fresh segment id from the context counter every time it runs.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.util.Counter;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.OperatingCarrierUtil;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * <p>
 * All other flight segment data.
 * </p>
 * <p>
 * Class that implements the filler for value_pricer segments.
 * </p>
 */
public class SegmentValuePricerRequestFiller extends RequestFiller {
    /**
     * Unique object of this <code>SegmentValuePricerRequestFiller</code>
     * class.
     */
    private static final SegmentValuePricerRequestFiller m_instance = new SegmentValuePricerRequestFiller();

    /**
     * Constructor
     */
    private SegmentValuePricerRequestFiller() {
        // singleton
    }

    /**
     * Get the instance of this class
     *
     * @return instance
     */
    public static SegmentValuePricerRequestFiller getInstanceOf() {

        // The class declares no instance fields, so this single instance can be shared by every
        // caller without carrying state between calls.
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.business.fare.request.Request,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
        // nothing to fill
    }

    /**
     * Sets the decoded location of the given airport code on the connecting
     * point.
     * 
     * @param decodeCache
     *            cache used to decode the location
     * @param connectingPoint
     *            connecting point to update
     * @param airportCode
     *            airport code to decode
     */
    private void updateLocation(DecodeCache decodeCache, ConnectingPoint connectingPoint, String airportCode) {
        // The connecting point passed in is the segment's own departure or arrival object, so
        // setting the full location here changes the segment in place.
        Location location = decodeCache.getLocation(airportCode);
        connectingPoint.setFullLocation(location);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        // The entity must be a Segment and the response a TripListResponse; any other type fails
        // here with a ClassCastException before anything is read.
        Segment segment = (Segment) entity;
        TripListResponse tripListResponse = (TripListResponse) response;
        // These defaults mean "not found": the later guarded setters leave the segment untouched
        // unless the indicator loop finds an "ET" or an "A1"/"A2" value.
        boolean eTicketIndicator = false;
        String airlineId;
        String flightNumber;
        String lastSeatAvailable;
        String equipmentId;
        int numberOfIntegerStop;
        Date departureDate;
        Date arrivalDate;
        String departureAirport;
        String arrivalAirport;
        String departureTerminal;
        String arrivalTerminal;
        String levelOfAccess;
        String codeAndShareIndicator = null;
        // get the ids
        int currentRecommendationIndex = tripListResponse.getCurrentRecommendationIndex();
        int currentRecommendedSegmentIndex = tripListResponse.getCurrentRecommendedSegmentIndex();
        int currentFlightSegmentIndex = tripListResponse.getCurrentFlightSegmentIndex();
        // get the segment attributes
        // Get change of gauge...
        int numberOfChangeOfGauge = tripListResponse.getNumberOfChangeOfGaugeSegments(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        // If there is change of gauge, set value of equipment as "EQV"
        // Else get it from response(This is when it is plain segment)
        if (numberOfChangeOfGauge > 0) {
            // When the segment has a change of gauge, no single aircraft type applies, so the code
            // "EQV" is used. For example, one change-of-gauge segment gives equipmentId "EQV",
            // which is decoded at the getEquipment call like any other code.
            equipmentId = "EQV";
        } else {
            equipmentId = tripListResponse.getAircraftType(currentRecommendationIndex, currentRecommendedSegmentIndex,
                    currentFlightSegmentIndex);
        }
        // A change of gauge is a intermediate stop, so number of stops should
        // be incremented only if there is an change of gauge segment
        numberOfIntegerStop = tripListResponse.getNumberOfIntermediateStops(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        // Each change of gauge counts as an extra stop. For example, 1 intermediate stop plus 2
        // change-of-gauge segments gives 3 stops.
        numberOfIntegerStop = numberOfIntegerStop + numberOfChangeOfGauge;
        airlineId = tripListResponse.getAirline(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        flightNumber = tripListResponse.getFlightNumber(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        levelOfAccess = tripListResponse.getLevelOfAccess(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        int numberOfCodeShare = tripListResponse.getNumberOfCodeShareIndicators(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        String str = null;
        // "ET" in any letter case sets the e-ticket flag. Only the first exact "A1" or "A2" is
        // kept, and later ones are ignored. Nulls and other values are skipped. For example,
        // ["A2", "ET", "A1"] gives eTicketIndicator true and codeAndShareIndicator "A2".
        for (int index = 0; index < numberOfCodeShare; index++) {
            str = tripListResponse.getCodeShareAndElectronicTicket(currentRecommendationIndex,
                    currentRecommendedSegmentIndex, currentFlightSegmentIndex, index);
            if (str != null) {
                if (str.equalsIgnoreCase("ET")) {
                    eTicketIndicator = true;
                } else {
                    if (codeAndShareIndicator == null) {
                        if (str.equals("A1") || str.equals("A2")) {
                            codeAndShareIndicator = str;
                        }
                    }
                }
            }
        } // for numberOfCodeShare
        lastSeatAvailable = tripListResponse.getLastSeatAvailable(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        departureAirport = tripListResponse.getDepartureAirport(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        departureTerminal = tripListResponse.getDepartureTerminal(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        arrivalAirport = tripListResponse.getArrivalAirport(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        arrivalTerminal = tripListResponse.getArrivalTerminal(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        departureDate = tripListResponse.getDepartureDate(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        arrivalDate = tripListResponse.getArrivalDate(currentRecommendationIndex, currentRecommendedSegmentIndex,
                currentFlightSegmentIndex);
        // set the segment attributes
        Counter counter = fareContext.getCounter();

        // Every call consumes the next counter value, so updating the same segment twice gives it
        // a new id each time.
        int nextValue = counter.getNextValue();
        segment.setId(nextValue);
        CodeDescriptor airline = fareContext.getDecodeCache().getAirline(airlineId);
        segment.setAirlineAttribute(airline);
        // This may be null, for example when the response has no joint airline; the null is stored
        // on the segment as the other airline.
        CodeDescriptor otherAirline = retrieveOperatingCarrier(fareContext, tripListResponse,
                currentRecommendationIndex, currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        segment.setOtherAirlineAttribute(otherAirline);
        segment.setFlightNumber(flightNumber);

        // A null or empty access level leaves whatever access level the segment already holds.
        if (levelOfAccess != null && levelOfAccess.length() > 0) {
            segment.setAccessLevel(levelOfAccess);
        }

        if (codeAndShareIndicator != null) {
            segment.setCodeAndShareIndicator(codeAndShareIndicator);
        }

        // The flag is only ever set to true here; a segment without "ET" keeps its previous
        // e-ticket value rather than being reset to false.
        if (eTicketIndicator) {
            segment.setETicketIndicator(eTicketIndicator);
        }

        segment.setNumberOfStops(numberOfIntegerStop);
        segment.setLastSeatAvailable(lastSeatAvailable);

        CodeDescriptor equipment = fareContext.getDecodeCache().getEquipment(equipmentId);
        segment.setEquipmentAttribute(equipment);
        segment.setDepartureTerminal(departureTerminal);
        segment.setArrivalTerminal(arrivalTerminal);
        segment.setDepartureDate(departureDate);
        segment.setArrivalDate(arrivalDate);
        // The departure and arrival airports are decoded last, into the segment's existing
        // connecting-point objects.
        updateLocation(fareContext.getDecodeCache(), segment.getDeparture(), departureAirport);
        updateLocation(fareContext.getDecodeCache(), segment.getArrival(), arrivalAirport);
    }

    /**
     * Retrieves the joint airline code or free text for the current flight
     * segment
     *
     * @param fareContext
     *            call context
     * @param tripListResponse
     *            module response for filling requests
     * @param currentRecommendationIndex
     *            current recommendation index
     * @param currentRecommendedSegmentIndex
     *            current recommended segment index
     * @param currentFlightSegmentIndex
     *            current flight segment index
     * @return the operating carrier of the current flight segment
     */
    private CodeDescriptor retrieveOperatingCarrier(FareContext fareContext, TripListResponse tripListResponse,
            int currentRecommendationIndex, int currentRecommendedSegmentIndex, int currentFlightSegmentIndex) {
        CodeDescriptor otherAirline = null;
        // A null or empty joint airline code skips all decoding, and the method returns null.
        String jointAirlineAirlineCode = tripListResponse.getJointAirline(currentRecommendationIndex,
                currentRecommendedSegmentIndex, currentFlightSegmentIndex);
        if (jointAirlineAirlineCode != null && jointAirlineAirlineCode.length() > 0) {
            // The code "**" marks that the operating carrier is given as free text rather than as
            // an airline code.
            boolean isJointAirlineCodeAFreeText = "**".equals(jointAirlineAirlineCode);
            // The site parameter is read on every call that has a non-empty code. It only matters
            // in the free-text branch, where it decides whether the free text is used at all.
            boolean parameterTrueOpCarrier = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                    "SITE_FD_TRUE_OP_CARRIER");
            if (isJointAirlineCodeAFreeText) {
                if (parameterTrueOpCarrier) {
                    String jointAirlineFreeText = tripListResponse.getJointAirlineFreeText(currentRecommendationIndex,
                            currentRecommendedSegmentIndex, currentFlightSegmentIndex);
                    if (jointAirlineFreeText != null) {
                        // The empty code together with the filtered text as its name represents a
                        // carrier known only by name. This happens only when the parameter is true
                        // and the free text is not null.
                        otherAirline = new CodeDescriptor("");
                        otherAirline.setName(OperatingCarrierUtil.filtrerFreeText(jointAirlineFreeText));
                    }
                }
            } else {
                // Any code other than "**" is decoded as an ordinary airline through the same
                // DecodeCache used for the marketing airline.
                otherAirline = fareContext.getDecodeCache().getAirline(jointAirlineAirlineCode);
            }
        }
        // The result is null when the code is absent or empty, when it is "**" with the parameter
        // off, or when it is "**" and the free text is null.
        return otherAirline;
    }
}
