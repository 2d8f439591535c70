package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Decodes location codes and city names into DataMaps through stored procedures. Each instance
 * keeps a mutable cache and an explicit-airport flag, so results depend on earlier calls on the
 * same instance.
 */
public class LocationDecoder
{
    /** Logger */
    private static final Logger s_logger  = LoggerFactory.getLogger(LocationDecoder.class);

    /**
     * City Name Resolving procedure used for this Location decoder
     */
    protected String                                    m_cityNameResolvingProcedure = null;

    // keeps the original location code (with all plus chars)
    private boolean                                     keepOriginalLocationCode = false;


    public LocationDecoder()
    {
        // The default procedure is the same one that decodeLocationName calls directly.
        this("PXGetAirLocationFromName");
    }

    /**
     * Constructor allowing to keep the original location code (trailing plus signs are not removed)
     */
    public LocationDecoder(boolean keepOriginalLocationCode)
    {
        this();
        this.keepOriginalLocationCode = keepOriginalLocationCode;
    }

    /**
     * Shortcut constructor to set the internal memory of location decoder
     * so that it could decode several location at once without a database access
     */
    public LocationDecoder(Map<String,DataMap> locationCache)
    {
        this();
        // The given map replaces the per-instance cache, so locations decoded later are also
        // written into the caller's map.
        m_decodedLocations = locationCache;
    }

    /**
     * Constructor using a custom City name resolving procedure
     */
    public LocationDecoder(String procedure)
    {
        // Field initializers run in this constructor. Every other constructor chains here, so each
        // one starts with a fresh empty cache before overriding anything.
        m_cityNameResolvingProcedure = procedure;
    }

    /** the inner Map that stores all the locations that were already determined
     * to be not be decoded for any following use of the location */
    protected Map       
    m_decodedLocations = new HashMap(20);

    /**
     * These are positions in the procedure's Result, read by the extractOneLocation methods. The
     * facility code is read by column name instead.
     */
    protected static final int POSITION_LOCATION_CODE = 1;
    protected static final int POSITION_LOCATION_NAME = 2;
    protected static final int POSITION_CITY_CODE     = 3;
    protected static final int POSITION_CITY_NAME     = 4;
    protected static final int POSITION_STATE_CODE    = 5;
    protected static final int POSITION_STATE_NAME    = 6;
    protected static final int POSITION_COUNTRY_CODE  = 7;
    protected static final int POSITION_COUNTRY_NAME  = 8;
    protected static final int POSITION_FACILITY_CODE = 9;

    protected static final String COLUMN_NAME_FACILITY_CODE = "FACILITYCODE";



    // columns returned by the region procedures
    protected static final String COLUMN_NAME_CUSTOM_REGION_NAME = "CUSTOMREGIONNAME";
    protected static final String COLUMN_NAME_CUSTOM_REGION_CODE = "CUSTOMREGIONCODE";
    protected static final String COLUMN_NAME_REGION_CODE        = "REGIONCODE";

    // columns positions returned by the procedure PSGetRegionCodeFromCountryCode
    protected static final int COLUMN_POS_COUNTRY_CODE        = 0;
    protected static final int COLUMN_POS_REGION_CODE         = 1;

    /**
     * key of site parameter used to say whether  to use custom regions
     */
    protected static final String SITE_KEY_CUSTOM_REGIONS = "SITE_USE_CUSTOM_REGIONS";

    /*
     * DB boolean values
     */
    private static final String YES_DB_VALUE = "Y";
    private static final String NO_DB_VALUE  = "N";


    // constant used when the IATA cities list is missing
    private static final String MISSING_GL_MULTIPLE_IATA_CITIES = "Global list NO_SL_MULTIPLE_IATA_CITIES is missing preventing proper behavior of LocationDecoding (see PTR07227592); Check your product configuration.";           

    /**
     * Return the plain version of the location code
     * ie) remove the +  from the plain airport format
     * @param locationCode
     * @return
     */
    protected String getStrippedLocationCode(String locationCode )
    {
        // plain airport format should be 4 , position of plus sign should be in position 3
        if ( locationCode.length() == 4 && locationCode.indexOf('+') == 3)
        {
            // Only the exact form of three characters plus one trailing '+' is stripped. "NCE+"
            // gives "NCE", while "NCE", "NC+" and "NCE++" are returned unchanged. A null code
            // throws NullPointerException.
            return locationCode.substring(0,3);
        }

        // city code or airport code pattern has incorrect format
        return locationCode;
    }

