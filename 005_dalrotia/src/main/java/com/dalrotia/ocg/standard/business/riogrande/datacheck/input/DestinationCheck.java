package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * check destination The destination are checked as they arrive: after stored
 * for multiplex
 * 
 */
public class DestinationCheck extends DataMapCheck {

    /** departure locations */
    protected DataList m_departureLocations = new DataList();

    /** arrival locations */
    protected DataList m_arrivalLocations = new DataList();

    /**
     * The sub-checks are created on first use and reused for every row. Each one writes decoded
     * locations into the shared lists.
     */
    private DepartureCityCheck m_DepartureCityCheck;
    private ArrivalCityCheck m_ArrivalCityCheck;
    private MultiArrivalLocationCheck m_ArrivalLocationsCheck;
    private MultiDepartureLocationCheck m_DepartureLocationsCheck;
    private CitiesDifferentCheck m_DifferentCitiesCheck;

    // if set true, we perform this check for return-trip
    private boolean m_returnTripCheck = false;

    /** Constructor */
    public DestinationCheck() {
        // This check holds the same list instances that the getters return and that subclasses
        // pass on. Reassigning the fields would break that sharing.
        m_DifferentCitiesCheck = new CitiesDifferentCheck(m_departureLocations, m_arrivalLocations);
    }

    /**
     * Constructor
     * 
     * @param returnTripCheck
     *            that says if the request is return trip or multi city.
     * */
    public DestinationCheck(boolean returnTripCheck) {
        this();
        m_returnTripCheck = returnTripCheck;
    }

    /** Getter */
    public DataList getDepartureLocations() {
        return m_departureLocations;
    }

    /** Getter */
    public DataList getArrivalLocations() {
        return m_arrivalLocations;
    }

    /**
     * Check destination.
     * 
     * @param dataList
     *            list
     * @param position
     *            current itinerary occurrence
     * @param errorList
     *            to add errors
     * @param ctx
     *            site context
     * @param outputDataMap
     *            data to add if any
     * @return true if OK
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {

        // A failure in the parent check is kept but does not stop the checks below, so all errors
        // for the row are collected.
        boolean ret = super.doCheck(dataList, position, errorList, ctx, outputDataMap);

        DataMap dataMap = dataList.getDataMapAt(position);

        // not for the return trip, return trip is prefilled
        if (!m_returnTripCheck) {

            if (!doCheckDeparture(dataMap, errorList, ctx, outputDataMap)) {
                ret = false;
            }

            if (!doCheckArrival(dataMap, errorList, ctx, outputDataMap)) {
                ret = false;
            }

            if (!m_DifferentCitiesCheck.doCheck(dataMap, errorList, ctx, outputDataMap)) {
                ret = false;
            }

            if (!doCheckPreferredAirlines(dataMap, errorList, outputDataMap)) {
                ret = false;
            }

        } else {
            // return trip mode
            // fill the return trip from second row
            if (dataList.size() > 1) {
                // Row 0 is always the outbound and row 1 the inbound, whatever the current
                // position. Its locations are copied crosswise into row 1 and overwrite it on
                // every call.
                DataMap outboundMap = dataList.getDataMapAt(0), inboundMap = dataList
                        .getDataMapAt(1);

                if (outboundMap.getString("B_LOCATION") != null) {
                    inboundMap.put("E_LOCATION", outboundMap.getString("B_LOCATION"));
                } else {
                    // When the outbound has no departure, the current row is checked normally
                    // instead.
                    if (!doCheckDeparture(dataMap, errorList, ctx, outputDataMap)) {
                        ret = false;
                    }
                }
                if (outboundMap.getString("E_LOCATION") != null) {
                    inboundMap.put("B_LOCATION", outboundMap.getString("E_LOCATION"));
                } else {
                    if (!doCheckArrival(dataMap, errorList, ctx, outputDataMap)) {
                        ret = false;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Check departure.
     * 
     * @param dataMap
     *            row to check
     * @param errorList
     *            errors
     * @param ctx
     *            site context
     * @param outputDataMap
     *            output to fill
     * @return true if valid
     */
    protected boolean doCheckDeparture(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        // The presence of the list field selects the multi-location check. Otherwise the single
        // city check runs on B_LOCATION.
        if (dataMap.isThere("LIST_B_LOCATION")) {
            if (m_DepartureLocationsCheck == null) {
                m_DepartureLocationsCheck = new MultiDepartureLocationCheck(m_departureLocations);
            }
            return m_DepartureLocationsCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
        } else {
            if (m_DepartureCityCheck == null) {
                m_DepartureCityCheck = new DepartureCityCheck(m_departureLocations);
            }
            return m_DepartureCityCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
        }
    }

    /**
     * Check (E_LOCATION).
     * 
     * @param dataMap
     *            to check
     * @param errorList
     *            errors
     * @param ctx
     *            site
     * @param outputDataMap
     *            if output if needed
     * @return true if no error
     */
    protected boolean doCheckArrival(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        if (dataMap.isThere("LIST_E_LOCATION")) {
            if (m_ArrivalLocationsCheck == null) {
                m_ArrivalLocationsCheck = new MultiArrivalLocationCheck(m_arrivalLocations);
            }

            return m_ArrivalLocationsCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
        } else {
            if (m_ArrivalCityCheck == null) {
                m_ArrivalCityCheck = new ArrivalCityCheck(m_arrivalLocations);
            }

            return m_ArrivalCityCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
        }
    }

    /**
     * Check FAV_AIRLINES
     * 
     * @param dataMap
     *            to be checked
     * @param errorList
     *            to store error's answer
     * @param outputDataMap
     *            data
     * @return true if all airlines are valid or no airlines
     */
    protected boolean doCheckPreferredAirlines(DataMap dataMap, ErrorList errorList, DataMap outputDataMap) {

        boolean validInput = true;

        DataList preferredAirlines = dataMap.getDataList("LIST_FAV_AIRLINE");
        // An absent list passes.
        if (preferredAirlines == null) {
            return true;
        }
        // Three airlines pass and four fail.
        if (preferredAirlines.size() > 3) {
            errorList.add(11012, "MORE_THAN_THREE_PREFERRED");
            validInput = false;
        }

        return validInput;
    }

}
