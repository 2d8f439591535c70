package com.dalrotia.ocg.standard.business.common.cabindefinition;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class gathers all the business rules which are used to calculate cabin code.
 *
 */
public class AirlineCabinDefinitionServiceCacheRuleManagement
{

    /**
     * Cache CityCode Airport Code
     */
    private static Map m_cacheAirportCodeCityCode = Collections.synchronizedMap(new HashMap());
    /**
     * Cache Country City Code
     */
    private static Map m_cacheCityCodeCountryCode = Collections.synchronizedMap(new HashMap());
    /**
     * Cache AirlineCode
     */
    private static Set m_cacheAirlineCode = Collections.synchronizedSet(new HashSet());
    
    /**
     * Cache of central system cabin code to cabin code
     */
    private static Map m_cacheDecodeCabinCode = new HashMap();
    
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_FREQUENCY_SPECIFIC = 5;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_FREQUENCY_MULTIPLE = 4;
    
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_AIRPORT_AIRPORT  = 800;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_AIRPORT_COUNTRY  = 700;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_AIRPORT_WORLD    = 600;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_COUNTRY_AIRPORT  = 500;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_COUNTRY_COUNTRY  = 400;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_COUNTRY_WORLD    = 300;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_WORLD_AIRPORT    = 200;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_WORLD_COUNTRY    = 100;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_GEO_WORLD_WORLD      = 10;
    
    /**
     * Weight associated with a criteria type code. 
     */
    static final int WEIGHT_EXCEPTION                   = 3000;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_FLIGHT_NUMBER_SPECIFIC      = 2000;
    /**
     * Weight associated with a criteria type code
     */
    static final int WEIGHT_FLIGHT_NUMBER_RANGE         = 1000;

    
    /**
     * Cache central system cabin code - AIRLINE cabin code
     */
    static
    {
        // Filled once when the class loads. Only these four central system codes decode; any other
        // code gives null.
        m_cacheDecodeCabinCode.put("CLUB", "B");
        m_cacheDecodeCabinCode.put("ECO", "E");
        m_cacheDecodeCabinCode.put("FIRST", "F");
        m_cacheDecodeCabinCode.put("ECP", "N");
    }
    
    /**
     * Get Decoded Cabin Code from the cache of central system cabin codes
     * 
     * @param p_centralSystemCabinCode cabin code sorted by the central system
     * @return cabin code code associated
     */
    public static String getDecodeCabinCode(String p_centralSystemCabinCode)
    {        
        String cabinCode = null;
        
        if (p_centralSystemCabinCode != null)
        {
            // The input is trimmed but the lookup is case-sensitive: "ECO " gives "E", while "eco"
            // gives null. A null input also gives null.
            cabinCode = (String) m_cacheDecodeCabinCode.get(p_centralSystemCabinCode.trim());
        }
        
        return cabinCode;
    }
    
    /**
     * Get City Code from Airport Code
     * 
     * @param p_airportCode airport code
     * @return city code associated
     */
    public static String getCityCodeFromAirportCode(String p_airportCode)
    {
        String cityCode = (String) getCacheAirportCodeCityCode().get(p_airportCode);
        // A stored null does not count as a hit, so a code the database cannot resolve is queried
        // again on every call.
        if (cityCode == null)
        {
            cityCode = FareDatabaseHandler.getCityFromAirport(p_airportCode);
            putCityCode(p_airportCode, cityCode);
        }
        return cityCode;
    }

    /**
     * Get Country Code from City Code
     * 
     * @param p_cityCode city code
     * @return country code associated
     */
    public static String getCountryCodeFromCityCode(String p_cityCode)
    {
        String countryCode = (String) getCacheCityCodeCountryCode().get(p_cityCode);
        // As for city codes, a null from the database is cached but still triggers a new query on
        // the next call.
        if (countryCode == null)
        {
            countryCode = FareDatabaseHandler.getCountryFromCity(p_cityCode);
            putCountryCode(p_cityCode, countryCode);
        }
        return countryCode;
    }

    
    /**
     * Put city code in cache memory
     * 
     * @param p_airportCode the airport code
     * @param p_cityCode the city code
     * @category cache
     */
    public static void putCityCode(String p_airportCode, String p_cityCode)
    {
        // Add the city code in the cache
        getCacheAirportCodeCityCode().put(p_airportCode, p_cityCode);
    }

