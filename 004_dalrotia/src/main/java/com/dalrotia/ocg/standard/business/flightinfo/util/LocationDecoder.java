package com.dalrotia.ocg.standard.business.flightinfo.util;

import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * This class is in charge of decoding a location (its name) into
 * its components (location, city, state and country codes and names).
 * It can also be used to verify that a location is valid from the database point of view.
 */
public class LocationDecoder
{
    /**
     * Caching mechanism for already processed strLocations.
     */
    private HashMap m_cache = new HashMap();

    /**
     * Decode one location name.
     * @param strLocation The location to decode.
     * @param strLanguageId The language to return the name in.
     * @param strAllAirportsLabel For cities, the words "ALL AIRPORTS".
     * If this parameter is null, then the method will never check for a city name.
     * @return Null if the location is not found or an error occurs, a DataList of locations otherwise.
     */
    public DataList decodeLocationName(
        String strLocation, String strLanguageId, String strAllAirportsLabel)
    {
        // let's first check if it has already been done before to save a db call
        String strKey = strLocation + strLanguageId;
        // A null result is cached too, so an unknown location is not looked up again by this
        // decoder; the cache never evicts.
        if (m_cache.containsKey(strKey))
        {
            return (DataList)m_cache.get(strKey);
        }
        
        // we've got nothing so we must really do the call
        try
        {
            // The procedure takes the language first and the location code second.
            String[] args = new String[2];
            args[0] = strLanguageId;
            // A null location throws here and lands in the catch, returning null without caching
            // anything.
            args[1] = getStrippedLocationCode(strLocation);
            
            Result res = DatabaseHandler.callProcedure("PXGetAirLocationFromName", args);
            DataList result = null;
            // A null or empty result leaves result null, so callers get null rather than an empty
            // list.
            if (res != null && res.getCount() > 0) 
            {
                result = new DataList();
                while(res.next()) 
                {
                    result.add(extractOneLocation(res, strAllAirportsLabel));
                }
            }
            m_cache.put(strKey, result);
            return result;    
        }
        catch(Exception e)
        {
            // Failures are not cached, so the same location is retried on the next call.
            Log.warning(
                this, "Problem occured while decoding location name " + strLocation, e);
            return null;
        }
    }
    
    /**
     * Return the got location code if it is not a sign for 'all airports for this city'.
     * It returns the given location code otherwise.
     * @param strRawLocation The raw given location code.
     * @return The location code to use for the database lookup.
     */
    private String getStrippedLocationCode(String strRawLocation)
    {
        // Only a four-character code with '+' last is cut, e.g. "ABC+" becomes "ABC"; "AB+" or
        // "ABCD+" pass through unchanged.
        if (strRawLocation.length() == 4 && strRawLocation.indexOf('+') == 3)
        {
            return strRawLocation.substring(0, 3);
        }
        else
        {
            return strRawLocation;
        }
    }
    
    /**
     * Extract one location from a result set.
     * @param res The result set containing one location to extract.
     * @param strAllAirportsLabel The words in the appropriate language.
     * @return The DataMap containing one location.
     * @throws SQLException If an error occurs.
     */
    private DataMap extractOneLocation(Result res, String strAllAirportsLabel) 
        throws SQLException
    {
        // Columns are 1 airport code, 2 name, 3 city code, 4 city name, then state code/name and
        // country code/name in 5 to 8.
        DataMap location = new DataMap();
        // no airport code returned: treat it as a city when a label is given
        if (!putIfNotEmpty(location, Tags.LOCATION_CODE, res.getString(1)) &&
            strAllAirportsLabel != null)
        {
            // this is a city code
            putIfNotEmpty(location, Tags.LOCATION_CODE, res.getString(3));
            // IS_CITY is set only on this branch; airport rows simply lack the key.
            location.put("IS_CITY", Boolean.TRUE);
            // the term ALL AIRPORTS as location name
            putIfNotEmpty(location, Tags.LOCATION_NAME, strAllAirportsLabel);
        }
        else
        {
            // With no airport code and a null label, the row keeps column 2 as name but has no
            // LOCATION_CODE.
            putIfNotEmpty(location, Tags.LOCATION_NAME, res.getString(2));
        }
        putIfNotEmpty(location, Tags.CITY_CODE, res.getString(3));
        putIfNotEmpty(location, Tags.CITY_NAME, res.getString(4));
        putIfNotEmpty(location, Tags.STATE_CODE, res.getString(5));
        putIfNotEmpty(location, Tags.STATE_NAME, res.getString(6));
        putIfNotEmpty(location, Tags.COUNTRY_CODE, res.getString(7));
        putIfNotEmpty(location, Tags.COUNTRY_NAME, res.getString(8));
        
        return location;
    }
    
    /**
     * Stores the trimmed value and returns false for null or blank input, so e.g. "  " leaves the
     * key absent instead of empty.
     */
    private boolean putIfNotEmpty(DataMap datamap, String strTag, String strValue)
    {
        if (strValue == null)
        {
            return false;
        }
        strValue = strValue.trim();
        if (strValue.length() == 0)
        {
            return false;
        }
        datamap.put(strTag, strValue);
        return true;
    }
}
