package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.farecache.FareCacheMessageBuilder;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheDeleteConcurrentCall;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheDeleteMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheUpdateConcurrentCall;
import com.dalrotia.ocg.standard.business.farecommon.farecache.concurrent.FareCacheWriteMessage;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;

/**
 * Fare cache.
 * <p> Handle fare cache storage/deletion operations
 */
public final class FareCacheService {

    private static final Logger s_logger = LoggerFactory.getLogger(FareCacheService.class);

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The L suffix keeps the product and its later uses in
     * long arithmetic.
     */
    private static long DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000L;

    /**
     * Private constructor.
     */
    private FareCacheService() {
        // Should not be instantiated.
    }

    /**
     * Method determining if the search request can be candidate for caching, according to the settings.
     * @param fareOptions fare options requested
     * @param searchData search input
     * @param settings configuration settings
     * @return true if the request is candidate for caching, else false
     */
    static boolean isSearchRequestCandidateForCaching(FareOptions fareOptions, Search searchData,
            FareCacheSettings settings) {
        String tripType = searchData.getTripType();
        String pricingType = searchData.getPricingType();

        // First, check if trip type and pricing type combination can be taken in account for caching.
        if (isTripTypeAndPricingTypeCombinationAllowed(tripType, pricingType, settings) == false) {
            // Checks run from the cheapest to the most detailed and stop at the first rejection.
            return false;
        }
        // Check if the requested fare options are supported for caching.
        if (areFareOptionsCandidateForCaching(fareOptions, settings) == false) {
            return false;
        }

        // Check if the requested itinerary is supported for caching.
        return isRequestedItineraryAllowed(searchData, settings);
    }

    /**
     * Determine if the current request is candidate for caching considering the caching ratio.
     * @param settings configuration settings
     * @return true if the request is candidate for caching considering the ratio, else false
     */
    static boolean isCachingAllowedByRatio(FareCacheSettings settings) {

        double storageRatio = settings.getMaxPricingMessagesRatio();
        // Math.random() returns a value in [0, 1), so 0 would never pass and 1 would always pass.
        // These shortcuts just skip the draw. With a ratio of 0.25, about one request in four is
        // accepted.
        if (storageRatio == 0) {
            return false;
        } else if (storageRatio == 1) {
            return true;
        }

        // Throwing random round of dice to decide
        return Math.random() < storageRatio;
    }

    /**
     * Determine if the requested fare options are eligible for caching.
     * <p>
     * The supported type of fare setting can be "ALL", "UP" or "P".
     * "ALL" means no condition regarding contract types. "UP" means only request referencing UP contracts shall be
     * taken in account. "P" means only request referencing only P contracts shall be taken in account.
     * <p>
     * Other fare types are checked with {@link #hasFareTypeOptionsDifferentFromPublicAndUnifares(FareOptions)}.
     * @param fareOptions fare options requested
     * @param settings configuration settings
     * @return true if the request is candidate for caching considering the fare options, else false
     */
    static boolean areFareOptionsCandidateForCaching(FareOptions fareOptions, FareCacheSettings settings) {

        String supportedTypeOfFare = settings.getSupportedTypeOfFare();
        // A null or unknown setting fails every test below and ends in false.
        if ("ALL".equals(supportedTypeOfFare)) {
            return true;
        }
        boolean arePublicFaresRequested = fareOptions.isPublishedFare();
        boolean areUnifaresRequested = fareOptions.isUniFare();
        boolean areOtherFaresRequested = hasFareTypeOptionsDifferentFromPublicAndUnifares(fareOptions);
        if ("UP".equals(supportedTypeOfFare)) {
            // "UP" accepts published fares, unifares or both. Any corporate number, private fare
            // code or PTC discount code rejects the request under both "UP" and "P".
            return (arePublicFaresRequested || areUnifaresRequested) && areOtherFaresRequested == false;
        } else if ("P".equals(supportedTypeOfFare)) {
            return arePublicFaresRequested && areUnifaresRequested == false && areOtherFaresRequested == false;
        }
        return false;
    }

