/*
 * Fills one flight Segment from a fare-driven pricing response with locations, terminals, dates,
 * flight number, carriers, equipment, stop count, e-ticket flag, ACV and SC values, the product
 * detail qualifier, an optional segment flight time and technical stops. Every response getter is
 * addressed by the bound, flight and flight-details indexes read from the shared FlexPricerCache,
 * so those positions must be set in the cache before updateFromResponse runs. Codes are turned
 * into descriptors through the DecodeCache given at construction. Site parameters decide flight
 * number formatting, how the operating carrier is resolved and whether the segment flight time is
 * computed.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.util.DateUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.NumberFormatTool;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.text.ParseException;

/**
 * SegmentFiller.
 * 
 */
class FamilySegmentFiller implements FlexPricerFiller<Segment> {
    /**
     * DecodeCache.
     */
    private DecodeCache m_cache = null;

    /**
     * Instantiates a new SegmentFiller.
     * 
     * @param cache Decode cache
     */
    FamilySegmentFiller(final DecodeCache cache) {
        // The same DecodeCache is used for every location, date, airline and equipment lookup in
        // this filler, including those for technical stops.
        m_cache = cache;
    }

    /**
     * Segment filler:
     * 
     * @param flexPricerContext Flex pricer context
     * @param flexPricerResponse api response
     * @param segment Segment object to fill
     * @param flexPricerCache Flex pricer cache
     * @param flexPricerRequest Flex pricer request
     * @throws FareBaseException Fare base exception
     * @see FlexPricerFiller#updateFromResponse(FlexPricerContext,
     *      FareDrivenResponse, Object, FlexPricerCache, FlexPricerRequest)
     */
    @Override
    public void updateFromResponse(final FlexPricerContext flexPricerContext,
            final FareDrivenResponse flexPricerResponse, final Segment segment,
            final FlexPricerCache flexPricerCache,
            final FlexPricerRequest flexPricerRequest) throws FareBaseException {

        Log.info(this, "updateFromResponse");
        // This logger is used only when the ACV/SC default site parameter cannot be read.
        Logger logger = LoggerFactory.getLogger(FamilySegmentFiller.class);

        // These key strings must match exactly the keys under which the cache stores the current
        // positions, or the wrong response entry is read.
        int currentBoundIndex = flexPricerCache
                .getCurrentIndex("currentGroupOfFlightsIndex");
        int currentFlightIndex = flexPricerCache
                .getCurrentIndex("CurrentFlightIndex");
        int currentFlightDetailsIndex = flexPricerCache
                .getCurrentIndex("CurrentFlightDetailsIndex");

        // Departure
        segment.getDeparture().setFullLocation(
                m_cache.getLocation(flexPricerResponse
                        .getFlightSegmentDepartureLocationId(currentBoundIndex,
                                currentFlightIndex,
                                currentFlightDetailsIndex), flexPricerResponse
                        .getFlightSegmentDepartureAirportCityQualifier(
                                currentBoundIndex, currentFlightIndex,
                                currentFlightDetailsIndex)));

        // Departure terminal
        String departureTerminal = flexPricerResponse
                .getFlightSegmentDepartureTerminal(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);
        // Optional fields are set only when present, so a null value leaves whatever the Segment
        // already holds.
        if (departureTerminal != null) {
            segment.setDepartureTerminal(departureTerminal);
        }

        // Departure date
        try {
            // getFullDate combines the separate date and time strings. A ParseException becomes a
            // FareFunctionalException with BAD_DATE and event code 10, which stops filling; fields
            // set before this point stay set on the segment.
            segment.setDepartureDate(m_cache.getFullDate(flexPricerResponse
                    .getFlightSegmentDateOfDeparture(currentBoundIndex,
                            currentFlightIndex, currentFlightDetailsIndex),
                    flexPricerResponse.getFlightSegmentTimeOfDeparture(
                            currentBoundIndex, currentFlightIndex,
                            currentFlightDetailsIndex)));
        } catch (ParseException e) {
            throw new FareFunctionalException(FlexPricerMessages.BAD_DATE,
                    "cannot parse date ", e, new EventLogItem(
                            10, "API PARSING"));
        }

        // Arrival
        segment.getArrival().setFullLocation(
                m_cache.getLocation(flexPricerResponse
                        .getFlightSegmentArrivalLocationId(currentBoundIndex,
                                currentFlightIndex, currentFlightDetailsIndex),
                        flexPricerResponse
                                .getFlightSegmentArrivalAirportCityQualifier(
                                        currentBoundIndex, currentFlightIndex,
                                        currentFlightDetailsIndex)));

        // Arrival terminal
        String arrivalTerminal = flexPricerResponse
                .getFlightSegmentArrivalTerminal(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);

        if (arrivalTerminal != null) {
            segment.setArrivalTerminal(arrivalTerminal);
        }

        // Arrival date
        try {
            // Same conversion as for departure. By the time this runs the departure date is
            // already set, so a failure here leaves a half-filled segment.
            segment.setArrivalDate(m_cache.getFullDate(flexPricerResponse
                    .getFlightSegmentDateOfArrival(currentBoundIndex,
                            currentFlightIndex, currentFlightDetailsIndex),
                    flexPricerResponse.getFlightSegmentTimeOfArrival(
                            currentBoundIndex, currentFlightIndex,
                            currentFlightDetailsIndex)));
        } catch (ParseException e) {
            throw new FareFunctionalException(FlexPricerMessages.BAD_DATE,
                    "cannot parse date ", e, new EventLogItem(
                            10, "API PARSING"));
        }

        // Date variation
        String dateVariation = flexPricerResponse.getFlightSegmentDateVariation(
                currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);
        if (dateVariation != null) {
            segment.setDateVariation(dateVariation);
        }

        // Flight number
        String flightNumber = flexPricerResponse.getFlightSegmentFlightNumber(
                currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);
        // When SITE_FP_FORMAT_FLIGHT_NUM is true, the raw number is passed through the
        // NumberFormatTool built from the site context with the key SITE_AVAIL_FNUM_MIN_SIZE.
        // Otherwise it is stored exactly as received.
        if (flightNumber != null) {
            segment.setFlightNumber(isFPFormatFlightNumber(flexPricerContext
                    .getSiteContext()) ? NumberFormatTool
                    .getSiteContextInstance(flexPricerContext.getSiteContext(),
                            "SITE_AVAIL_FNUM_MIN_SIZE").format(
                            flightNumber) : flightNumber);
        }

        // Operational suffix
        String suffix = flexPricerResponse.getFlightSegmentOperationalSuffix(
                currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);

        if (suffix != null) {
            segment.setOperationalSuffix(suffix);
        }

        // Marketing carrier
        String marketingCarrierCode = flexPricerResponse
                .getFlightSegmentMarketingCarrier(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);
        if (marketingCarrierCode != null) {
            // The marketing carrier code is decoded into a descriptor, and an absent code leaves
            // the airline attribute unset.
            segment.setAirlineAttribute(m_cache
                    .getAirline(marketingCarrierCode));
        }

        // Operating carrier
        if (isTrueOperatingCarrierActivated(flexPricerContext)) {
            // With the true-operating-carrier parameter on, company-id free text takes priority
            // and the operating carrier code is only a fallback.
            addCompanyIdFreeTextforOperatingCarrier(flexPricerResponse,
                    segment, currentBoundIndex, currentFlightIndex,
                    currentFlightDetailsIndex);
        } else {
            // Get Operating carrier
            String operatingCarrierCode = flexPricerResponse
                    .getFlightSegmentOperatingCarrier(currentBoundIndex,
                            currentFlightIndex, currentFlightDetailsIndex);

            // Without free-text resolution, a present operating carrier code is decoded directly.
            // An absent code leads to the parameter check below.
            if (operatingCarrierCode == null) {
                if (FareDatabaseHandler.getBooleanParameter(flexPricerContext
                        .getSiteContext(),
                        "SITE_FP_TRUE_OP_CARRIER")) {
                    addCompanyIdFreeTextforOperatingCarrier(flexPricerResponse,
                            segment, currentBoundIndex, currentFlightIndex,
                            currentFlightDetailsIndex);
                } else {
                    // The segment gets a descriptor named with the UNKNOWN resource, so the
                    // operating airline is not left empty in this branch.
                    setAirlineToUnknown(flexPricerContext, segment);
                }
            } else {
                segment.setOtherAirlineAttribute(m_cache
                        .getAirline(operatingCarrierCode));
            }
        }

        // Equipment
        String equipmentTypeCode = flexPricerResponse
                .getFlightSegmentEquipmentType(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);
        if (equipmentTypeCode != null) {
            // The equipment code is decoded through the cache only when present.
            segment.setEquipmentAttribute(m_cache.getEquipment(equipmentTypeCode));
        }

        // Number of stops
        String nbOfStops = flexPricerResponse.getTechnicalStopNumber(
                currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);
        if (nbOfStops != null) {
            // The stop count arrives as text. A non-numeric value throws NumberFormatException,
            // which is not caught here.
            segment.setNumberOfStops(Integer.parseInt(nbOfStops));
        }
        // E Ticket indicator
        String eTicketIndicator = flexPricerResponse
                .getFlightSegmentElectronicTicketing(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);
        // Only the exact string "Y" sets the flag. Null, "y" or any other text gives false.
        segment.setETicketIndicator("Y".equals(eTicketIndicator));

        // SC and ACV
        String logErrorMessage = "context.getStringParameter could not find Site Parameter ACV_SC_DEF_VALUE: ";
        // If either ACV or SC equals this marker, both fall back to the site default.
        String undefined = "EQV";
        String sc = flexPricerResponse.getFlightSegmentSC(currentBoundIndex,
                currentFlightIndex, currentFlightDetailsIndex);
        String acv = flexPricerResponse.getFlightSegmentACV(currentBoundIndex,
                currentFlightIndex, currentFlightDetailsIndex);

        // Falls back when exactly one value is null or either equals the marker. For example, acv
        // "AB" with sc null gives true ^ false, so the default is used. acv "AB" with sc "EQV"
        // also uses the default. Both null gives false ^ false with no marker, so both are set to
        // null in the else branch.
        if (((acv == null) ^ (sc == null)) || undefined.equals(acv)
                || undefined.equals(sc)) {
            // If the parameter lookup throws, the error is logged and the default stays null, so
            // both ACV and SC become null.
            String defaultACVandSC = null;
            try {
                defaultACVandSC = flexPricerContext.getSiteContext()
                        .getStringParameter("SITE_ACV_SC_DEF_VALUE");
            } catch (RemoteException e) {
                logger.error(logErrorMessage + e.getMessage());
            } catch (KeyNotFoundException e) {
                logger.error(logErrorMessage + e.getMessage());
            }
            // ACV and SC always receive the same value in this branch, never a mix of response and
            // default.
            segment.setACV(defaultACVandSC);
            segment.setSC(defaultACVandSC);
        } else {
            segment.setACV(acv);
            segment.setSC(sc);
        }

        // product detail qualifier
        String detailQualifier = flexPricerResponse
                .getFlightSegmentProductDetailQualifier(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);
        // This is set unconditionally, so a null qualifier overwrites any previous value.
        segment.setProductDetailQualifier(detailQualifier);

        // This must stay after the date assignments, because getJourneyTime receives the segment
        // itself, which by now holds both departure and arrival dates.
        if (isUsingFlightTimePerSegment(flexPricerContext)) {
            // compute the segment flight time
            Integer segmentFlightTime = DateUtils.getJourneyTime(
                    flexPricerContext, segment);
            segment.setSegmentFlightTime(segmentFlightTime);
        }

        // A count of zero skips the loop, and no technical stops are added.
        int numberOfTechStops = flexPricerResponse.getNumberOfTechnicalStops(
                currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);

        for (int stopIndex = 0; stopIndex < numberOfTechStops; stopIndex++) {

            String location = flexPricerResponse.getTechnicalStopLocation(
                    currentBoundIndex, currentFlightIndex,
                    currentFlightDetailsIndex, stopIndex);

            // Stops without a location are skipped entirely. The number of stops added can then be
            // smaller than numberOfTechStops.
            if (location != null) {

                // Stop locations are decoded with a null qualifier, unlike departure and arrival,
                // which pass the airport/city qualifier from the response.
                TechnicalStop techStop = new TechnicalStop(m_cache
                        .getLocation(location, null));

                // Stop arrival and departure dates are stored as the response returns them,
                // without going through getFullDate, so no BAD_DATE exception can arise here.
                techStop
                        .setArrivalDate(flexPricerResponse
                                .getTechnicalStopActualArrivalDate(
                                        currentBoundIndex, currentFlightIndex,
                                        currentFlightDetailsIndex, stopIndex));
                techStop.setDepartureDate(flexPricerResponse
                        .getTechnicalStopActualDepartureDate(currentBoundIndex,
                                currentFlightIndex, currentFlightDetailsIndex,
                                stopIndex));

                String equipment = flexPricerResponse
                        .getTechnicalStopEquipmentType(currentBoundIndex,
                                currentFlightIndex, currentFlightDetailsIndex,
                                stopIndex);
                if (equipment != null) {
                    techStop.setEquipmentAttribute(m_cache.getEquipment(equipment));
                }

                // index 0: departure date qualifier
                String departureQualifier = flexPricerResponse
                        .getTechnicalStopDateQualifier(currentBoundIndex,
                                currentFlightIndex, currentFlightDetailsIndex,
                                stopIndex,
                                0);
                if (departureQualifier != null) {
                    techStop.setDepartureDateQualifier(departureQualifier);
                }

                // index 1: arrival date qualifier
                String arrivalQualifier = flexPricerResponse
                        .getTechnicalStopDateQualifier(
                                currentBoundIndex,
                                currentFlightIndex,
                                currentFlightDetailsIndex,
                                stopIndex,
                                1);
                if (arrivalQualifier != null) {
                    techStop.setArrivalDateQualifier(arrivalQualifier);
                }

                // Stops are appended in response index order, after all of their optional
                // attributes are set.
                segment.addTechnicalStop(techStop);
            }
        }
    }

