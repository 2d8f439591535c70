package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;
import com.dalrotia.ocg.standard.business.fare.util.FlightSellOptions;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Object for filling segment's part in TIPNRQ request or TPSINQ.
 */
public class RequestedSegmentRequestFiller {

    /** Logger */
    private static Logger s_logger = LoggerFactory.getLogger(RequestedSegmentRequestFiller.class);

    /** Date pattern */
    private static String DATE_PATTERN = "ddMMyy";

    /** Time pattern */
    private String TIME_PATTERN = "HHmm";

    /** Date formatter */
    protected SimpleDateFormat m_simpleDateFormat;

    /** Time formatter */
    protected SimpleDateFormat m_simpleTimeFormat;

    /**
     * Constructor
     */
    public RequestedSegmentRequestFiller() {
        super();

        m_simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        m_simpleTimeFormat = new SimpleDateFormat(TIME_PATTERN);
    }

    /**
     * Fill the requestRequestedSegment object with the given context, segment and numberOfSeats
     * @param fareContext current context
     * @param requestRequestedSegment the object to fill
     * @param segment the segment to use
     * @param numberOfSeats number of seats needed
     * @param isDirectPricingActivated API direct pricing enabled (site parameter)
     * @param useFakeSegments boolean for using fake segments
     * @param elementNumber element number
     * @param segmentNumberInElement segment number in element
     */
    public void fillRequest(FareContext fareContext,
            RequestedSegmentImpl requestRequestedSegment,
            Segment segment, int numberOfSeats, boolean isDirectPricingActivated, boolean useFakeSegments,
            int elementNumber, int segmentNumberInElement) {

        boolean isSoldOutFlight =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_FARE_SOLD_OUT_FLIGHT");
        boolean isWaitListAllowed =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_BOOK_ON_WAITLIST");
        boolean isFarInverseRBD =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_SD_FAR_INVERSE_RBD");

        // This value is nullable. A non-null value overrides the site parameter in
        // isDirectPricingEnabled.
        Boolean checkAvailability = fareContext.settings().checkAvailability();

        String currentGDS = GDSTool.getCurrentGDS(fareContext.getSiteContext());
        boolean isMultiGDS = "XX".equals(currentGDS);

        if (isDirectPricingEnabled(isDirectPricingActivated, useFakeSegments, segment, checkAvailability, isMultiGDS)) {
            fillDirectPricingParameters(requestRequestedSegment, segment,
                    numberOfSeats, isDirectPricingActivated, isSoldOutFlight, isWaitListAllowed,  useFakeSegments, isFarInverseRBD);
        }
        requestRequestedSegment.setDepartureDate(m_simpleDateFormat.format(segment.getDepartureDate()));
        // Departure date and time are both formatted from the same Date, using the patterns ddMMyy
        // and HHmm.
        requestRequestedSegment.setDepartureTime(m_simpleTimeFormat.format(segment.getDepartureDate()));


        if (useFakeSegments) {
            // A fake segment is sent reversed, with its arrival point as departure and its
            // departure point as arrival.
            requestRequestedSegment.setDepartureLocationCode(segment.getArrivalPoint());
            requestRequestedSegment.setArrivalLocationCode(segment.getDeparturePoint());
        } else {
            requestRequestedSegment.setDepartureLocationCode(segment.getDeparturePoint());
            requestRequestedSegment.setArrivalLocationCode(segment.getArrivalPoint());
        }

        requestRequestedSegment.setFlightNumber(Integer.valueOf(segment.getFlightNumber()));
        // A shuttle flag of null counts as not open.
        requestRequestedSegment.setOpen(Boolean.TRUE.equals(segment.isShuttleFlight()));

        // The class of service is computed again here even after fillDirectPricingParameters
        // computed it. A failure is therefore logged twice.
        requestRequestedSegment.setClassOfService(getClassOfServiceOfSegment(segment, numberOfSeats, isSoldOutFlight,
                isWaitListAllowed, isFarInverseRBD));

        if (segment.getNumberOfInputCabin() > 0) {
            // Only the first input cabin is sent. When the segment has no input cabin, no cabin is
            // set.
            requestRequestedSegment.setCabin(segment.getInputCabinAt(0).getCode());
        }

        requestRequestedSegment.setMarketingCarrierCode(segment.getAirline());
        String operatingCarrier = segment.getOtherAirline();
        if (operatingCarrier == null) {
            // With no operating airline, the marketing airline is also sent as the operating
            // carrier.
            operatingCarrier = segment.getAirline();
        }
        requestRequestedSegment.setOperatingCarrierCode(operatingCarrier);

        // Flight sell options
        FlightSellOptions flightSellOptions = new FlightSellOptions(fareContext,numberOfSeats);
        String sellOption = flightSellOptions.getSellOptionForSegment(segment);
        if (sellOption != null) {
            requestRequestedSegment.setSpecialSegment(sellOption);
        }

        requestRequestedSegment.setElementNumber(elementNumber);
        requestRequestedSegment.setSegmentNumberInElement(segmentNumberInElement);

        requestRequestedSegment.setId(segment.getId());
    }