    /**
     * Check if the location is an extended location
     * ie )plain airport format
     * @param locationCode
     * @return
     */
    protected boolean isExtendedLocationCode(String locationCode)
    {
            // This is the same test as in getStrippedLocationCode, so a code is extended exactly
            // when stripping changes it.
            return (locationCode.length() == 4 && locationCode.indexOf('+') == 3 );
    }



    /**
     * Decode a Location and return its corresponding description if possible.
     * The decoded information are returned as a DataMap
     * @param    locationCode    the location code
     * @param    ctx        a SiteContext or a Session Context
     * which contains the required parameters
     * @return            a DataMap containing the resolved information for this location
     * when decodable otherwise a DataMap containing only the location code
     */
    public DataMap decodeLocation(String locationCode, ParameterContext ctx)
    {
        Result    res   = null;
        DataMap    decodedMap = null;

        // The lookup uses the code as given, including any '+'. Successful decodes are cached
        // under the procedure's location code (or its city code), so "NCE+" does not hit an entry
        // cached as "NCE".
        if ( m_decodedLocations.containsKey(locationCode) )
        {
            // The cached map is returned by reference, so a caller that modifies it changes later
            // results.
            return (DataMap)m_decodedLocations.get(locationCode);
        }

        try
        {
           String strippedLocationCode = getStrippedLocationCode(locationCode );
            // Call the city name resolving procedure
            String[]    args = {ctx.getLanguageId(), strippedLocationCode};
            res = DatabaseFacade.callProcedure(m_cityNameResolvingProcedure, args);

            // For an extended code that matches several rows, only rows whose city code equals the
            // stripped code (ignoring case) are kept. The last such row wins, and each kept row is
            // also cached. If no row matches, decodedMap stays null and null is returned, because
            // the region lookups accept a null map.
            if ( isExtendedLocationCode(locationCode) && res.getCount() > 1 )
            {
                while (res.next() )
                {
                    String dbCityCode = res.getString(POSITION_CITY_CODE);
                    if ( dbCityCode.equalsIgnoreCase(strippedLocationCode)  )
                    {
                        decodedMap = extractOneLocation(false, res, null);
                    }
                }
            }
            else
            {
                // Otherwise only the first row is used, whatever the row count.
                res.next();
                decodedMap = extractOneLocation(false, res, null);
            }

            // Regions are added to the same object that was cached, so cached entries include
            // REGION and CUSTOM_REGIONS. A missing SITE_USE_CUSTOM_REGIONS parameter surfaces as
            // MissingResourceException. That exception is not caught here, so it bypasses the
            // code-only fallback below.
            findAndAddRegionsForLocation(strippedLocationCode, ctx, decodedMap);

            return decodedMap;
        }
        catch(SQLException e)
        {
            s_logger.warn("Location " + locationCode + " not in database or database not available", e);
        }
        catch(RemoteException e)
        {
            s_logger.warn("Problem accessing dite context", e);
        }

        // map holding only the location code when decoding is not possible
        decodedMap = new DataMap();
        decodedMap.put("LOCATION_CODE",locationCode);
        // The code-only map is cached too, so a code that failed is not queried again on this
        // instance.
        m_decodedLocations.put(locationCode, decodedMap);

        return decodedMap;
    }



    /**
     * Region lookups run only when the site parameter is TRUE; a null value counts as disabled.
     */
    private void findAndAddRegionsForLocation(String locationCode, ParameterContext ctx, DataMap decodedMap) throws RemoteException, SQLException
    {
        // Extract Regions if necessary

        boolean useRegions = true;
        try
        {
            useRegions = Boolean.TRUE.equals(ctx.getBooleanParameter(SITE_KEY_CUSTOM_REGIONS));
        }
        catch (KeyNotFoundException exc)
        {
            // Turns the checked lookup failure into an unchecked exception that names the missing
            // key.
            throw new MissingResourceException(exc.getMessage(), SiteContext.class.getName(), SITE_KEY_CUSTOM_REGIONS);
        }

        if (useRegions)
        {
            // get static regions
            DataMap dmStaticRegion = getStaticRegionForLocation(locationCode, ctx, decodedMap);
            // Only non-empty results are stored, so REGION and CUSTOM_REGIONS are absent, not
            // empty, when nothing is found.
            if (dmStaticRegion != null && !dmStaticRegion.isEmpty() )
            {
                decodedMap.put("REGION",dmStaticRegion);
            }

            // get Custom Region/s
            DataList dlCustomRegions = getCustomRegionsForLocation(locationCode, ctx, decodedMap);

            if (dlCustomRegions != null && !dlCustomRegions.isEmpty() )
            {
                decodedMap.put("CUSTOM_REGIONS",dlCustomRegions);
            }
        }
    }