    /**
     * Check is use Site parameter to format flight number is activated or not.
     * 
     * @param ctx Site context
     * @return true if the parameter is activated
     */
    private boolean isFPFormatFlightNumber(final SiteContext ctx) {
        // A missing key or a remote failure both yield false, which leaves flight numbers
        // unformatted.
        try {
            return ctx
                    .getBooleanParameter("SITE_FP_FORMAT_FLIGHT_NUM");
        } catch (KeyNotFoundException e) {
            // Default value is false
            return false;
        } catch (RemoteException e) {
            // Default value is false
            return false;
        }
    }

    /**
     * Check is use of true existing operating carrier for segment is activated
     * or not.
     * 
     * @param flexPricerContext Flex pricer context
     * @return true if the parameter is activated
     */
    private boolean isTrueOperatingCarrierActivated(
            final FlexPricerContext flexPricerContext) {
        // The same SITE_FP_TRUE_OP_CARRIER parameter is read again in updateFromResponse when the
        // operating carrier code is absent.
        return FareDatabaseHandler.getBooleanParameter(flexPricerContext
                .getSiteContext(),
                "SITE_FP_TRUE_OP_CARRIER");
    }

    /**
     * 
     * Does the Fare Engine returns the segment elapsed time.
     * 
     * @param flexPricerContext Flex pricer context
     * @return true if Fare engine returns the segment elapsed time
     */
    private boolean isUsingFlightTimePerSegment(
            final FlexPricerContext flexPricerContext) {
        // The SITE_FP_SEG_FLIGHT_TIME value read through FareDatabaseHandler decides whether
        // updateFromResponse computes the segment flight time.
        Boolean ret = FareDatabaseHandler.getBooleanParameter(
                flexPricerContext.getSiteContext(),
                "SITE_FP_SEG_FLIGHT_TIME").booleanValue();

        if (ret == null) {
            ret = Boolean.TRUE;
        }

        return ret.booleanValue();
    }

