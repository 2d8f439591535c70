package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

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
 * This class implements a contextual check which warns if :
 * <br>
 * - if the number of destinations is higher than the OCG limit for the
 * site<br>
 * - if the number of different cities is higher than the OCG limit for the site,
 *<br>
 * - if the same citypair is requested twice  <br>
 * - if too many segments are requested on the same date <br>
 */
public class ComplexCountCheck implements ContextualDataChecking {

    // Data fields
    protected DataMap m_input;
    protected String m_maximumSameDateCityPairsParameter = "SITE_MAX_CITY_SAME_DATE";
    protected int m_tooManySameDateCityPairsError = 10203;
    /**
     * A value of -1 or any non-positive value means "not yet read". initValues then fills it from
     * the site or from a default.
     */
    protected int m_maximumSameDateCityPairs = -1;

    protected String m_maximumDifferentCitiesParameter = "SITE_MAX_NUM_DIFF_CITY";
    protected int m_tooManyDifferentCitiesError = 10205;
    protected int m_maximumDifferentCities = -1;

    protected String m_maximumNumberOfDestinationsParameter = "SITE_MAX_NUM_DESTINATIONS";
    protected int m_tooManyDestinationsError = 10211;
    protected int m_maximumNumberOfDestinations = -1;

    protected String m_allowMultipleSameCityPairParameter = "SITE_MULTI_SAME_CITYPAIR";
    protected boolean m_allowMultipleSameCityPair = false;

    protected int m_sameCityPairTwiceError = 10206;

    /**
     * Keys are city codes. Only cities accepted under the limit are stored.
     */
    protected HashMap m_rememberCities = new HashMap();
    protected HashMap m_rememberCityPairs = new HashMap();
    
    /**
     * Keys are year-month-day strings, and values are how many segments have been seen on that
     * day.
     */
    protected HashMap m_rememberDateCityPairs = new HashMap();
    DataList m_departureLocations;
    DataList m_arrivalLocations;
    
    protected boolean m_checkSameDateCityPairCount = true;
    protected boolean m_checkRequestedSegmentCityCount = true;

    /**
     * Constructor for ComplexCountCheck.
     * @param departureLocations
     * @param arrivalLocations
     */
    public ComplexCountCheck(DataList departureLocations, DataList arrivalLocations) {
        this(departureLocations, arrivalLocations, null);
    }

    /**
     * Constructor for ComplexCountCheck.
     * @param departureLocations
     * @param arrivalLocations
     * @param input
     */
    public ComplexCountCheck(DataList departureLocations, DataList arrivalLocations, DataMap input) {
        m_departureLocations = departureLocations;
        m_arrivalLocations = arrivalLocations;
        m_input = input;
    }

    /** @see ContextualDataChecking#doCheck(DataList, int, ErrorList, SiteContext, DataMap) **/
    public boolean doCheck(DataList dataList,
        int position,
        ErrorList errorList,
        SiteContext ctx,
        DataMap outputDataMap) {
        boolean ret = true;

        // Called on every segment. Limits that are already positive are kept, but the
        // allow-multiple flag is read again each time.
        initValues(ctx);

        // always check destination number
        ret = checkDestinationCount(position, errorList);
        
        // City, pair and date checks run only when the segment has exactly one departure and one
        // arrival location. Each of these checks reads only element 0.
        if ((m_departureLocations.getElementCount() == 1) && (m_arrivalLocations.getElementCount() == 1)) {

            if (m_checkRequestedSegmentCityCount) {
            	ret &= checkRequestedSegmentCityCount(errorList);
            }
                    
            ret &= checkSameCityPair(position, ctx, errorList);
            if (m_checkSameDateCityPairCount) {
                ret &= checkSameDateCityPairCount(dataList, position, errorList);
            }
        }
        
        return ret;
    }

    /**
     * This method checks if the total destination number is correct.
     * 
     * @param position
     * @param errorList
     */
    protected boolean checkDestinationCount(int position, ErrorList errorList) {
        boolean success = true;

        // The limit is compared with the position directly. With the default of 16, positions 0 to
        // 15 pass and position 16 fails.
        if (position >= m_maximumNumberOfDestinations) {
            DataList dlFieldsTopHighligh = new DataList();
            dlFieldsTopHighligh.add("B_LOCATION");
            dlFieldsTopHighligh.add("E_LOCATION");

            errorList.add(m_tooManyDestinationsError, dlFieldsTopHighligh, true);
            success = false;
        }

        return success;
    } // checkDestinationCount
    
    /**
     * This method checks if the called cities number matches site parameters.
     */
    protected boolean checkRequestedSegmentCityCount(ErrorList errorList) {
        String departureCity = m_departureLocations.getDataMapAt(0).getString("CITY_CODE");
        String arrivalCity = m_arrivalLocations.getDataMapAt(0).getString("CITY_CODE");

        boolean success =
        	checkDifferentCitiesCount(errorList, departureCity, "B_LOCATION");

        success &= checkDifferentCitiesCount(errorList, arrivalCity, "E_LOCATION");

        return success;
    }

    /**
     * This method checks if the city is an already used one by matching it with the HashMap entries
     * and calls the size HashMap method in order to check if the number of different cities complies
     * with the maximum number provided.
     */
    protected boolean checkDifferentCitiesCount(ErrorList errorList, String city, String errorFieldTag) {
        boolean ret = true;

        // A city already stored always passes. A new city fails once the limit is reached and is
        // not stored. With the default of 4, the fifth distinct city fails.
        if (!m_rememberCities.containsKey(city)) {
            if (m_rememberCities.size() >= m_maximumDifferentCities) {
                DataMap errorParameters = new DataMap();

                errorParameters.put(
                    "MAXIMUM_NUMBER_OF_DIFFERENT_CITY",
                    Integer.valueOf(m_maximumDifferentCities));
                errorList.add(m_tooManyDifferentCitiesError, errorParameters, errorFieldTag, true);
                ret = false;
            } else {
                m_rememberCities.put(city, Boolean.TRUE);
            }
        }

        return ret;
    } // checkDifferentCitiesCount
    