    /**
     * Returns a datalist of the custom regions corresponding to the given Location
     * an empty not null list if no region is found.
     * Each element is a DataMap with CODE and NAME
     */
    private DataList getCustomRegionsForLocation(String locationCode, ParameterContext ctx, DataMap decodedMap) throws RemoteException, SQLException
    {
        DataList dlCustomRegions = new DataList();

        if (decodedMap == null || locationCode == null || ctx == null)
        {
            return dlCustomRegions;
        }

        // Extract the location type which associated locationCode
        String locationType = decodedMap.getString("FACILITY_CODE" );
        // check if the location code is specifically a airport or city code
        if ( ! ("A".equals(locationType ) || "C".equals(locationType) ))
        {
            return dlCustomRegions;
        }

        // strip the + format out of the location
        String strippedLocationCode = getStrippedLocationCode(locationCode );

        // call the procedure to get the Custom Region code
        String[] args = {ctx.getSiteId(), strippedLocationCode, locationType};
        Result res = DatabaseFacade.callProcedure("PSGetSiteCustomRegion", args);

        while (res.next())
        {
            // Rows with a null custom region code yield null from createRegionDataMap and are
            // skipped.
            DataMap dmRegion = createRegionDataMap(res.getString(COLUMN_NAME_CUSTOM_REGION_CODE), res.getString(COLUMN_NAME_CUSTOM_REGION_NAME));

            if (dmRegion != null)
            {
                dlCustomRegions.add(dmRegion);
            }
        }

        return dlCustomRegions;
    }


    /**
     * Returns a DataMap corresponding to one Static region (CODE only) or null if no region
     * is found or if the information missing for creating such a region.
     */
    private DataMap getStaticRegionForLocation(String locationCode, ParameterContext ctx, DataMap decodedMap) throws RemoteException, SQLException
    {
        DataMap dmStaticRegion = null;

        if (decodedMap != null)
        {
            // With no country code, as in the code-only fallback map, there is no static region
            // and no database call.
            String countryCode = decodedMap.getString("COUNTRY_CODE");

            if (countryCode != null)
            {
                // call the procedure to get the static Region code
                String[] args = {countryCode};
                Result res = DatabaseFacade.callProcedure("PSGetRegionCodeFromCountryCode", args);
                // Only the first row is used, and the region carries no name.
                if (res != null && res.next())
                {
                    dmStaticRegion = createRegionDataMap(res.getString(COLUMN_NAME_REGION_CODE), null);
                }
            }
        }

        return dmStaticRegion;
    }


    /**
     * Creates a DataMap containing information about a region (CODE and NAME)
     * return null if the code is null
     * The name is only filled if it is not null
     */
    private DataMap createRegionDataMap(String regionCode, String regionName )
    {
        DataMap dmRegion = null;
        if (regionCode != null)
        {
            dmRegion = new DataMap();
            // The code is trimmed; the name is stored exactly as returned.
            dmRegion.put("CODE", regionCode.trim());
            if (regionName != null)
            {
                dmRegion.put("NAME", regionName);
            }
        }
        return dmRegion;
    }


