package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellResponse;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirSegmentHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ILocationHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Updates a segment entity with the segment numbers returned by a bundle long sell response.
 */
public final class SegmentBundleLongSellRequestFiller extends
    RequestFiller {

    /**
     * Holds the singleton reference for the instance fare factory.
     */
    private static final SegmentBundleLongSellRequestFiller s_instance = new SegmentBundleLongSellRequestFiller();

    /**
     * Private constructor for the Singleton design pattern.
     */
    private SegmentBundleLongSellRequestFiller() {

        // Static fields initialise in textual order, so this runs while s_logger is still null and
        // must not log.
        super();
    }

    /**
     * Retrieves the singleton instance of the SegmentBundleLongSellRequestFiller.
     *
     * @return the singleton fare factory instance.
     */
    public static SegmentBundleLongSellRequestFiller getInstanceOf() {

        return s_instance;
    }

    /**
     * Logger of this class.
     */
    private static Logger s_logger = LoggerFactory
        .getLogger(SegmentBundleLongSellRequestFiller.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillRequest(
        final FareContext fareContext,
        final Request request,
        final Entity entity)
        throws FareBaseException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateFromResponse(
        final FareContext fareContext,
        final Response response,
        final Entity entity)
        throws FareBaseException {

        s_logger.info("updateFromResponse()");

        // Both type checks throw FareTechnicalException with code -1 instead of letting a
        // ClassCastException escape.
        if (entity instanceof Segment) {
            Segment segment = (Segment) entity;

            if (response instanceof BundleLongSellResponse) {
                BundleLongSellResponse pnrRetrieveResponse = (BundleLongSellResponse) response;
                DataList segmentDataList = null;

                // isShuttleFlight returns a Boolean that may be null. The null test avoids an
                // unboxing failure and treats null as not shuttle. Shuttle segments are matched
                // against the open segments, all others against the air segments.
                if (null != segment.isShuttleFlight()
                    && segment.isShuttleFlight()) {
                    segmentDataList = pnrRetrieveResponse
                        .getAirOpenSegmentList();
                } else {
                    segmentDataList = pnrRetrieveResponse.getAirSegmentList();
                }

                Iterator iter = segmentDataList.iterator();
                // Every API segment is checked and the match result is ignored. When several API
                // segments match, the last one wins and overwrites the numbers stored by earlier
                // ones.
                while (iter.hasNext()) {
                    IAirSegmentHelper segHelper = ObjectFactoryService
                        .instance(IAirSegmentHelper.class,
                            new Object[] { (DataMap) iter.next()}
                        );

                    fetchApiSegmentNumbers(fareContext, segment, segHelper);
                }
            } else {
                throw new FareTechnicalException(
                    Integer.valueOf(-1),
                    "Invalid class cast. ");
            }
        } else {
            throw new FareTechnicalException(
                Integer.valueOf(-1),
                "Invalid class cast. ");
        }
    }

    /**
     * Stores the segment numbers of the API segment into the segment entity when both match.
     * A segment with swapped departure and arrival only gets a fake display number.
     *
     * @return true if the API segment matches the segment entity
     */
    private boolean fetchApiSegmentNumbers(
        final FareContext fareContext,
        final Segment segEntity,
        final IAirSegmentHelper segApi)
        throws FareBaseException {

        boolean foundMatch = false;
        // Only a segment with the same airline and flight can match at all. Matching route and
        // date copy the full data. A reversed route gets only a fake display number, with no date
        // check, tattoo or e-ticket update.
        if ((isIdenticalFlight(segEntity, segApi))) {
            if (isDepartureAndArrivalMatch(segEntity, segApi)
                && datesMatch(fareContext, segEntity, segApi)) {
                storeSegmentInformationFromAPISegment(segEntity, segApi);
                foundMatch = true;
            } else {
                String departureLocation = null;
                ILocationHelper depLocationHelper = segApi
                    .getDepartureLocationHelper();
                if (depLocationHelper != null) {
                    departureLocation = depLocationHelper.getLocationCode();
                }
                if (departureLocation != null
                    && departureLocation.equals(segEntity.getArrivalPoint())) {

                    String arrivalLocation = null;
                    ILocationHelper arrLocationHelper = segApi
                        .getArrivalLocationHelper();
                    if (arrLocationHelper != null) {
                        arrivalLocation = arrLocationHelper.getLocationCode();
                    }
                    if (arrivalLocation != null
                        && arrivalLocation
                        .equals(segEntity.getDeparturePoint())) {
                        // A non-numeric line number throws NumberFormatException out of
                        // updateFromResponse.
                        int lineNumber = Integer.parseInt(segApi.getLineNumber());
                        segEntity.setFakeDisplayNumber(lineNumber);
                        foundMatch = true;
                    }
                }
            }
        }
        return foundMatch;
    }

    /**
     * Compares the departure dates when they are to be compared.
     *
     * @return true if the dates match or are not to be compared
     */
    private static boolean datesMatch(
        final FareContext fareContext,
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        // When dates are not compared, flight and route alone decide the match.
        if (isToCompareDate(fareContext, segEntity, segApi)) {
            return equalDates(segEntity, segApi);
        }

        return true;
    }

    /**
     * @return true if the departure and arrival locations of both segments match
     */
    private static boolean isDepartureAndArrivalMatch(
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        String departureLocation = null;
        ILocationHelper depLocationHelper = segApi
            .getDepartureLocationHelper();
        if (depLocationHelper != null) {
            departureLocation = depLocationHelper.getLocationCode();
        }
        String arrivalLocation = null;
        ILocationHelper arrLocationHelper = segApi
            .getArrivalLocationHelper();
        if (arrLocationHelper != null) {
            arrivalLocation = arrLocationHelper.getLocationCode();
        }
        return (departureLocation != null
            && arrivalLocation != null
            && departureLocation.equals(segEntity.getDeparturePoint()) && arrivalLocation
            .equals(segEntity.getArrivalPoint()));
    }

    /**
     * Checks that airline and flight number match. A shuttle flight without
     * numerical API flight number matches on the airline only.
     *
     * @return true if both segments describe the same flight
     */
    private static boolean isIdenticalFlight(
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        boolean flightNumMatch = false;
        Integer flightNumApi = getFlightNumberOfSegmentHelper(segApi);
        Integer flightNumEntity = getFlightNumberOfSegment(segEntity);
        // Flight numbers compare as integers, so "0123" and "123" both give 123 and match. A
        // non-numeric API number matches only a shuttle segment. A non-numeric entity number never
        // matches a numeric API one.
        if ((flightNumApi == null && segEntity.isShuttleFlight() != null && segEntity
            .isShuttleFlight())
            || (flightNumApi != null && flightNumApi.equals(flightNumEntity))) {
            flightNumMatch = true;
        }
        // The airline code comparison is exact and case-sensitive.
        return segApi.getAirlineCode().equals(segEntity.getAirline())
            && flightNumMatch;
    }

    /**
     * Return null if flight number is not numerical
     * @param segEntity
     * @return
     *
     */
    private static Integer getFlightNumberOfSegment(final Segment segEntity) {
        Integer flightNumber = null;
        try {
            // Integer.valueOf also throws NumberFormatException for a null string, so a missing
            // flight number yields null here as well.
            flightNumber = Integer.valueOf(segEntity.getFlightNumber());
        } catch (NumberFormatException nfe) {
            s_logger.info("flightNumber not numeric: " + segEntity.getFlightNumber());
        }
        return flightNumber;
    }

    /**
     * Return null if flight number is not numerical
     * @param segApi
     * @return
     *
     */
    private static Integer getFlightNumberOfSegmentHelper(final IAirSegmentHelper segApi) {
        Integer flightNumber = null;
        try {
            // Same rule as for the segment entity: a non-numeric or null number gives null.
            flightNumber = Integer.valueOf(segApi.getFlightNumber());
        } catch (NumberFormatException nfe) {
            s_logger.info("flightNumber not numeric: " + segApi.getFlightNumber());
        }
        return flightNumber;
    }

    /**
     * Copies line number and tattoo of the API segment into the segment entity and
     * marks the entity as e-ticketable when the API segment is.
     */
    private void storeSegmentInformationFromAPISegment(
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        int lineNumber = Integer.parseInt(segApi.getLineNumber());
        segEntity.setDisplayNumber(lineNumber);
        segEntity.setTattooNumber(segApi.getSegmentTattoo());
        boolean oldETicketability = segEntity.getETicketIndicator();
        boolean newETicketability = segApi.getETicketCandidate();

        // Only a false-to-true change is applied. A segment already marked e-ticketable is never
        // set back to false by this step.
        if (!oldETicketability && oldETicketability != newETicketability) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Inconsistent e-ticket info (segment is detected as "
                    + (newETicketability ? "" : "not ")
                    + "e-ticketable).");
            }
            segEntity.setETicketIndicator(newETicketability);
        }
    }

    /**
     * @return true if both departure dates fall on the same day
     */
    private static boolean equalDates(
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        // Calendar.getInstance uses the JVM default time zone, so "same day" is judged in that
        // zone. For example, 23:30 and 00:15 the next morning are different days.
        Calendar calApi = Calendar.getInstance();
        calApi.setTime(segApi.getDepartureDate());
        Calendar calEntity = Calendar.getInstance();
        calEntity.setTime(segEntity.getDepartureDate());

        // Dropping the time of day makes 08:00 and 21:45 on the same date compare equal.
        resetTime(calApi);
        resetTime(calEntity);
        Date dateApi = calApi.getTime();
        Date dateEntity = calEntity.getTime();
        return dateApi.equals(dateEntity);
    }

    /**
     * @return true if both departure dates are set and the international mode is off
     */
    private static boolean isToCompareDate(
        final FareContext fareContext,
        final Segment segEntity,
        final IAirSegmentHelper segApi) {

        // This null check must stay ahead of equalDates, which cannot take a null date.
        return (segEntity.getDepartureDate() != null
            && segApi.getDepartureDate() != null && !fareContext
            .settings().isUseInternationalMode());
    }

    /**
     * Sets the time of day of the calendar to midnight.
     */
    private static void resetTime(final Calendar calApi) {

        // HOUR_OF_DAY rather than HOUR, so afternoon times are cleared too. For example, 14:30
        // becomes 00:00 of the same day.
        calApi.set(Calendar.HOUR_OF_DAY, 0);
        calApi.set(Calendar.MINUTE, 0);
        calApi.set(Calendar.SECOND, 0);
        calApi.set(Calendar.MILLISECOND, 0);
    }

}