    /**
     * Method used to retrieve the class of service on the segment
     * @param segment
     * @param numberOfSeats
     * @return the class of service, or null if it could not be computed
     */
    public String getClassOfServiceOfSegment(Segment segment, int numberOfSeats, boolean isSoldOutFlight,
            boolean isWaitListAllowed,
            boolean isFarInverseRBD) {
        String classOfService = null;
        try {
            // A FareBaseException is only logged, and the method returns null. Callers must handle
            // a null class of service.
            classOfService = segment.computeClassOfService(numberOfSeats, isSoldOutFlight, isWaitListAllowed, isFarInverseRBD);
        } catch (FareBaseException fbe) {
            FunctionalLogger.log(this, 6, "Faring", -1,
                    "BundleLongSell request: problem when computing class of service (RBD not found)");
        }
        return classOfService;
    }

    /**
     * Fill information for direct pricing request
     * @param requestRequestedSegment
     * @param segment
     * @param numberOfSeats
     * @param useFakeSegments
     * @param isFarInverseRBD
     */
    private void fillDirectPricingParameters(RequestedSegmentImpl requestRequestedSegment, Segment segment,
            int numberOfSeats, boolean isDirectPricingActivated, boolean isSoldOutFlight, boolean isWaitListAllowed,
            boolean useFakeSegments, boolean isFarInverseRBD) {
        // Arrival date and time
        Date arrivalDate = segment.getArrivalDate();
        // A missing value is only logged as a warning, and filling goes on. The same applies to
        // every logMissingParameter call below.
        if (arrivalDate != null) {
            requestRequestedSegment.setArrivalDate(m_simpleDateFormat.format(arrivalDate));
            requestRequestedSegment.setArrivalTime(m_simpleTimeFormat.format(arrivalDate));
        } else {
            logMissingParameter("'arrival date/time'");
        }

        // Rbd for requestRequestedSegment
        String rbd = getClassOfServiceOfSegment(segment, numberOfSeats, isSoldOutFlight, isWaitListAllowed, isFarInverseRBD);
        if (rbd != null) {
            requestRequestedSegment.setDesignatorForStatus(rbd);
        } else {
            logMissingParameter("'rbd'");
        }

        if (rbd != null) {

            // Search for the matching RBD status
            String rbdStatus = null;
            for (int indexCabin = 0; indexCabin < segment.getNumberOfInputCabin(); indexCabin++) {
                Cabin currentCabin = segment.getInputCabinAt(indexCabin);

                for (int indexClassOfService = 0; indexClassOfService < currentCabin.getNumberOfClassOfService(); indexClassOfService++) {
                    ClassOfService currentRbd = currentCabin.getClassOfServiceAt(indexClassOfService);
                    // The last matching RBD across all cabins wins. A status equal to "{CODE=B}"
                    // is never taken.
                    if ((currentRbd.getRbdCode().equals(rbd)) && (! currentRbd.getStatus().equals("{CODE=B}"))) {
                        rbdStatus = currentRbd.getStatus();
                }
            }
            }

            if (null != rbdStatus) {
				requestRequestedSegment.setAvailabilityStatus(rbdStatus);
			} else {
				logMissingParameter("'rbdStatus' in list of segment cabins/RBD");
            }
		}

        String equipment = segment.getEquipment();
        // A null or empty equipment code gets "ZZZ" only when the site parameter is on. This
        // method can also run with the parameter off, when checkAvailability is FALSE.
        if (equipment != null && equipment.length() != 0) {
            // Equipment code obtained from the segment
            requestRequestedSegment.setEquipment(equipment);
        } else if (isDirectPricingActivated) {

            // Default equipment code "ZZZ"
            requestRequestedSegment.setEquipment("ZZZ");
        } else {
            logMissingParameter("'equipment'");
        }

        // Number of stops or technical stops
        // One of the two is required
        int numberOfTechnicalStops = segment.getNumberOfTechnicalStop();
        int numberOfStops = segment.getNumberOfStops();
        if (useFakeSegments) {
            // Fake segments are always sent as non-stop.
            numberOfStops = 0;
            numberOfTechnicalStops = 0;
        }

        // Special case zero value
        if (numberOfTechnicalStops == 0 && numberOfStops == 0) {

            // Default to "Non stop"
            requestRequestedSegment.setNumberOfTechnicalStops(numberOfTechnicalStops);

        } else if (numberOfTechnicalStops > 0 || numberOfStops > 0) {

            // Stops present: number of technical stops left unset
            requestRequestedSegment.setNumberOfTechnicalStops(null);
        } else {
            // Reached only with negative values that are not both zero. For example, -1 stops and
            // 0 technical stops lead here.
            logMissingParameter("'number of stops'");
        }
    }