    /**
     * Check whether the two locations are both in the same country (thus define domestic travel)
     *
     * @param    departureLocation    Departure Location code
     * @param    arrivalLocation        Arrival Location code
     * @param    ctx            a SiteContext
     * @return    true when the country codes of the 2 locations match
     */
    public boolean checkDomestic( String departureLocation,
                                  String arrivalLocation,
                                  ParameterContext ctx)
    {

        // Both lookups go through decodeLocation and its cache, so each may hit the database.
        String departureCountry = getLocationCountry(departureLocation, ctx);
        String arrivalCountry = getLocationCountry(arrivalLocation, ctx);



        // An undecodable location has no COUNTRY_CODE, so the trip is reported as not domestic.
        // The comparison ignores case.
        if (arrivalCountry != null && departureCountry != null)
        {
            return arrivalCountry.equalsIgnoreCase(departureCountry);
        }

        return false;
    }


    /**
     * Decode a Location and return its corresponding Country Code if possible.
     *
     * @param    locationCode    the airport code
     * @param    ctx        a SiteContext or a Session Context
     * which contains the required parameters
     * @return            the country or null when the location is not decodable
     */
    public String getLocationCountry(String locationCode, ParameterContext ctx)
    {
        // decodeLocation returns null when an extended code matches no city row.
        DataMap locationMap = decodeLocation(locationCode, ctx);

        if (locationMap != null)
        {
            return locationMap.getString("COUNTRY_CODE");
        }

        return null;
    }



    /**
     * Decode a City Name
     *
     * @param    inputCityValue    the city name
     * @param    errorList        an ErrorList for displaying possible error messages
     * @param    ctx            a SiteContext or a Session Context
     * which contains the required parameters
     * @return        an 3Level DataList containing the resolved information for this city
     */
    public DataList decodeLocationName(String inputCityValue, ErrorList errorList, ParameterContext ctx , String allAirports )
    {
        Result        res    = null;
        DataList    ret    = null;

        // A null input throws NullPointerException here.
        inputCityValue = inputCityValue.trim();

        // get city from the "all airports(city)" display form
        int open  = inputCityValue.indexOf('(');
        int close = inputCityValue.indexOf(')');
        // Unwraps the display form label(city). With label "All airports", the input "All airports
        // (Paris)" becomes "Paris". allAirports must not be null, since startsWith throws on null.
        // A '(' at position 0 is not taken as this form.
        if (inputCityValue.startsWith(allAirports) && open>0 && close>open)
        {
            inputCityValue = inputCityValue.substring(open+1, close);
        }

        try
        {
            // Procedure flags: country search and all-airports-only are off and heliports are on.
            // Rail stations are requested only when the site enables fly-by-rail.
            String useCountry = "N";
            String onlyAllAirport = "N";

            String displayHeliport = "Y";
            String displayFlyByRail = "N";
            if (isFlyByRailEnabled(ctx)) 
                 
            {
            	displayFlyByRail = "Y";
                }    
            
            // Call the city name resolving procedure
            String[] args = {ctx.getLanguageId(), getStrippedLocationCode(inputCityValue), useCountry, onlyAllAirport, displayHeliport, displayFlyByRail};
            // The name is searched without its trailing '+', so "NCE+" is searched as "NCE".
            res = DatabaseFacade.callProcedure("PXGetAirLocationFromName", args);
            // ret stays null when there is no row and is reset to null on any error. A non-null
            // list can still be empty if every row was filtered out.
            if ( res != null && res.getCount() > 0 )
            {
                ret = new DataList();
                // getCount() is the total row count, not the rows left. So every row of a
                // multi-row result uses plain extraction, and only a single-row result gets the
                // city-aware handling. A '+' is requested when the input was in '+' form or the
                // explicit-airport flag is set.
                while (res.next() )
                {
                	// Corporation sites without fly-by-rail drop rail rows (facility "R") here,
                	// even if the procedure returned them.
                	if (isCorporationContext(ctx) && "N".equals(displayFlyByRail)) {
                		if ( res.getString(COLUMN_NAME_FACILITY_CODE).trim().equals("R")) 
                			continue;
                	}
                    // If the result is not unique (several match for this name) each location is
                    // extracted on its own, a '+' is added for explicit airports
                    if ( res.getCount() > 1 )
                        ret.add(extractOneLocation(isExtendedLocationCode(inputCityValue)||isExplicitAirportFromUI(), res, allAirports));
                    else
                    	//For only one airport named city
                    	//A specific information that the airport is explicitly chose from UI
                    	//Need to be taken into account
                    	ret.add(extractOneLocationEnhancedCityHandling(isExtendedLocationCode(inputCityValue)||isExplicitAirportFromUI(), res, allAirports,ctx));
                }
            }
        }
        catch(RemoteException rme)
        {
            s_logger.warn("Problem while accessing site context: " + rme.toString(), rme);
            ret = null;
        }
        catch(SQLException sqle)
        {
            s_logger.warn("SQLException in decoding locaton name " + inputCityValue + ", " + sqle.toString(), sqle);
            ret = null;
        }
        return ret;
    }
    