    /**
     * Method determining if some fare options have been defined that are different from public fares and unifares.
     * <p>
     * Following discount codes are managed here :
     * <li>List of Corporate numbers requested
     * <li>Number of requested private fare codes
     * <li>Number of requested discounts PTC
     * @param fareOptions input fare options
     * @return true if fare options different from public and unifares are requested, else false
     */
    static boolean hasFareTypeOptionsDifferentFromPublicAndUnifares(FareOptions fareOptions) {
        // A null corporate list counts as no corporate numbers.
        boolean moreFareTypeOptions = (fareOptions.getCorporateNumberList() != null)
                && (fareOptions.getCorporateNumberList().isEmpty() == false);
        moreFareTypeOptions |= (fareOptions.getNumberOfPrivateFareCodes() > 0);
        moreFareTypeOptions |= (PTCTools.getNumberPtcDiscountCodes(fareOptions, true) > 0);
        return moreFareTypeOptions;
    }

    /**
     * Check if the trip type and pricing type combination can be taken in account for caching.
     * @param tripType trip type used for selecting fares, Return, Open jaw or Simple one way.
     * @param pricingType pricing type of the itinerary
     * @param settings configuration settings
     * @return true if the combination can be taken in account for caching, else false
     */
    static boolean isTripTypeAndPricingTypeCombinationAllowed(String tripType, String pricingType,
            FareCacheSettings settings) {
        // A null or unknown trip type is rejected.
        if ("R".equals(tripType)) {
            // Cheapest fares are always eligible for caching
            if ("C".equals(pricingType)) {
                return true;
            }
            // Expensive fares can be eligible for caching depending on settings
            return settings.isPricingByItineraryHandled();
        } else {
            // Apart from round trips, only trip type "O" is taken in account for caching operations.
            return ("O".equals(tripType));
        }
    }

    /**
     * Determine if the requested itinerary is eligible for caching.
     * @param searchData search data
     * @param settings configuration settings
     * @return true if the request is candidate for caching considering the itinerary, else false
     */
    static boolean isRequestedItineraryAllowed(Search searchData, FareCacheSettings settings) {
        // Check routing first.
        if (isRequestedRouteAllowed(searchData, settings) == false) {
            return false;
        }
        // Then check the dates
        return areRequestedDatesAllowed(searchData, settings);
    }

    /**
     * Determine if the requested route is eligible for caching.
     * <p>
     * Check all locations involved in the search, no matter the trip type.
     * @param searchData search data
     * @param settings configuration settings
     * @return true if the route is candidate for caching, else false
     */
    static boolean isRequestedRouteAllowed(Search searchData, FareCacheSettings settings) {
        boolean isItineraryInterestingSoFar = true;

        int boundIndex = 0;
        // The loop stops at the first bound with an origin or destination the settings exclude.
        // With no bounds, the route is accepted.
        while ((boundIndex < searchData.getNbDestination()) && (isItineraryInterestingSoFar)) {
            Destination aRequestedSegment = searchData.getDestinationAt(boundIndex);

            isItineraryInterestingSoFar &= settings.isLocationCodeToBeConsideredForCaching(aRequestedSegment.getFrom()
                    .getLocation());
            isItineraryInterestingSoFar &= settings.isLocationCodeToBeConsideredForCaching(aRequestedSegment.getTo()
                    .getLocation());

            boundIndex++;
        }

        return isItineraryInterestingSoFar;
    }

