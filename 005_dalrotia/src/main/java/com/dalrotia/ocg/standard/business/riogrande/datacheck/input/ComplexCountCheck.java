/*
 * Enforces request-wide limits while itinerary rows are checked one position at a time: a cap on
 * the row position, on how many distinct cities appear, and on how often one departure/arrival
 * pair repeats on the same calendar day. Limits come from site parameters on the first doCheck
 * call and fall back to Constants when a parameter is missing or not positive. The seen cities and
 * the per-day pair counts live in the instance, so they accumulate over every row passed to the
 * same object.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * ComplexCountCheck checks the maximum number of complex inputs like different
 * departure city + arrival city same date
 * 
 */

public class ComplexCountCheck implements ContextualDataChecking {

    /** Input */
    protected DataMap m_input = null;

    /** maximum different city pairs for the same dates */
    protected String m_maximumSameDateCityPairsParameter = "SITE_MAX_CITY_SAME_DATE";

    /**
     * -1 marks the limit as not loaded; initValues replaces any value of zero or less.
     */
    protected int m_maximumSameDateCityPairs = -1;

    /** maximum number of different cities */
    protected String m_maximumDifferentCitiesParameter = "SITE_MAX_NUM_DIFF_CITY";

    protected int m_maximumDifferentCities = -1;

    /** maximum number of destinations */
    protected String m_maximumNumberOfDestinationsParameter = "SITE_MAX_NUM_DESTINATIONS";

    protected int m_maximumNumberOfDestinations = -1;

    /** cities already allowed */
    protected HashMap m_rememberCities = new HashMap();

    /** city pairs for a same day */
    protected HashMap m_rememberDateCityPairs = new HashMap();

    /** departure and arrival locations */
    DataList m_departureLocations;

    /**
     * Only the references are held, so both lists are read afresh on every doCheck, including
     * entries added after construction.
     */
    DataList m_arrivalLocations;

    /**
     * construcor
     * 
     * @param departureLocations
     *            departureLocations
     * @param arrivalLocations
     *            arrivalLocations
     */
    public ComplexCountCheck(DataList departureLocations, DataList arrivalLocations) {
        // m_input stays null with this constructor.
        this(departureLocations, arrivalLocations, null);
    }

    /**
     * construcor
     * 
     * @param departureLocations
     *            departureLocations
     * @param arrivalLocations
     *            arrivalLocations
     * @param input
     *            input
     */

    public ComplexCountCheck(DataList departureLocations, DataList arrivalLocations, DataMap input) {
        m_departureLocations = departureLocations;
        m_arrivalLocations = arrivalLocations;
        m_input = input;

    }