    /**
     * Manages the possible specific cases for a given city
     * 
     * @param  boolean : to indentify if it is explicitly an Airport code or not
     * @param    Result : Main result from the query
     * @param    All airports name
     * @return      A unique location details 
     */
    private DataMap extractOneLocationEnhancedCityHandling(
			boolean bOnlyAirport,
			Result res, String allAirports, ParameterContext parameterContext)
			throws SQLException 
	{
    	// There are three cases. With no location code and a blank name, the entry is the city.
    	// With a location code equal to the city code, the entry is an airport only for a
    	// mono-location city, otherwise the city. Any other case gives a plain location.
    	DataMap location=new DataMap();

		String locationCode = res.getString(POSITION_LOCATION_CODE);
		if(bOnlyAirport && locationCode!=null)
		{
			// After the '+' is appended, an explicit airport "NCE" in city "NCE" no longer matches
			// the city code. It therefore skips the shared-code branch and lands in the last one.
			locationCode+="+";
		}
		String locationName = res.getString(POSITION_LOCATION_NAME);
		String cityCode     = res.getString(POSITION_CITY_CODE    );
		String cityName     = res.getString(POSITION_CITY_NAME    );
		String stateCode    = res.getString(POSITION_STATE_CODE   );
		String stateName    = res.getString(POSITION_STATE_NAME   );
		String countryCode  = res.getString(POSITION_COUNTRY_CODE );
		String countryName  = res.getString(POSITION_COUNTRY_NAME );
		String facilityCode = res.getString(COLUMN_NAME_FACILITY_CODE );
		if (facilityCode != null)
		{
			// Trimmed so that the "A"/"C" comparisons below match padded database values.
			facilityCode = facilityCode.trim();
		}

		// Fill with Location information
		if (locationCode == null && (locationName == null || locationName.trim().length() == 0))
		{

			// If no airport, the location name is replaced by the all airports label
			if (allAirports != null)
			{
				// We use the all airports label ...
				location.put("IS_CITY",Boolean.TRUE);
				putIfNotEmpty(location,"LOCATION_NAME",allAirports);
				// The entry now stands for the city, so an airport facility code is reported as
				// "C". IS_CITY is set only when a label is given.
				if ("A".equals(facilityCode))
				{
					facilityCode = "C";
				}
			}
			else
			{
				// ... or we don't
				putIfNotEmpty(location,"LOCATION_NAME",locationName);
			}
			// The city code becomes LOCATION_CODE in both sub-cases.
			putIfNotEmpty(location,"LOCATION_CODE",cityCode);
		}
		else if ( locationCode != null && locationCode.equals(cityCode) )
		{
			// Location and city share the same code: the location is kept as an airport
			// only when the city has a single location
			if (isLocationBelongingToMonoLocationCity(locationCode, parameterContext))
			{
				// In a single-location city the location stays an airport, so a city facility code
				// is reported as "A".
				putIfNotEmpty(location,"LOCATION_CODE",locationCode);
				putIfNotEmpty(location,"LOCATION_NAME",locationName);
				if ("C".equals(facilityCode))
				{
					facilityCode = "A";
				}
			}

			else
			{
				// Otherwise the entry stands for all the city's airports. When the label is null,
				// LOCATION_NAME is simply left out.
				putIfNotEmpty(location,"LOCATION_CODE",cityCode);
				location.put("IS_CITY",Boolean.TRUE);
				// the location name is replaced by the all airports label
				putIfNotEmpty(location,"LOCATION_NAME", allAirports);
				if ("A".equals(facilityCode))
				{
					facilityCode = "C";
				}
			}
		}
		else
		{
			// remove the trailing plus signs unless the original code must be kept
			if(!keepOriginalLocationCode && locationCode != null)
				while (locationCode.endsWith("+"))
					locationCode = locationCode.substring(0, locationCode.length()-1);

			// For example, "NCE+" is stored as "NCE" unless keepOriginalLocationCode is set.
			putIfNotEmpty(location,"LOCATION_CODE",locationCode);
			putIfNotEmpty(location,"LOCATION_NAME",locationName);
		}
		putIfNotEmpty(location,"CITY_CODE",cityCode);
		putIfNotEmpty(location,"CITY_NAME",cityName);
		putIfNotEmpty(location,"STATE_CODE",stateCode);
		putIfNotEmpty(location,"STATE_NAME",stateName);
		putIfNotEmpty(location,"COUNTRY_CODE",countryCode);
		putIfNotEmpty(location,"COUNTRY_NAME",countryName);
		putIfNotEmpty(location,"FACILITY_CODE",facilityCode);

		// Add information in Map for optimization purpose
		m_decodedLocations.put(locationCode, location);
		
		return location;

	}
    
    
    /**
     * Returns true only when the context is a SiteContext whose NO_SL_MULTIPLE_IATA_CITIES list
     * exists and does not contain the code. Every other case, including a missing list (logged as
     * an error), yields false, and the caller then treats the code as a city.
     */
    private static boolean isLocationBelongingToMonoLocationCity(String locationCode,ParameterContext  parameterContext)
    {
        boolean result = false;

        if (parameterContext instanceof SiteContext)
        {
            try
            {

                DataList iataCodeList = ((SiteContext)parameterContext).getList("NO_SL_MULTIPLE_IATA_CITIES");
                return iataCodeList!=null && !containLocation(iataCodeList,locationCode);
            }
            catch (KeyNotFoundException e)
            {
                s_logger.error(MISSING_GL_MULTIPLE_IATA_CITIES,e);
            }
            catch(RemoteException e)
            {
                s_logger.error(MISSING_GL_MULTIPLE_IATA_CITIES,e);
            }

        }
        return result;
    }

