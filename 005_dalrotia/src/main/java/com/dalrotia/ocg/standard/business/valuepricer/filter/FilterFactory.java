/*
 * Builds the set of recommendation filters for a site from its parameters. A flag adds the
 * non-e-ticket filter. The included and excluded airline filters each need an active switch and a
 * non-empty loaded list. Either list containing YY throws, and so does having both lists filled.
 * The result can be empty, in which case FilterProcessor applies no filtering.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Class defining the static factory of recommendation given a site context.
 */
public class FilterFactory {

    /** Logger. */
    private static Logger s_logger = LoggerFactory.getLogger(FilterFactory.class);

    /**
     * Private Constructor.
     */
    private FilterFactory() {}

    /**
     * Create a filter.
     *
     * @param siteContext the siteContext used for filter instanciation.
     * @return the list of filters.
     * @throws FareFunctionalException exception when a filter cannot be loaded in the factory.
     */
    public static Collection getListOfRecommendationFilter(SiteContext siteContext) throws FareFunctionalException {
        // A HashSet, so the filters iterate in no defined order rather than in the order they are
        // added here.
        Collection listFilter = new HashSet();

        // Filter for non e-ticket
        Boolean filterNonETickets = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_VP_FILTER_NONETICKET");
        if (filterNonETickets.booleanValue()) {
            s_logger.info("Non e-ticket filter is added to the list of recommmendation filter.");
            listFilter.add(new NonETicketRecommendationFilter());
        }

        // filter on Included airlines
        boolean postFilteringIncludedAirlines = AirlineFilterTool.isActive(siteContext,
                "SITE_VP_AIRL_FILTER_ACTIV", "SITE_REST_AIRLINES_LST");
        // Stays false unless the included filter is added; the excluded-airlines section checks it
        // to keep the two lists exclusive.
        Set includedAirlinesSet = null;
        boolean restrictedAirlinesSetNotEmpty = false;
        if (postFilteringIncludedAirlines) {
            includedAirlinesSet = AirlineFilterTool.loadIncludedAirlineList(siteContext,
                    null,
                    null,
                    "LIST_FLIGHT_PREFERENCE");
            // An active switch with a null or empty list adds no filter and leaves the exclusivity
            // flag false.
            if (includedAirlinesSet != null && !includedAirlinesSet.isEmpty()) {
                restrictedAirlinesSetNotEmpty = true;
                // Error if the Set of airlines contains YY
                if (includedAirlinesSet.contains("YY")) {
                    // The YY check throws before the filter is added, so the caller gets no
                    // filters at all.
                    throw new FareFunctionalException(FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST,
                            "The YY airline code must not be present in REST_AIRLINES_LST.",
                            new EventLogItem(12, "POSTFILTERING"));
                }

                s_logger.info("Included airlines filter is added to the list of recommmendation filter.");
                listFilter.add(new IncludedAirlinesFilter(includedAirlinesSet));
            }
        }

        // filter on Excluded airlines
        boolean postFilteringExcludedAirlines = AirlineFilterTool.isActive(siteContext,
                "SITE_VP_AIRL_FILTER_ACTIV", "SITE_EXCLUDE_AIRLINES_LST");
        // This shares the activation parameter with the included filter but checks a different
        // list parameter, so the two can be switched on separately.
        if (postFilteringExcludedAirlines) {
            Set excludedAirlinesSet = AirlineFilterTool.loadExcludedAirlineList(siteContext,
                    null,
                    null,
                    "LIST_EXCLUDED_AIRLINE");
            if (excludedAirlinesSet != null && !excludedAirlinesSet.isEmpty()) {
                // Error if the Set of airlines contains YY
                if (excludedAirlinesSet.contains("YY")) {
                    throw new FareFunctionalException(FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST,
                            "The YY airline code must not be present in EXCLUDE_AIRLINES_LST.",
                            new EventLogItem(12, "POSTFILTERING"));
                }

                // Error if the 2 list of airlines (excluded and included) are both filled
                if (restrictedAirlinesSetNotEmpty) {
                    // This throws only when both lists are non-empty; for example, included {XX,
                    // ZZ} with excluded {WW} throws, but an empty included list lets excluded {WW}
                    // through.
                    throw new FareFunctionalException(FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST,
                            "The list of excluded airlines and the list of included airlines have both airlines filled.",
                            new EventLogItem(12, "POSTFILTERING"));
                }

                s_logger.info("Excluded airlines filter added to the list of recommmendation filter.");
                listFilter.add(new ExcludedAirlinesFilter(excludedAirlinesSet));
            }
        }

        // This may be empty when no flag or list applies.
        return listFilter;
    }
}
