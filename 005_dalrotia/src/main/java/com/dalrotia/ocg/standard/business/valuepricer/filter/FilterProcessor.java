package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;

import java.util.Collection;
import java.util.Iterator;

/**
 * Filter output response from ValuePricer.
 */
public class FilterProcessor {

    /** Logger. */
    private static Logger s_logger = LoggerFactory.getLogger(FilterProcessor.class);

    /**
     * Private Constructor.
     */
    private FilterProcessor() {}

    /**
     * Filter the TripList.
     * The filtering may remove recommendation from the TripList.
     *
     * @param theTripList the response coming from ValuePricer
     * @param siteContext the siteContext used for filter instanciation.
     * @throws FareFunctionalException exception thrown at filtering.
     */
    public static void filterResponse(TripList theTripList, SiteContext siteContext) throws FareFunctionalException {

        s_logger.info("Starting output filter processing.");

        // The filter list is rebuilt from site parameters on every call, so configuration errors
        // surface here as FareFunctionalException.
        Collection recommendatinFilter = FilterFactory.getListOfRecommendationFilter(siteContext);
        // With no filters, the trip list is left untouched and the emptiness check never runs, so
        // an empty response passes.
        if (recommendatinFilter != null && ! recommendatinFilter.isEmpty()) {
            applyFilterOnRecommendation(theTripList, recommendatinFilter);
        }

        s_logger.info("Ending output filter processing.");
    }

    /**
     * Filters the recommendations when one of the filter indicate to be filtered out.
     * If all recommendations are filtered out, a functional exception is thrown.
     *
     * @param theTripList the response coming from ValuePricer
     * @param listFilter the list of filter.
     * @throws FareFunctionalException exception thrown at filtering.
     */
    private static void applyFilterOnRecommendation(TripList theTripList, Collection listFilter)
    throws FareFunctionalException {

        s_logger.info("Starting output recommendation filtering.");

        // Loop over each recommendation
        Iterator tripIter = theTripList.tripIterator();
        // A trip is dropped as soon as any one filter rejects it.
        while (tripIter.hasNext()) {
            Trip aTrip = (Trip) tripIter.next();

            // Loop over each filter
            Iterator recommendationFilter = listFilter.iterator();
            while (recommendationFilter.hasNext()) {
                RecommendationFilter currentRecommendationFilter = (RecommendationFilter) recommendationFilter.next();
                if (currentRecommendationFilter.filterRecommendationOut(aTrip)) {
                    // Removing through the iterator being walked keeps the outer loop valid. The
                    // break ensures remove is called at most once per trip and skips the remaining
                    // filters.
                    tripIter.remove();
                    break;
                }
            }
        }

        // If the TripList is empty, throw a functional exception
        if (theTripList.getNumberOfTrips() == 0) {
            // The trips are already removed from theTripList when this is thrown, so the caller
            // sees an emptied list.
            throw new FareFunctionalException(ValuePricerMessages.ALL_RECOMMENDATION_FILTERED_OUT,
                    "Filtering process emptied out the whole response. (" + listFilter.size() + " filters applied)",
                    new EventLogItem(12, "POSTFILTERING"));
        }
    }
}