    private static boolean containLocation(DataList dl, String location)
    {
        // Each row is a list whose first element is a city code. Matching is exact and
        // case-sensitive.
        Iterator<DataList> it = dl.iterator();
        while(it.hasNext())
        {
            DataList current = it.next();
            if(location.equals(current.get(0)))
            {
                return true;
            }
        }
        return false;
    }
	
    /**
     * Manages the specific cases of one unique location
     *	If there is only one result, then there might be 2 cases to distinguish :
     *		- the locationCode is not directly available, so the cityCode become the code able to represent this unic location
     *		- there is a unic location, so this locationCode is used
     *
     * @param    Result        : Main result from the query
     * @param    All airports        : name of any airport
     * @return        Unic location
     */
    private DataMap extractOneLocation(boolean bOnlyAirport, Result res, String allAirports) throws SQLException
    {
        // Unlike the enhanced variant, there is no mono-location check. A null location code
        // simply falls back to the city code and name and sets IS_CITY.
        DataMap loc = new DataMap();
        String locationCode;
        if(bOnlyAirport)
        {
             locationCode = res.getString(POSITION_LOCATION_CODE);
             if(locationCode != null)
             {
                 locationCode += "+";
             }
        }
        else
        {
            locationCode = res.getString(POSITION_LOCATION_CODE);
        }
        String locationName = res.getString(POSITION_LOCATION_NAME);
        String cityCode     = res.getString(POSITION_CITY_CODE    );
        String cityName     = res.getString(POSITION_CITY_NAME    );
        String stateCode    = res.getString(POSITION_STATE_CODE   );
        String stateName    = res.getString(POSITION_STATE_NAME   );
        String countryCode  = res.getString(POSITION_COUNTRY_CODE );
        String countryName  = res.getString(POSITION_COUNTRY_NAME );
        String facilityCode = res.getString(COLUMN_NAME_FACILITY_CODE );

        if(locationCode == null)
        {
            // If no airport, the city is used as location
            locationCode = cityCode;
            locationName = cityName;
            loc.put("IS_CITY", Boolean.TRUE);
        }

        // This flag keeps the all-airports label from being overwritten by the location name
        // below.
        boolean locationName_added = false;
        // This fails when the location code is blank, or when it is null and the city code is
        // blank too.
        if(!putIfNotEmpty(loc, "LOCATION_CODE", locationCode))
        {
            // If no airport, the city code is added
            if(allAirports != null)
            {
                // We use the city code ...
                putIfNotEmpty(loc, "LOCATION_CODE", cityCode);
                // ... with the all airports label
                loc.put("IS_CITY", Boolean.TRUE);
                putIfNotEmpty(loc, "LOCATION_NAME", allAirports);
            }
            else
            {
                // ...or we don't
                putIfNotEmpty(loc, "LOCATION_NAME", locationName);
            }
            locationName_added = true;
        }

        if(!locationName_added)
        {
            putIfNotEmpty(loc, "LOCATION_NAME", locationName);
        }

        putIfNotEmpty(loc, "CITY_CODE", cityCode);
        putIfNotEmpty(loc, "CITY_NAME", cityName);
        putIfNotEmpty(loc, "STATE_CODE", stateCode);
        putIfNotEmpty(loc, "STATE_NAME", stateName);
        putIfNotEmpty(loc, "COUNTRY_CODE", countryCode);
        putIfNotEmpty(loc, "COUNTRY_NAME", countryName);
        putIfNotEmpty(loc, "FACILITY_CODE", facilityCode);

        // Add information in Map for optimization purpose
        m_decodedLocations.put(locationCode, loc);

        // The entry was cached above under locationCode, which includes any appended '+', or is
        // the city code when the location code was null.
        return loc;
    }