    /**
     * Put country code in cache memory
     *
     * @param p_cityCode the city code
     * @param p_countryCode the country code
     * @category cache
     */
    public static void putCountryCode(String p_cityCode, String p_countryCode)
    {
        // Add the country code in the cache
        getCacheCityCodeCountryCode().put(p_cityCode, p_countryCode);
        m_cacheAirlineCode.add(p_countryCode);
    }

    /**
     * Returns <code>true</code> if the given string
     * is an airport code i.e. if we are able to find its corresponding city code
     * in our Cache Management
     * 
     * @param p_location airport or <b>p_location</b> (country code)
     * @return <code>true</code> if the given location as found the city code
     */
    public static boolean isAirportCode(String p_location)
    {
        String cachedLocation = null;
        
        // If p_location is an airport code, we check we have it in our cache
        if ((p_location != null) && (p_location.length() == 3))
        {
            // Only three-character strings are tried. A cache miss here reaches the database, so
            // this check can cost a query.
            cachedLocation = getCityCodeFromAirportCode(p_location);
        }
        
        return (cachedLocation != null);
    }
    
    /**
     * Returns <code>true</code> if the given string
     * is a city code i.e. if we are able to find its corresponding country code
     * in our Cache Management
     * 
     * @param p_location airport or <b>p_location</b> (country code)
     * @return <code>true</code> if the given location as found the country code
     */
    public static boolean isCityCode(String p_location)
    {
        String cachedLocation = null;
        
        // If p_location is a city code, we check we have it in our cache
        if ((p_location != null) && (p_location.length() == 3))
        {
            cachedLocation = getCountryCodeFromCityCode(p_location);
        }
        
        return (cachedLocation != null);
    }
    
    /**
     * Returns <code>true</code> if the given location is equal to
     * {@link Constants#WORLD}
     * 
     * @param p_location airport or <b>p_location</b> (country code)
     * @return <code>true</code> if the given location is equal to
     * {@link Constants#WORLD}
     */
    public static boolean isWorld(String p_location)
    {
        // Exact, case-sensitive match. A null location gives false.
        return (Constants.WORLD.equals(p_location));
    }
    
    /**
     * Returns the country code of the given location
     * 
     * @param p_location airport or <b>p_location</b> (country code)
     * @return the country code of the given location
     */
    public static String getCountryCodeFromLocation(String p_location)
    {
        // The airport reading is tried first, so a three-character code known as both airport and
        // city resolves through its airport. Other lengths, WORLD included, give null.
        if (isAirportCode(p_location))
        {
            // The inner lookup is served from the cache that isAirportCode has just filled.
            return getCountryCodeFromCityCode(getCityCodeFromAirportCode(p_location));
        }
        else if (isCityCode(p_location))
        {
            return getCountryCodeFromCityCode(p_location);
        }
        
        return null;
    }
    
    /**
     * Gets Index of the Winner Rule among selected rules
     * 
     * @param p_rules Sublist of Rules, result of <i>PSGetListAirlineCabinDefinition</i>
     * @param p_airportCode1 Ffirst airport of the itinerary
     * @param p_airportCode2 Second airport of the itinerary
     * @category business
     * @return index of the winner rule
     */
    public static int getIdexOfMasterRule(List p_rules, String p_airportCode1, String p_airportCode2) 
    {
        int masterIndex = 0;
        // p_rules must be non-empty and its first element a non-null ArrayList. Null elements
        // after the first are skipped.
        int currentHigherWeight = getWeight(p_airportCode1,  p_airportCode2, (ArrayList) p_rules.get(0));

        for (int i = 1; i < p_rules.size() ; i++) 
        {
            List listElement = (ArrayList) p_rules.get(i);
            if (listElement != null)
            {
                int currentWeight = getWeight(p_airportCode1,  p_airportCode2, listElement);

                // The comparison is strictly greater, so on a tie the earliest rule keeps the win.
                if (currentWeight > currentHigherWeight)
                {
                    masterIndex =  i;
                    currentHigherWeight = currentWeight;
                }
            }
        }

        return masterIndex;
    }

