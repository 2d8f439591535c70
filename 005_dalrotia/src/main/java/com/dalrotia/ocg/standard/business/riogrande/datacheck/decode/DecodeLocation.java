/*
 * Turns a location code into a map of location, city, state and country codes and names, fetched
 * through a stored procedure and remembered per instance. doCheck reads the code from the input
 * map, gets that map through getLocationMap and stores it in the output under the out tag, or
 * under the in tag when no out tag is set. When the lookup fails or finds nothing, a minimal map
 * repeating the input code as both location and city code is written instead.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeLocation extends RgDataFieldCheck
{

    /**
     * Column positions in the procedure's result row, read through getString.
     */
    private static final int POSITION_LOCATION_CODE = 1;
    private static final int POSITION_LOCATION_NAME = 2;
    private static final int POSITION_CITY_CODE = 3;
    private static final int POSITION_CITY_NAME = 4;
    private static final int POSITION_STATE_CODE = 5;
    private static final int POSITION_STATE_NAME = 6;
    private static final int POSITION_COUNTRY_CODE = 7;
    private static final int POSITION_COUNTRY_NAME = 8;
    /**
     * Cache from raw location text to its decoded map. Only non-null results are stored, so a code
     * the database does not know is queried again on each call. Entries stay for the life of the
     * instance.
     */
    protected DataMap m_decodedLocations = new DataMap();

    public DecodeLocation(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
    {
        super(inTag, mandatory, outTag, mapsOutput);
    }

    /**
     * Returns null for a null location or when the procedure returns no rows; any exception from
     * the lookup propagates to the caller.
     */
    public DataMap getLocationMap(String location, SiteContext ctx) throws Exception
    {
        DataMap locationOutMap = null;

        if (location != null)
        {
            boolean usingCache = false;

            // first check the cache of decoded info
            if (m_decodedLocations.isThere(location))
            {
                // we have already decoded this location - return it from the cache of decoded values
                locationOutMap = (DataMap) m_decodedLocations.get(location);
                usingCache = true;
            }
            else
            {
                // The query uses the site language and the location text, but the cache key is the
                // location alone.
                String[] params = { ctx.getLanguageId(), location };

                Result result = DatabaseHandler.callProcedure("PXGetAirLocationFromName", params);

                if (result != null && result.getCount() > 0)
                {
                    String resLocation = null;

                    // Only the first row is read, even when the procedure returns several.
                    result.first();

                    locationOutMap = new DataMap();
                    // City details
                    String cityCode = result.getString(POSITION_CITY_CODE);
                    if (cityCode != null)
                    {
                        locationOutMap.put("CITY_CODE", cityCode);
                    }
                    String cityName = result.getString(POSITION_CITY_NAME);
                    if (cityName != null)
                    {
                        locationOutMap.put("CITY_NAME", cityName);
                    }

                    // Location details
                    resLocation = result.getString(POSITION_LOCATION_CODE);
                    // When the row has no location code, the city code and name stand in: a row
                    // with an empty location code and city PAR, Paris gives LOCATION_CODE PAR and
                    // LOCATION_NAME Paris.
                    if (resLocation != null && resLocation.length() > 0)
                    {
                        // Location code
                        locationOutMap.put("LOCATION_CODE", resLocation);

                        // Location name
                        String locName = result.getString(POSITION_LOCATION_NAME);
                        if (locName != null)
                        {
                            locationOutMap.put("LOCATION_NAME", locName);
                        }
                    }
                    else
                    {
                        // Location code
                        if (cityCode != null)
                        {
                            locationOutMap.put("LOCATION_CODE", cityCode);
                        }

                        // Location name
                        if (cityName != null)
                        {
                            locationOutMap.put("LOCATION_NAME", cityName);
                        }
                    }

                    // State details
                    String stateCode = result.getString(POSITION_STATE_CODE);
                    // State fields are added only for a non-empty state code. The country code and
                    // name are each added whenever non-null, independently of each other.
                    if (stateCode != null && stateCode.length() > 0)
                    {
                        // State code
                        locationOutMap.put("STATE_CODE", stateCode);

                        // State name
                        String stateName = result.getString(POSITION_STATE_NAME);
                        if (stateName != null)
                        {
                            locationOutMap.put("STATE_NAME", stateName);
                        }
                    }

                    // Country details
                    String countryCode = result.getString(POSITION_COUNTRY_CODE);
                    if (countryCode != null)
                    {
                        // Country code
                        locationOutMap.put("COUNTRY_CODE", countryCode);
                    }

                    // Country name
                    String countryName = result.getString(POSITION_COUNTRY_NAME);
                    if (countryName != null)
                    {
                        // Country name
                        locationOutMap.put("COUNTRY_NAME", countryName);
                    }
                }
            }

            // we have a newly decoded location - store it
            // in our cache of decoded values
            if (!usingCache && locationOutMap != null)
            {
                m_decodedLocations.put(location, locationOutMap);
            }
        }
        return locationOutMap;
    }

    /**
     * Returns true with no output for a null optional location, and also when output mapping is
     * off; returns false for a null mandatory location or a lookup exception.
     */
    public boolean doCheck(String location, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;

        if ((location == null) && isMandatory())
        {
            success = false;
            return success;
        }

        if (isMappingOutput() && location != null)
        {
            DataMap locationOutMap = null;
            try
            {
                locationOutMap = getLocationMap(location, ctx);
            }
            catch (Exception ex)
            {
                // A failed lookup still writes output: locationOutMap stays null and the fallback
                // below fills it.
                success = false;
            }

            // Fallback for a failed or empty lookup: input XYZ yields LOCATION_CODE XYZ and
            // CITY_CODE XYZ, with no names.
            if (locationOutMap == null)
            {
                locationOutMap = new DataMap();
                locationOutMap.put("LOCATION_CODE", location);
                locationOutMap.put("CITY_CODE", location);
            }

            if (getOutTag() != null)
            {
                outputDataMap.put(getOutTag(), locationOutMap);
            }
            else
            {
                outputDataMap.put(getInTag(), locationOutMap);
            }

        }

        return success;
    }


    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // Entry point for the map-based framework; the String overload holds all the logic.
        String location = dataMap.getString(getInTag());
        return doCheck(location, errorList, ctx, outputDataMap);
    }
}