    /**
     * Adds a value in a map only if it's not null nor empty
     * @param    location    : Map that should receive the new value
     * @param    tag    : key to associate to the value
     * @param    value    : value
     * @return    true when the value was added
     */
    protected boolean putIfNotEmpty(DataMap location, String tag, String value)
    {
        // Values are trimmed before storing, so " NCE " is stored as "NCE". Whitespace-only values
        // count as empty and leave any existing value under the tag untouched.
        if(value != null)
        {
            value = value.trim();
            if(value.length()>0)
            {
                location.put(tag, value);
                return true;
            }
        }
        return false;
    }
    /**
     * While this is true, decodeLocationName treats every result as an explicit airport and
     * requests the '+' form.
     */
    private boolean bExplicitAirportFromUI = false;

    public boolean isExplicitAirportFromUI() 
    {
        return bExplicitAirportFromUI;
    }
    public void setExplicitAirportFromUI(boolean explicitAirportFromUI) 
    {
        this.bExplicitAirportFromUI = explicitAirportFromUI;
    } 
    private boolean isFlyByRailEnabled(ParameterContext ctx) 
    {
  	   // Any lookup failure leaves fly-by-rail off and is logged at warn level.
  	   boolean flyByRailEnabled = false;
	   try 
	   {
		   flyByRailEnabled = Boolean.TRUE.equals(ctx.getBooleanParameter("SITE_FLYBYRAIL_ENABLED"));
	   } 
	   catch (KeyNotFoundException exception) 
	   {
		   logFlyByRailParameterNotFound(exception);
	   } 
	   catch (RemoteException exception) 
	   {
		   logFlyByRailParameterNotFound(exception);
	   }
       return flyByRailEnabled;
   }
    private void logFlyByRailParameterNotFound(Throwable throwable) {

		if (s_logger.isWarnEnabled()) 
		{
			s_logger.warn("Could not find SITE_FLYBYRAIL_ENABLED parameter, back to default (false) ", throwable);
		}
	}
    
	private static boolean isCorporationContext(ParameterContext ctx) {
		// Only the exact value "CORPORATION" counts. A lookup failure counts as not corporation.
		boolean isCorporationContext = false;
		try {
			isCorporationContext = "CORPORATION".equals(ctx
					.getStringParameter("SITE_PL_COMPANY_TYPE"));
		} catch (KeyNotFoundException knfe) {
			logMissingCompanyTypeResource(knfe);
		} catch (RemoteException re) {
			logMissingCompanyTypeResource(re);
		}
		return isCorporationContext;
	}

	private static void logMissingCompanyTypeResource(Exception exception) {
		if (s_logger.isWarnEnabled()) {
			s_logger
					.warn(
							"Cannot fetch SITE_PL_COMPANY_TYPE parameter, hence current site code not considered as a corporation site code",
							exception);
		}
	}
	
}