    /**
     * a new check
     * 
     * @param dataList
     *            the requests
     * @param position
     *            current request occurence
     * @param errorList
     *            errors
     * @param ctx
     *            current site
     * @param outputDataMap
     *            output to fill
     * @return true if OK
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {

        boolean ret = true;

        // Limits are resolved before any comparison; once positive they are kept, and later calls
        // do not re-read the site parameters.
        initValues(ctx);

        // check size
        if (position >= m_maximumNumberOfDestinations) {
            // Position is zero-based, so with a limit of 6 the seventh row (position 6) is
            // rejected on both location fields.
            errorList.add(10211, "B_LOCATION");
            errorList.add(10211, "E_LOCATION");
            ret = false;
        }

        // City and same-day checks run only when exactly one departure and one arrival location
        // are known; rows with several locations skip them.
        if (m_departureLocations.getElementCount() == 1 && m_arrivalLocations.getElementCount() == 1) {

            String departureCity = m_departureLocations.getDataMapAt(0).getString("CITY_CODE");

            String arrivalCity = m_arrivalLocations.getDataMapAt(0).getString("CITY_CODE");

            // The two codes are joined with no separator to key the pair.
            String cityKey = departureCity + arrivalCity;

            // A city already seen never counts against the limit. With a limit of 4 and four
            // cities stored, a fifth new departure city adds 10205 and is not remembered.
            if (!m_rememberCities.containsKey(departureCity)
                    && (m_rememberCities.size() >= m_maximumDifferentCities)) {
                errorList.add(10205, "B_LOCATION");
                ret = false;
            } else {
                m_rememberCities.put(departureCity, departureCity);
            }

            // Runs after the departure city may have been stored, so a new departure city can take
            // the last free slot before the arrival city is tested.
            if (!m_rememberCities.containsKey(arrivalCity) && (m_rememberCities.size() >= m_maximumDifferentCities)) {
                errorList.add(10205, "E_LOCATION");
                ret = false;
            } else {
                m_rememberCities.put(arrivalCity, arrivalCity);
            }

            try {
                // Any exception from reading the date or building the key is caught below and only
                // logged, so it never sets ret to false.
                Date date = dataList.getDataMapAt(position).getDate("B_DATE");
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // Key made of the city pair and the calendar day
                String key = cityKey + cal.get(Calendar.YEAR) + cal.get(Calendar.MONTH)
                        + cal.get(Calendar.DAY_OF_MONTH);

                // Counts occurrences of the pair per day. With a limit of 2, the first row stores
                // 1, the second makes 2 and passes, and the third makes 3 and adds 10203 with
                // LIMIT set to 2.
                if (m_rememberDateCityPairs.containsKey(key)) {
                    int countPairs = ((Integer) m_rememberDateCityPairs.get(key)).intValue() + 1;
                    // The count is stored even past the limit, so every later row with the same
                    // pair and day also fails.
                    m_rememberDateCityPairs.put(key, countPairs);
                    if (countPairs > m_maximumSameDateCityPairs) {
                        // The error is tied to both location fields and the date of the row.
                        DataList dlFieldsTopHighligh = new DataList();
                        dlFieldsTopHighligh.add("B_LOCATION");
                        dlFieldsTopHighligh.add("E_LOCATION");
                        dlFieldsTopHighligh.add("B_DATE");

                        DataMap dmParam = new DataMap();
                        dmParam.put("LIMIT", Integer.toString(m_maximumSameDateCityPairs));

                        errorList.add(10203, dmParam, dlFieldsTopHighligh, true);

                        ret = false;
                    }
                } else {

                    // The first occurrence is recorded only when rows follow it in dataList; on
                    // the last row the key is not stored.
                    if (position < (dataList.getElementCount() - 1)) {
                        m_rememberDateCityPairs.put(key, 1);
                    }
                }
            } catch (Exception e) {
                Log.warning(this, "Complex count issue.", e);
            }
        }

        return ret;
    }

    /**
     * Each limit is loaded the same way. The site parameter is read only while the field is zero
     * or less, a lookup exception is logged, and a value still not positive takes the Constants
     * default. After this runs, all three fields are positive.
     */
    private void initValues(SiteContext ctx) {
        try {
            if (m_maximumSameDateCityPairs <= 0) {
                m_maximumSameDateCityPairs = ((ctx)).getIntegerParameter(m_maximumSameDateCityPairsParameter);
            }
        } catch (Exception e) {
            Log.warning(this, "Init issue.", e);
        }
        if (m_maximumSameDateCityPairs <= 0) {
            m_maximumSameDateCityPairs = Constants.MAXIMUM_NUMBER_OF_SAME_DATE_CITY_PAIRS;
        }
        try {
            if (m_maximumNumberOfDestinations <= 0) {
                m_maximumNumberOfDestinations = ((ctx)).getIntegerParameter(m_maximumNumberOfDestinationsParameter);
            }
        } catch (Exception e) {
            Log.warning(this, "Init issue.", e);
        }
        if (m_maximumNumberOfDestinations <= 0) {
            m_maximumNumberOfDestinations = Constants.MAXIMUM_NUMBER_OF_DESTINATIONS;
        }
        try {
            if (m_maximumDifferentCities <= 0) {
                m_maximumDifferentCities = ((ctx)).getIntegerParameter(m_maximumDifferentCitiesParameter);
            }
        } catch (Exception e) {
            Log.warning(this, "Init issue.", e);
        }
        if (m_maximumDifferentCities <= 0) {
            m_maximumDifferentCities = Constants.MAXIMUM_NUMBER_OF_DIFFERENT_CITIES;
        }
    }

    /**
     * start check
     */
    public void startCheck() {
        // empty

    }

    /**
     * end check
     */
    public void endCheck() {
        // empty
    }
}