    /**
     * Gets Weight of defined record in the decoded list of records
     * 
     * @param p_airportCode1 first airport code of the itinerary (depature) 
     * @param p_airportCode2 second airport code of the itinerary (arrival)
     * @param listRuleCriteria The record used to calculate the weight
     * @return The weight value
     */
    public static  int getWeight(String p_airportCode1, String  p_airportCode2, List listRuleCriteria)
    {
        boolean airlineDefintion = false;
        int location1Index;
        int location2Index;
        int frequencyIndex;
        int flightRange1Index;
        int flightRange2Index;

        // We process the weight of a result related to airline definitions
        if (listRuleCriteria.size() == Constants.SIZE_AIRLINE_RESULT)
        {
            // The airline layout is used only when the record has exactly SIZE_AIRLINE_RESULT (11)
            // entries. Any other size is read with the online layout, which needs at least 14
            // entries.
            airlineDefintion = true;

            location1Index = Constants.INDEX_LOCATION_1;
            location2Index = Constants.INDEX_LOCATION_2;
            frequencyIndex = Constants.INDEX_FREQUENCY;
            flightRange1Index = Constants.INDEX_FLIGHT_RANGE_1;
            flightRange2Index = Constants.INDEX_FLIGHT_RANGE_2;
            
        }
        else // We process the weight of a result related to online sites
        {
            airlineDefintion = false;

            location1Index = Constants.INDEX_ONLINE_LOCATION_1;
            location2Index = Constants.INDEX_ONLINE_LOCATION_2;
            frequencyIndex = Constants.INDEX_ONLINE_FREQUENCY;
            flightRange1Index = Constants.INDEX_ONLINE_FLIGHT_RANGE_1;
            flightRange2Index = Constants.INDEX_ONLINE_FLIGHT_RANGE_2;
        }
        
        // Each entry read must be a String or null; any other type throws ClassCastException.
        String location1 = (String) listRuleCriteria.get(location1Index);
        String location2 = (String) listRuleCriteria.get(location2Index);
        String frequency = (String) listRuleCriteria.get(frequencyIndex);
        String flightRange1 = (String) listRuleCriteria.get(flightRange1Index);
        String flightRange2 = (String) listRuleCriteria.get(flightRange2Index);

        
        // Each tier outweighs all lower tiers together. Geography (10 to 800) plus frequency (at
        // most 5) stays below a flight range (1000), and 2000 + 805 = 2805 stays below an
        // exception (3000). Example: an exception rule with world/world locations scores 3010 and
        // beats a specific-flight airport-to-airport rule at 2805.
        int weight = 0;        

        int geoCriteriaWeight = 0;
        
        // Only online records carry a type code, so the exception weight can apply only to them.
        if (!airlineDefintion)
        {
            // We process the criteria associated to an exception type
            String exceptionType = (String) listRuleCriteria.get(Constants.INDEX_ONLINE_TYPE_CODE);
            weight+=calculateExceptionCriteriaWeight(exceptionType);
        }
        
        // We process the criteria associated to the flight range
        weight+=calculateFlightNumberCriteriaWeight(flightRange1,flightRange2);
        
        // We process the criteria associated to a geographical type
        geoCriteriaWeight = calculateGeographyCriteriaWeight(p_airportCode1,p_airportCode2,location1,location2);
        weight+=geoCriteriaWeight;
        
        // We process the criteria associated to a frequency type
        int freqCriteriaWeight= calculateFrequencyCriteriaWeight(frequency);
        weight+=freqCriteriaWeight;

        return weight;
    }
    

	
	/**
     * Calculate the Geography Criteria Weight
     * 
     * @param p_airportCode1 first airport code of the itinerary
     * @param p_airportCode2 second airport code of the itinerary
     * @param p_locationCode1 location1, substitution of airport code
     * @param p_locationCode2 location2, substitution of airport code
     * @return integer
     */
    private static int calculateGeographyCriteriaWeight(String p_airportCode1,String p_airportCode2, String p_locationCode1, String p_locationCode2)
    {
        // All four codes must be non-null, because each one is the receiver of an equalsIgnoreCase
        // call on some path. A null could never match anyway.
        int geoCriteriaWeight;
        
        if (p_airportCode1.equalsIgnoreCase(p_locationCode1))
        {
            if (p_airportCode2.equalsIgnoreCase(p_locationCode2))
            {
                geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_AIRPORT_AIRPORT;
            }
            else if (p_locationCode2.equalsIgnoreCase(AirlineCabinDefinitionServiceCacheRuleManagement.getCountryCodeFromLocation(p_airportCode2)))
            {
                // All comparisons ignore case. The country is derived from the airport, and that
                // lookup may reach the database.
                geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_AIRPORT_COUNTRY;
            }
            else
            {
                // Any location 2 that is neither the airport nor its country scores as world,
                // including another country's code. Constants.WORLD is not compared here.
                geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_AIRPORT_WORLD;
            }
        }
        else
        {
            if (p_locationCode1.equalsIgnoreCase(AirlineCabinDefinitionServiceCacheRuleManagement.getCountryCodeFromLocation(p_airportCode1)))
            {
                if (p_airportCode2.equalsIgnoreCase(p_locationCode2))
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_COUNTRY_AIRPORT;
                }
                else if (p_locationCode2.equalsIgnoreCase(AirlineCabinDefinitionServiceCacheRuleManagement.getCountryCodeFromLocation(p_airportCode2)))
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_COUNTRY_COUNTRY;
                }
                else
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_COUNTRY_WORLD;
                }
            }
            else
            {
                if (p_airportCode2.equalsIgnoreCase(p_locationCode2))
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_WORLD_AIRPORT;
                }
                else if (p_locationCode2.equalsIgnoreCase(AirlineCabinDefinitionServiceCacheRuleManagement.getCountryCodeFromLocation(p_airportCode2)))
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_WORLD_COUNTRY;
                }
                else
                {
                    geoCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_GEO_WORLD_WORLD;
                }
                
            }
        }
        
        return geoCriteriaWeight;
    }

    /**
     * Calculate the Exception Criteria Weight
     * 
     * @param p_exceptionTypeCode exception type code
     * @return integer
     */
    private static int calculateExceptionCriteriaWeight(String p_exceptionTypeCode)
    {
        // We process the criteria associated to an exception type
        int weight;
        // Null, empty and GENERIC score 0. Any other type code, such as EQUIPMENT or FARETYPE,
        // scores 3000. The GENERIC test is case-sensitive.
        if ((p_exceptionTypeCode != null) && ((p_exceptionTypeCode.length() != 0) && (!p_exceptionTypeCode.equals(Constants.TYPECODE_GENERIC))))
        {
            weight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_EXCEPTION;
        }
        else
        {
            weight = 0;
        }
        return weight;
    }

    /**
     * Calculate the Flight Range Criteria Weight
     * 
     * @param p_flightNumber1 first flight number in the range
     * @param p_flightNumber2 second flight number in the range
     * @return integer
     */
    private static int calculateFlightNumberCriteriaWeight(String p_flightNumber1, String p_flightNumber2)
    {
        // We process the criteria associated to the flight range
        int weight;
        // Both bounds must be non-empty to count; a single bound scores 0.
        if (((p_flightNumber1 != null) && (p_flightNumber1.length() != 0)) && ((p_flightNumber2 != null) && (p_flightNumber2.length() != 0)))
        {
            // The comparison is textual, so "0100" and "100" count as a range, not as a single
            // flight.
            if (p_flightNumber1.equals(p_flightNumber2))
            {
                weight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_FLIGHT_NUMBER_SPECIFIC;
            }
            else
            {
                weight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_FLIGHT_NUMBER_RANGE;
            }
        }
        else
        {
            weight = 0;
        }
        return weight;
    }

    /**
     * Calculate the Frequency Criteria Weight
     * 
     * @param p_frequency
     * @return integer
     */
    private static int calculateFrequencyCriteriaWeight(String p_frequency)
    {
        // We process the criteria associated to a frequency type
        int weight;
        int freqCriteriaWeight;
        if ((p_frequency != null) && (p_frequency.length() != 0))
        {
            // A one-character value scores 5 and a longer value 4. Both are smaller than any gap
            // between geography weights, so frequency only separates rules that tie on everything
            // else.
            if (p_frequency.length() == 1)
            {
                freqCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_FREQUENCY_SPECIFIC;
            }
            else
                freqCriteriaWeight = AirlineCabinDefinitionServiceCacheRuleManagement.WEIGHT_FREQUENCY_MULTIPLE;
            weight = freqCriteriaWeight;
        }
        else
        {
            weight = 0;
        }
        return weight;
    }

    
    /**
     * Getter of the member variable cache
     * @return HashMap
     */
    public static Map getCacheAirportCodeCityCode()
    {
        // Returns the shared static map itself, not a copy, so writes through it change the cache
        // for every caller.
        return m_cacheAirportCodeCityCode;
    }
    
    /**
     * Getter of the member variable cache
     * @return HashMap
     */
    public static Map getCacheCityCodeCountryCode()
    {
        // Returns the shared static map itself; puts through it are visible to all lookups.
        return m_cacheCityCodeCountryCode;
    }
}
