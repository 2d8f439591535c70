package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Translates a location code to a set of information. This information can be the location name,
 * the city name, the city code...
 * 
 */
public class LocationDecoder {

	
    /**
     * Used by decodeLocation only; decodeLocationName always calls "PXGetAirLocationFromName"
     * whatever is set here.
     */
    private String m_cityNameResolvingProcedure = null;

    public LocationDecoder() {
        this("PXGetAirLocationFromName");
    }

    public LocationDecoder(String procedure) {
        m_cityNameResolvingProcedure = procedure;
    }

    /** map of decoded locations */
    protected Map m_decodedLocations = new HashMap(20);

    /** #1 position in result set for location code */
    private static final int POSITION_LOCATION_CODE = 1;

    /** #2 position in result set for location name */
    private static final int POSITION_LOCATION_NAME = 2;

    /** #3 position in result set for city code */
    private static final int POSITION_CITY_CODE = 3;

    /** #4 position in result set for city name */
    private static final int POSITION_CITY_NAME = 4;

    /** #5 position in result set for state code */
    private static final int POSITION_STATE_CODE = 5;

    /** #6 position in result set for state name */
    private static final int POSITION_STATE_NAME = 6;

    /** #7 position in result set for country code */
    private static final int POSITION_COUNTRY_CODE = 7;

    /** #8 position in result set for country name */
    private static final int POSITION_COUNTRY_NAME = 8;

    /**
     * This method strips extended location code(line <code>AAA+</code>, where <code>AAA</code> is
     * standard location code) of airline code and returns <code>AAA% </code> to be used in LIKE
     * clause of SQL statement.
     * 
     * @param locationCode
     * @return
     */
    private String getStrippedLocationCode(String locationCode) {
        // e.g. "ABC+" becomes "ABC%"; any other form, such as "AB+" or "ABCD", is returned
        // unchanged. A null code throws.
        if ((locationCode.length() == 4) && (locationCode.indexOf('+') == 3)) {
            return locationCode.substring(0, 3) + "%";
        } else {
            return locationCode;
        }
    }

    /**
     * This method returns TRUE if location code is extended (line <code>AAA+</code>, where <code>AAA</code> is
     * standard location code).
     * 
     * @param locationCode
     * @return true if location code is extended
     */
    private boolean isExtendedLocationCode(String locationCode) {
        return (locationCode.length() == 4) && (locationCode.indexOf('+') == 3);
    }

    /**
     * extracts location
     * 
     * @param locationCode
     * @param ctx
     * @return
     */
    public DataMap decodeLocation(String locationCode, SiteContext ctx) {

        // The cache is per instance, keyed by the exact requested code, and never emptied. Failed
        // lookups are cached too, so this instance does not retry them.
        if (m_decodedLocations.containsKey(locationCode)) {
            // optimize stored procedures call
            return (DataMap) m_decodedLocations.get(locationCode);
        }

        try {
            String strippedLocationCode = getStrippedLocationCode(locationCode);

            // Argument order must match the procedure's parameters: language first, then the code.
            String[] args = { ctx.getLanguageId(), // LANGUAGE_CODE_IN
                    strippedLocationCode  // LOCATION_CODE_IN
            };

            Result res = DatabaseHandler.callProcedure(m_cityNameResolvingProcedure, args);
            // For an extended code matching several rows, the row whose city code equals the
            // three-letter prefix, ignoring case, is preferred.
            if ((isExtendedLocationCode(locationCode)) && (res.getCount() > 1)) {
                while (res.next()) {
                    String dbCityCode = res.getString(POSITION_CITY_CODE);
                    if (dbCityCode.equalsIgnoreCase(locationCode.substring(0, 3))) {
                        // extractOneLocation caches under the row's own location code, so an
                        // extended request such as "ABC+" is not itself a cache hit next time.
                        return extractOneLocation(res, null);
                    }
                }
                return extractOneLocation(res, null);
            } else {
                res.next();                // we will always get result with only first row
                return extractOneLocation(res, null);
            }

        } catch (SQLException e) {
            // Only SQL and remote errors fall through to the fallback below; other exceptions
            // propagate to the caller.
            Log.error(this, "Location " + locationCode + " not in database or database not available", e);
        } catch (RemoteException e) {
            Log.error(this, "Problem accessing context", e);
        }

        // add location map "as is" to already decoded locations,
        // so we won't call DB again in this TR looking of this location code
        DataMap decodedMap = new DataMap();
        decodedMap.put("LOCATION_CODE", locationCode);
        m_decodedLocations.put(locationCode, decodedMap);

        return decodedMap;
    }