    /**
     * This method checks if the same city pair is called several times on same dates 
     */
    protected boolean checkSameDateCityPairCount(DataList dataList, int position, ErrorList errorList) {
        boolean checkResult = true;
        try {
            Date date = dataList.getDataMapAt(position).getDate("B_DATE");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.MONTH starts at zero, so March gives 2. The key holds only the date, so
            // segments on the same day count together whatever their cities are.
            String key = "" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH);
            
            if (m_rememberDateCityPairs.containsKey(key)) {
                int countPairs = ((Integer)m_rememberDateCityPairs.get(key)).intValue() + 1;
                m_rememberDateCityPairs.put(key, countPairs);
                
                // The default limit is 2, so the third segment on a day is the first one to fail.
                if (countPairs > m_maximumSameDateCityPairs) {
                    // Return False
                    DataList dlFieldsTopHighligh = new DataList();
                    dlFieldsTopHighligh.add("B_LOCATION");
                    dlFieldsTopHighligh.add("E_LOCATION");
                    dlFieldsTopHighligh.add("B_DATE");
                    DataMap dmParam = new DataMap();
                    dmParam.put("LIMIT", Integer.toString(m_maximumSameDateCityPairs));
                    errorList.add(
                        m_tooManySameDateCityPairsError,
                        dmParam,
                        dlFieldsTopHighligh,
                        true);
                    checkResult = false;
                }
            } else { 
                //new date, doesn't count it if it is the last date
                if (position < dataList.getElementCount() - 1) {
                    m_rememberDateCityPairs.put(key, 1);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing B_DATE, is only logged, and the check passes.
            Log.warning(this, "Unable to check complex count check", e);
        }
        
        return checkResult;
    }

    /**
     * Initializes the values for the check.
     * Try to read parameters from site context
     * If it is not possible, we put defaults values.
     */
    private void initValues(SiteContext ctx) {
        try {
            // The parameter is read from the site only while no positive limit is held. After
            // that, the value read first stays.
            if (m_maximumSameDateCityPairs <= 0) {
                m_maximumSameDateCityPairs = ctx.getIntegerParameter(m_maximumSameDateCityPairsParameter);
            }
        } catch (Exception e) {
            Log.info(
                this,
                "Unable to get maximum same date city pairs: " + m_maximumSameDateCityPairsParameter,
                e);
        }
        // This applies both when the read fails and when the site gives zero or a negative value.
        if (m_maximumSameDateCityPairs <= 0) {
            m_maximumSameDateCityPairs = 2;
            }
        
        try {
            if (m_maximumNumberOfDestinations <= 0) {
                m_maximumNumberOfDestinations =
                    ctx.getIntegerParameter(m_maximumNumberOfDestinationsParameter);
            }
        } catch (Exception e) {
            Log.info(
                this,
                "Unable to get maximum number of destinations: " + m_maximumNumberOfDestinationsParameter,
                e);
        }
        if (m_maximumNumberOfDestinations <= 0) {
            m_maximumNumberOfDestinations = 16;
        }

        try {
            if (m_maximumDifferentCities <= 0) {
                m_maximumDifferentCities =
                    ctx.getIntegerParameter(m_maximumDifferentCitiesParameter);
            }
        } catch (Exception e) {
            Log.info(
                this,
                "Unable to get maximum number of different cities: " + m_maximumDifferentCitiesParameter,
                e);
        }
        if (m_maximumDifferentCities <= 0) {
            m_maximumDifferentCities = 4;
        }
        
       
        try {
            // If this read fails, the previous value stays. That is false on the first call.
            m_allowMultipleSameCityPair = ctx.getBooleanParameter(m_allowMultipleSameCityPairParameter);
        } catch (Exception e) {
            Log.info(
                this,
                "Unable to get if multiple same city pairs are allowed: " + m_allowMultipleSameCityPairParameter,
                e);
        }
    }

    /**
     * @see ContextualDataChecking#startCheck()
     */
    public void startCheck() {
    }
    
    /**
     * @see ContextualDataChecking#endCheck()
     */
    public void endCheck() {
    }
    
    /**
     * This method checks if a same citypair is called twice and manages it
     */
    protected boolean checkSameCityPair(int position, SiteContext ctx, ErrorList errorList) {

        // Get departure and arrival cities
        String departureCity = m_departureLocations.getDataMapAt(0).getString("CITY_CODE");
        String arrivalCity = m_arrivalLocations.getDataMapAt(0).getString("CITY_CODE");

        // Remember key
        String cityKey = departureCity+arrivalCity;

        
        // When multiple pairs are allowed, nothing is recorded. Turning the flag off later
        // therefore does not catch pairs seen while it was on.
        if (!m_allowMultipleSameCityPair) { // we don't accept same city pair multiple times
                                            // check if it already exists - continue if not found
            if (m_rememberCityPairs.containsKey(cityKey)) {
                DataList dlFieldsTopHighligh = new DataList();
                dlFieldsTopHighligh.add("B_LOCATION");
                dlFieldsTopHighligh.add("E_LOCATION");

                errorList.add(m_sameCityPairTwiceError, dlFieldsTopHighligh, true);
                return false;
            }
            
            // add the citypair
            m_rememberCityPairs.put(cityKey, Boolean.TRUE);
    
        }

        return true;
    } // checkSameCityPair
}