    /**
     * getOperatingCarrierFreeText.
     * 
     * @param flexPricerResponse api response
     * @param currentBoundIndex Current bound index
     * @param currentFlightIndex Current flight index
     * @param currentFlightDetailsIndex Current flight details index
     * @return Operating carrier free text
     */
    private String getOperatingCarrierFreeText(
            final FareDrivenResponse flexPricerResponse,
            final int currentBoundIndex, final int currentFlightIndex,
            final int currentFlightDetailsIndex) {
        // The code-share detail flight number serves as the reference key matched against each
        // company-id text entry.
        String textRefNumber = flexPricerResponse
                .getFlightSegmentCodeShareDetailFlightNumber(currentBoundIndex,
                        currentFlightIndex, currentFlightDetailsIndex);

        String companyIdFreeText = null;

        // A null reference skips the scan, so the method returns null.
        if (textRefNumber != null) {
            // This is a linear scan over all company-id texts. The first entry whose reference
            // equals the key wins, and later duplicates are ignored. If nothing matches, the
            // result stays null.
            for (int i = 0; i < flexPricerResponse.getNumberOfCompanyIdText(); i++) {
                if (textRefNumber.equals(flexPricerResponse
                        .getCompanyIdTextRefNumber(i))) {
                    companyIdFreeText = flexPricerResponse
                            .getCompanyIdFreeText(i);
                    break;
                }
            }
        }
        return companyIdFreeText;
    }