    /**
     * Log a warning about missing parameters in API TIPNRQ for direct pricing
     *
     * @param name parameter name for info
     */
    private void logMissingParameter(String name) {
        s_logger.warn("The parameter " + name + " is missing in order to send a direct pricing TIPNRQ request. "
                + "A standard request will be sent.");
    }

    /**
     * Indicates wether API direct pricing should be enabled or not, based on parameters.
     *
     * @param isDirectPricingActivated site parametere "direct pricing" activated or not
     * @param useFakeSegments faking segments in that request
     * @param segment segment concerned
     * @param checkAvailability control used to force disabling
     * @param isMultiGDS true is multigds mode.
     * @return true if all required parameters are ok and site parameter is enabled
     */
    protected boolean isDirectPricingEnabled(boolean isDirectPricingActivated, boolean useFakeSegments, Segment segment,
            Boolean checkAvailability, boolean isMultiGDS) {

        boolean noStops =  segment.getNumberOfTechnicalStop() <= 0 && segment.getNumberOfStops() <= 0;
        boolean doDirectPricing = false;

        // it's OK if no stops and not an operating only carrier (nonpartner)
        if (isDirectPricingActivated) {
            if (useFakeSegments) {
                doDirectPricing = true;
            } else if (isMultiGDS || noStops && !FareTools.hasOperatingCarrierWithOnlyName(segment)) {
                doDirectPricing = true;
            }
        }

        // A non-null checkAvailability decides alone. TRUE disables direct pricing, and FALSE
        // enables it even when the site parameter is off.
        if (checkAvailability != null) {
            if (checkAvailability.booleanValue()) {
                            doDirectPricing = false;
                        }
            else {
                doDirectPricing = true;
            }
        }
        return doDirectPricing;
    }


}
