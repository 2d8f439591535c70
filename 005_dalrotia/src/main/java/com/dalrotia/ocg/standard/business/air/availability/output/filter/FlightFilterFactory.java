package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * Provides one or several structured filters from a single or several {@link DataMap}s. The map describes the business
 * interpretation of the filter and its parameters. In particular implementation and usage of the filter is choosen
 * basing on the FILTER_TYPE parameter in the DataMap description.
 */
public class FlightFilterFactory {

    /** The type of filter which acts on a flight range. */
    public static final String FLIGHT_RANGE_FILTER = "FlightRangeFilter";

    /** The type of filter that verifies if a segment has eTicket. */
    public static final String E_TICKET_FILTER = "ETicketExcludeFilter";

    /** The type of filter which acts on the code share type. */
    public static final String CODE_SHARE_TYPE_ACCEPTED_FILTER = "CodeShareTypeAcceptedFilter";

    /**
     * Name of the filter type which takes object instance directly and delegate the isAcceptable check to it.
     * @see ExternalFilter
     */
    public static final String EXTERNAL_FILTER = "ExternalFilter";

    /** Name of the filter type which detects ticketless access fare in a flight */
    public static final String TICKETLESS_ACCESS_FILTER = "TicketLessAccessFilter";

    /**
     * Creates the {@link FlightFilter}s described by the filter list given by <code>input</code> or
     * <code>globalPreferences</code>.
     * @param input
     *            the currently known input
     * @param globalPreferences
     *            common context information
     * @return the array of filters built from the filter descriptions.
     */
    public static FlightFilter[] filters(final DataMap input, final DataMap globalPreferences) {
        // An input list replaces the global one entirely; the two are not merged.
        DataList filterList = input.getAsDataList("LIST_FLIGHT_FILTER");
        if (filterList == null && globalPreferences != null) {
            filterList = globalPreferences.getAsDataList("LIST_FLIGHT_FILTER");
        }
        final ArrayList filters = new ArrayList();

        if (filterList != null) {

            for (int i = 0; i < filterList.size(); i++) {
                // Filters keep the order of the list. newFilter returns null for an unknown type,
                // so the returned array can contain null entries.
                filters.add(newFilter(input, globalPreferences, filterList.getDataMapAt(i)));
            }
        } else {
            Log.debug(FlightFilterFactory.class, "No external filters.");
        }

        // this one is bound with the 'date range (B_DATE, E_DATE)' constraint (avoids 'time table' requests)
        if (!input.isThere("TIME_TABLE")
                && (globalPreferences == null || !globalPreferences.isThere("TIME_TABLE"))) {
            filters.add(new AllowedDatesFilter(input, globalPreferences));
        }

        if (Log.isDebugEnabled(FlightFilterFactory.class)) {
            Log.debug(FlightFilterFactory.class, "Got filters: " + filters.size());
        }

        return (FlightFilter[]) filters.toArray(new FlightFilter[filters.size()]);
    }

    /**
     * Creates a {@link FlightFilter} in regards to the filter type given by <code>setupMap</code>.
     * @param input
     *            the currently known input
     * @param globalPreferences
     *            common context information
     * @param setupMap
     *            containing filter elements which describe the filtering process
     * @return structured filter which is acording to filter rules from given map.
     */
    public static FlightFilter newFilter(final DataMap input, final DataMap globalPreferences,
            final DataMap setupMap) {
        // Type matching is exact and case-sensitive.
        final String type = setupMap.getString("FILTER_TYPE");

        if (FLIGHT_RANGE_FILTER.equals(type)) {

            return new FlightRangeFilter(setupMap);
        } else if (E_TICKET_FILTER.equals(type)) {

            return new ETicketExcludeFilter(setupMap);

        } else if (CODE_SHARE_TYPE_ACCEPTED_FILTER.equals(type)) {

            return new CodeShareTypeAcceptedFilter(setupMap);

        } else if (EXTERNAL_FILTER.equals(type)) {

            return new ExternalFilter(input, globalPreferences, setupMap);
        } else if (TICKETLESS_ACCESS_FILTER.equals(type)) {

            return new TicketLessAccessFilter(setupMap);
        }

        Log.warning(FlightFilterFactory.class, "Unknown filter type: " + type);
        // Callers receive null for an unrecognised or missing FILTER_TYPE.
        return null;
    }

}