    /**
     * @param departureLocation
     * @param arrivalLocation
     * @param ctx
     * @return
     */
    public boolean checkDomestic(String departureLocation, String arrivalLocation, SiteContext ctx) {
        // Domestic only when both country codes are known and equal ignoring case; an unknown
        // country gives false. Each uncached code may cost one procedure call.
        String departureCountry = getLocationCountry(departureLocation, ctx);
        String arrivalCountry = getLocationCountry(arrivalLocation, ctx);

        if ((arrivalCountry != null) && (departureCountry != null)) {
            return arrivalCountry.equalsIgnoreCase(departureCountry);
        } else {
            return false;
        }
    }

    /**
     * @param locationCode
     * @param ctx
     * @return
     */
    public String getLocationCountry(String locationCode, SiteContext ctx) {

        DataMap locationMap = decodeLocation(locationCode, ctx);
        if (locationMap != null) {
            // Null when the location could not be decoded, since the fallback map holds only
            // LOCATION_CODE.
            return locationMap.getString("COUNTRY_CODE");
        } else {
            return null;
        }
    }

    /**
     * extracts all airports from city name
     * 
     * @param inputCityValue
     * @param errorList
     * @param ctx
     * @return
     */
    public DataList decodeLocationName(String inputCityValue, ErrorList errorList, SiteContext ctx, String allAirports) {
        DataList ret = null;
        try {
            // The input is stripped like a code, so "ABC+" searches "ABC%".
            String[] args = { ctx.getLanguageId(), getStrippedLocationCode(inputCityValue), "N", "Y" };
            Result res = DatabaseHandler.callProcedure("PXGetAirLocationFromName", args);
            if ((res != null) && (res.getCount() > 0)) {
                ret = new DataList();
                while (res.next()) {
                    ret.add(extractOneLocation(res, allAirports));
                }
            }

        } catch (Exception e) {
            Log.error(this, "Exception in decoding locaton name " + inputCityValue, e);
            // No rows or any exception gives null, never an empty list.
            ret = null;
        }

        return ret;
    }

    /**
     * Extract one row from database Result into Locations DataMap
     * 
     * @param res
     * @param allAirports - input string name of all airports for this city (for NAME only)
     * @return
     * @throws SQLException
     */
    private DataMap extractOneLocation(Result res, String allAirports) throws SQLException {
        DataMap location = new DataMap();

        String locationCode = res.getString(POSITION_LOCATION_CODE);
        String locationName = res.getString(POSITION_LOCATION_NAME);
        String cityCode     = res.getString(POSITION_CITY_CODE);
        String cityName     = res.getString(POSITION_CITY_NAME);
        String stateCode    = res.getString(POSITION_STATE_CODE);
        String stateName    = res.getString(POSITION_STATE_NAME);
        String countryCode  = res.getString(POSITION_COUNTRY_CODE);
        String countryName  = res.getString(POSITION_COUNTRY_NAME);

        // A row without a location code is a city; with allAirports its city code stands in as
        // LOCATION_CODE and allAirports as the name.
        if (!putIfNotEmpty(location, "LOCATION_CODE", locationCode)) {        		// A city was returned
            if (allAirports != null) {
                putIfNotEmpty(location, "LOCATION_CODE", cityCode);
                putIfNotEmpty(location, "LOCATION_NAME", allAirports);
            } else {
            	putIfNotEmpty(location, "LOCATION_NAME", locationName);
            }          
        } else {																// An airport was returned
            putIfNotEmpty(location, "LOCATION_NAME", locationName);
        }
        
        putIfNotEmpty(location, "CITY_CODE", cityCode);
        putIfNotEmpty(location, "CITY_NAME", cityName);
        putIfNotEmpty(location, "STATE_CODE", stateCode);
        putIfNotEmpty(location, "STATE_NAME", stateName);
        putIfNotEmpty(location, "COUNTRY_CODE", countryCode);
        putIfNotEmpty(location, "COUNTRY_NAME", countryName);

        // The key is the row's location code, which is null or blank for a city row; HashMap
        // accepts a null key.
        m_decodedLocations.put(locationCode, location);

        return location;
    }

    /**
     * puts value into map with tag if it is not empty
     * 
     * @param location
     * @param tag
     * @param value
     * @return
     */
    private boolean putIfNotEmpty(DataMap location, String tag, String value) {

        // Whitespace-only counts as empty; a stored value keeps its original spacing.
        if ((value != null) && (value.trim().length() > 0)) {
            location.put(tag, value);
            return true;
        } else {
            return false;
        }
    }
}