    /**
     * Determine if the requested dates are eligible for caching.
     * <p>
     * Check :
     * <li>if departure date is after "today + max insertion date"
     * <li>for a round trip with more than one boundary, if the trip duration between the departure dates of the
     * first and second boundaries is not beyond the trip duration limit.
     * @param searchData search data
     * @param settings configuration settings
     * @return true if the dates are candidate for caching condition, else false
     */
    static boolean areRequestedDatesAllowed(Search searchData, FareCacheSettings settings) {
        // The departure date is the departure date of the first boundary.
        Date depDate = getDateWithZeroTime(searchData.getDestinationAt(0).getDepartureDate());
        // Check versus the limit date for insertion
        int dateLimitInDays = settings.getDateLimitForInsertion();
        Date currentDate = getDateWithZeroTime(new Date());
        // An int multiplied by a long gives a long, so large limits do not overflow. For example,
        // 30 days gives 2,592,000,000 ms.
        Date maxInsertionDate = new Date(currentDate.getTime() + dateLimitInDays * DAY_IN_MILLISECONDS);
        // after() is strict, so a departure exactly on the limit day is accepted. With a limit of
        // 30, day 30 passes and day 31 is rejected.
        if (depDate.after(maxInsertionDate)) {
            return false;
        }
        if ("R".equals(searchData.getTripType())) {
            // Check the trip duration of round trips with a return boundary
            if (searchData.getNbDestination() > 1) {
                Date retDate = getDateWithZeroTime(searchData.getDestinationAt(1).getDepartureDate());
                int tripDurationLimit = settings.getTripDurationLimit();
                // Integer division truncates. Across a one-hour daylight-saving shift, a 7-day
                // trip measures 6 days 23 hours and counts as 6. A trip exactly at the limit is
                // accepted.
                int tripDuration = (int) ((retDate.getTime() - depDate.getTime()) / DAY_IN_MILLISECONDS);
                if (tripDuration > tripDurationLimit) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Get "00:00:00:000" time even if the date received in parameter comes with some hours set. It is used for date
     * computation purpose only.
     * @param date date in
     * @return the same date, with the time truncated to 00:00:00:000
     */
    static Date getDateWithZeroTime(Date date) {
        // Calendar.getInstance() uses the default time zone, so dates are truncated to midnight in
        // that zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Method checking if there is at least one fare-driven available RBD in a matrix output.
     * @param fareDrivenAvailOutput output data
     * @return true if there is a fare-driven available RBD in the output
     */
    static boolean isThereRecoInAvailabilityOutput(FareShopper fareDrivenAvailOutput) {
        boolean foundAReco = false;
        int panelIndex = 0;
        while ((panelIndex < fareDrivenAvailOutput.getNumberOfPanels()) && (foundAReco == false)) {
            Panel aPanel = fareDrivenAvailOutput.getPanelAt(panelIndex);
            // The search stops at the first panel that holds a recommendation.
            foundAReco = isThereRecoInPanel(aPanel);
            panelIndex++;
        }
        return foundAReco;
    }

    /**
     * Method checking if there is at least one fare-driven available RBD in a matrix panel.
     * @param panel panel data
     * @return true if there is a fare-driven available RBD in the panel
     */
    static boolean isThereRecoInPanel(Panel panel) {
        boolean foundAReco = false;
        int dayPropIndex = 0;
        while ((dayPropIndex < panel.getNumberOfDayProposals()) && (foundAReco == false)) {
            DayProposal aDayProp = panel.getDayProposalAt(dayPropIndex);
            if (aDayProp.getNumberOfRecommendations() > 0) {
                foundAReco = true;
            }
            dayPropIndex++;
        }
        return foundAReco;
    }

    /**
     * Determine if the availability output contains Family panels (panel type 1).
     * @param flexPricerAvailOutput availability output to check
     * @return true if panels of type FamilyPanel in the availability output were found, else false
     */
    static boolean availOutputcontainsFamilyPanels(FareShopper flexPricerAvailOutput) {
        int pnlIdx = 0;
        while (pnlIdx < flexPricerAvailOutput.getNumberOfPanels()) {
            if (flexPricerAvailOutput.getPanelAt(pnlIdx).getType() == 1) {
                return true;
            }
            pnlIdx++;
        }
        return false;
    }

    /**
     * Determine if the availability output contains Calendar panels (panel type 2).
     * @param flexPricerAvailOutput availability output to check
     * @return true if panels of type CalendarPanel in the availability output were found, else false
     */
    static boolean availOutputcontainsCalendarPanels(FareShopper flexPricerAvailOutput) {
        int pnlIdx = 0;
        while (pnlIdx < flexPricerAvailOutput.getNumberOfPanels()) {
            if (flexPricerAvailOutput.getPanelAt(pnlIdx).getType() == 2) {
                return true;
            }
            pnlIdx++;
        }
        return false;
    }

    /**
     * Isolate the process related to fare driven availability data insertion in cache from the matrix output.
     * Depending on the site setting, the insertion is performed asynchronously or synchronously.
     * @param fareOptions fare options requested
     * @param flexPricerAvailOutput matrix output that can be used to update the cache
     * @param settings configuration settings
     * @param siteContext siteContext
     */
    public static void processFareCacheUpdate(FareOptions fareOptions, FareShopper flexPricerAvailOutput,
            FareCacheSettings settings, SiteContext siteContext) {

        s_logger.info("processFareCacheUpdate()");

        // First insertion condition : the search request is candidate
        Search searchData = flexPricerAvailOutput.getItinerarySearchData();
        if (isSearchRequestCandidateForCaching(fareOptions, searchData, settings)
                && isThereRecoInAvailabilityOutput(flexPricerAvailOutput)) {

            boolean isThereAFamilyPanel = availOutputcontainsFamilyPanels(flexPricerAvailOutput);

            // Second insertion condition : either there is available family data to store, OR one of the panels is
            // calendar one and calendar insertion is allowed by the ratio - otherwise, processing is stopped.
            boolean isThereACalendarPanel = availOutputcontainsCalendarPanels(flexPricerAvailOutput);
            // The ratio draw happens only when a calendar panel exists. Its result is also passed
            // to the builder, so calendar data goes into the message only when the draw allowed
            // it.
            boolean considerCalendarForCaching = isThereACalendarPanel ? isCachingAllowedByRatio(settings) : false;
            // Family data is stored whenever it is present, independently of the ratio.
            if ((isThereAFamilyPanel || considerCalendarForCaching)) {
                try {
                    // Build the message from the output and send it.
                    FareCacheWriteMessage fcMessage = FareCacheMessageBuilder.buildFareCacheUpdateMessage(
                            flexPricerAvailOutput, settings, siteContext, considerCalendarForCaching);
                    // A null message means the builder found nothing to store.
                    if (fcMessage != null) {
                        // A null or false parameter falls back to synchronous sending.
                        if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext,
                                "SITE_FC_ASYNC_MODE"))) {
                            // Asynchronous mode
                            FareCacheUpdateConcurrentCall fcConcurrentCall = new FareCacheUpdateConcurrentCall(
                                    fcMessage);
                            fcConcurrentCall.executeQueries();
                        } else {
                            // Synchronous mode
                            fcMessage.sendFareCache();
                        }
                    } else {
                        s_logger.info("No cache update needed");
                    }
                } catch (MissingResourceException ex) {
                    s_logger.error("Configuration Error. Please setSITE_FC_ASYNC_MODE.", ex);
                } catch (Exception ex) {
                    s_logger.error("Unexpected issue when process Fare Cache Update.", ex);
                }

            } else {
                s_logger.info("No fare-driven availability data to be stored from the output ("
                        + "Eligible Calendar is not considered due to ratio).");
            }

        } else {
            s_logger.info("No fare-driven availability data to be stored from the output.");
        }

    }

    /**
     * Isolate the process of deleting fare driven availability data from the cache. Depending on the site setting,
     * the deletion is performed asynchronously or synchronously.
     * @param searchParameter search input mapping the flight details
     * @param settings configuration settings
     * @param siteContext siteContext
     */
    public static void processFareCacheDelete(AffinitySearchParameter searchParameter, FareCacheSettings settings,
            SiteContext siteContext) {

        s_logger.info("processFareCacheDelete()");
        // Deletion has no eligibility check. Every failure is logged and not rethrown.
        try {

            // Build the message from the output and send it.
            FareCacheDeleteMessage fcMessage = FareCacheMessageBuilder.buildFareCacheDeleteMessage(searchParameter,
                    settings, siteContext);
            // A null or false parameter falls back to synchronous sending.
            if (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext,
                    "SITE_FC_ASYNC_MODE"))) {
                // Asynchronous mode
                FareCacheDeleteConcurrentCall fcConcurrentCall = new FareCacheDeleteConcurrentCall(fcMessage);
                fcConcurrentCall.executeQueries();
            } else {
                // Synchronous mode
                fcMessage.sendFareCache();
            }

        } catch (Exception ex) {
            s_logger.error("Unexpected issue when process Fare Cache Deletion.", ex);
        }

    }
}