    /**
     * setAirlineToUnknown.
     * 
     * @param flexPricerContext Flex pricer context
     * @param segment Segment
     */
    private void setAirlineToUnknown(final FlexPricerContext flexPricerContext,
            final Segment segment) {
        // The descriptor is created before the lookup, so the segment gets a descriptor even if
        // the resource cannot be read.
        CodeDescriptor operCodeDescriptor = new CodeDescriptor();
        try {
            operCodeDescriptor.setName(flexPricerContext.getSiteContext()
                    .getResource(Resources.UNKNOWN));
        } catch (Exception exception) {
            // Any exception is only logged. The descriptor is then attached with no name set.
            Log
                    .error(FareDatabaseHandler.class,
                            "FareDataBaseHandler: Cannot get resource \"Unknown\"",
                            exception);
        }
        segment.setOtherAirlineAttribute(operCodeDescriptor);
    }

    /**
     * addCompanyIdFreeTextforOperatingCarrier.
     * 
     * @param flexPricerResponse api response
     * @param segment Segment
     * @param currentBoundIndex Current bound index
     * @param currentFlightIndex Current flight index
     * @param currentFlightDetailsIndex Current flight details index
     */
    protected void addCompanyIdFreeTextforOperatingCarrier(
            final FareDrivenResponse flexPricerResponse,
            final Segment segment, final int currentBoundIndex,
            final int currentFlightIndex, final int currentFlightDetailsIndex) {
        // Try to get operating carrier free text
        String operatingCarrierFreeText = getOperatingCarrierFreeText(
                flexPricerResponse, currentBoundIndex, currentFlightIndex,
                currentFlightDetailsIndex);

        // Without free text, the method falls back to the operating carrier code. If that is also
        // absent, the segment's other airline attribute is left untouched.
        if (operatingCarrierFreeText == null) {
            // get Operating carrier
            String operatingCarrierCode = flexPricerResponse
                    .getFlightSegmentOperatingCarrier(currentBoundIndex,
                            currentFlightIndex, currentFlightDetailsIndex);
            // Update Operating Carrier Code
            if (operatingCarrierCode != null) {
                segment.setOtherAirlineAttribute(m_cache
                        .getAirline(operatingCarrierCode));
            }
        } else {
            // Update operating carrier with free text contained in Company Id
            // segment
            CodeDescriptor operCodeDescriptor = new CodeDescriptor();
            // The free text becomes only the descriptor's name, with no carrier code set on it.
            operCodeDescriptor.setName(operatingCarrierFreeText);

            segment.setOtherAirlineAttribute(operCodeDescriptor);
        }
    }
}
