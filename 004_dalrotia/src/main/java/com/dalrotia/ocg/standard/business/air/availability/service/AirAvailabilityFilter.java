/*
 * Shrinks air availability data and rebuilds it on demand. filter turns nested location, airline
 * and equipment maps into plain code strings and merges each booking class with its status. The
 * decode methods reverse this, looking up locations through a LocationDecoder and airline names
 * through a database procedure. Both directions do nothing unless the static enable flag, read
 * from configuration when the class loads, is true. Public methods work on a clone of their input,
 * and decodeListAvailability and decodeFlight each keep their own airline cache, so an airline
 * code is queried at most once per call.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * utility class to remove useless information (bulky) in the responded XML
 * This class can be configured with the property:
 * com.dalrotia.ocg.standard.business.air.availability.service.AirAvailabilityFilter.Enable=true
 *
 */
public class AirAvailabilityFilter
{
   // Properties Tags
  static final String SECTION = "com.dalrotia.ocg.standard.business.air.availability.service.AirAvailabilityFilter";
  /**
   * Appended to SECTION with a dot to form the full property name that switches the filter on.
   */
  static final String ENABLE = "Enable";

  // Constant
  static final String B_LOCATION_CODE = "B_LOCATION_CODE";
  /**
   * Keys under which filterLocation stores the bare location codes; the decode methods use the
   * same strings as literals, so the two must stay equal.
   */
  static final String E_LOCATION_CODE = "E_LOCATION_CODE";
  /**
   * Column position of the airline name in the result of the airline description procedure, passed
   * to Result.getString.
   */
  private static final int POSITION_AIRLINE_NAME = 2;

  // Variables
  static boolean m_filterEneable = false;

  /**
   * Runs once when the class is initialized, so the property is read a single time; with the
   * property absent the default "false" leaves the filter off.
   */
  static
  {
    Configuration config = ConfigurationFactory.getConfiguration();

    String propertyName = AirAvailabilityFilter.SECTION + "." + AirAvailabilityFilter.ENABLE;

    Log.info(AirAvailabilityFilter.class, "Search in properties files");

    // To retreive the property
    String enableValue = config.getStringProperty(propertyName, "false");

    // Only "yes" or "true", in any letter case, enable the filter; any other value, such as "1" or
    // "on", keeps it off.
    if (enableValue.equalsIgnoreCase("yes") || enableValue.equalsIgnoreCase("true"))
    {
      m_filterEneable = true;
    }
    else
    {
      // default behavior, do not modify the xml.
      m_filterEneable = false;
    }

    // Checked first so the message string is only built when info logging is on.
    if (Log.isInfoEnabled(AirAvailabilityFilter.class))
    {
      String message = "Initialization Filter Avail - Enable : " + m_filterEneable + ".";
      Log.info(AirAvailabilityFilter.class, message);
    }
  }

  /**
   * Filter Function
   *
   * @param listAvailability : all information avalaibility
   *
   * @return DataList : List of availability fitler
   */
  public static DataList filter(DataList listAvailability)
  {
    // Any exception raised while filtering is caught below, so callers get either the filtered
    // clone or the same list they passed in.
    try
    {
      // if the filter is not active, return Availability unchanged
      if (!m_filterEneable || (listAvailability == null) || listAvailability.isEmpty())
      {
        // Null and empty lists are returned as they are, since there is nothing to shrink.
        return listAvailability;
      }

      // clone the data list : the listAvailability must stay unchanged
      DataList dlReturned = (DataList) listAvailability.clone();

      // Loop on Availability
      for (int iCptAvailability = 0; iCptAvailability < listAvailability.size(); iCptAvailability++)
      {
        // Remove Unused parameters inside an availability
        filterAvailability(dlReturned.getDataMapAt(iCptAvailability));
      }

      return dlReturned;
    }
    catch (Exception e)
    {
      // in case of failure, return Availability unchanged
      Log.warning(AirAvailabilityFilter.class, "Error in Availability filtering");

      // The exception is logged as a warning without its details, and the unfiltered list is
      // returned so a failing filter does not fail the caller.
      return listAvailability;
    }
  }
  
  /**
   * Decode Function : restores the information removed by the filter
   * 
   * @param dlAvailabilityList
   *           : filtered availability list
   * @param siteContext
   *           : site context used to decode the locations
   * 
   * @return DataList : decoded list of availability
   */
  public static DataList decodeListAvailability(DataList dlAvailabilityList, SiteContext siteContext)
  {
    // When the filter is off nothing was encoded, so the list is returned untouched.
    if (!m_filterEneable)
    {
      /** decoding not activated, return DataList unchanged */
      return dlAvailabilityList;
    }
    
    // One decoder and one airline cache serve every availability in the list, so an airline code
    // repeated across flights is looked up once.
    LocationDecoder decoder = new LocationDecoder();
    Map<String, DataMap> decodedAirlines = new HashMap<String, DataMap>();

    // Decoding writes into the maps reached through this clone, availability by availability.
    DataList dlDecodeAvailability = (DataList) dlAvailabilityList.clone();
    
    for(int iCptAvailability = 0; iCptAvailability < dlAvailabilityList.size(); iCptAvailability++)
    {
      decodeAvailability(dlDecodeAvailability.getDataMapAt(iCptAvailability), siteContext, decoder, decodedAirlines);
    }
    
    return dlDecodeAvailability;
  }
  
  /**
   * Restores the B_LOCATION and E_LOCATION maps of a single SEARCH_DATA map, on a clone, when the
   * filter is enabled.
   */
  public static DataMap decodeSearchData(DataMap dmSearchData, SiteContext siteContext) 
  {
    if (!m_filterEneable)
    {
      /** decoding not activated, return DataMap unchanged */
      return dmSearchData;
    }
    
    LocationDecoder decoder = new LocationDecoder();
    DataMap dmDecodeSearchData = (DataMap) dmSearchData.clone();

    decodeSearchData(dmDecodeSearchData, siteContext, decoder);
    
    return dmDecodeSearchData;
  }
  
  /**
   * Restores the locations, airlines, equipment and RBD entries of every segment of one flight, on
   * a clone; the airline cache lives only for this call.
   */
  public static DataMap decodeFlight(DataMap dmFlight, SiteContext siteContext)
  {
    if (!m_filterEneable)
    {
      /** decoding not activated, return DataMap unchanged */
      return dmFlight;
    }
    
    LocationDecoder decoder = new LocationDecoder();
    Map<String, DataMap> decodedAirlines = new HashMap<String, DataMap>();
    DataMap dmDecodeFlight = (DataMap) dmFlight.clone();
    
    decodeFlight(dmDecodeFlight, siteContext, decoder, decodedAirlines);
    
    return dmDecodeFlight;
  }
  
  /**
   * Decodes the SEARCH_DATA map first, then each flight of LIST_FLIGHT; a missing or empty flight
   * list is skipped.
   */
  private static void decodeAvailability(DataMap dmAvailability, SiteContext siteContext, LocationDecoder decoder, Map<String, DataMap> decodedAirlines)
  {
    decodeSearchData(dmAvailability.getDataMap("SEARCH_DATA"), siteContext, decoder);
    
    // Loop on FLIGHT if exist
    DataList dlFlight = dmAvailability.getDataList("LIST_FLIGHT");
    
    if ((dlFlight != null) && !dlFlight.isEmpty())
    {
      // Loop on Flight
      for(int iCptFlight = 0; iCptFlight < dlFlight.size(); iCptFlight++)
      {
        decodeFlight(dlFlight.getDataMapAt(iCptFlight), siteContext, decoder, decodedAirlines);
      }
    }
  }

  /**
   * Replaces the code string under filterTagName with the map the decoder returns, stored under
   * decodedTagName. If the decoder returns null or throws, the code string stays where it was, and
   * a throw is only written to the functional log, so one unknown location does not stop the rest
   * of the decoding. Example: B_LOCATION_CODE "NCE" becomes a B_LOCATION map when the decoder
   * finds it.
   */
  private static void decodeLocation(String decodedTagName, String filterTagName, DataMap dataMap,
  		SiteContext siteContext, LocationDecoder decoder)
  {
    if (dataMap != null && dataMap.getString(filterTagName) != null)
    {
      String locationCode = dataMap.getString(filterTagName);

      try
      {
        DataMap dmLocation = decoder.decodeLocation(locationCode, siteContext);

        if (dmLocation != null)
        {
          dataMap.put(decodedTagName, dmLocation);
          dataMap.remove(filterTagName);
        }
      }
      catch (Exception e)
      {
      	FunctionalLogger.log(AirAvailabilityFilter.class, 21,
      			"AirBusiness", -1, "Unable to decode the " + filterTagName + " tag : " + e.getMessage());
      }
    }
  }
  
  /**
   * Reverses filterSegment for one segment: both locations, both airlines, the equipment and the
   * RBD lists are rebuilt from their code strings.
   */
  private static void decodeSegment(DataMap dmSegment, SiteContext siteContext, LocationDecoder decoder,
  		Map<String, DataMap> decodedAirlines)
  {
    decodeLocation("B_LOCATION", "B_LOCATION_CODE", dmSegment, siteContext, decoder);
    decodeLocation("E_LOCATION", "E_LOCATION_CODE", dmSegment, siteContext, decoder);
    decodeAirline("AIRLINE_CODE", "AIRLINE", dmSegment, decodedAirlines);
    decodeAirline("OTHER_AIRLINE_CODE", "OTHER_AIRLINE", dmSegment, decodedAirlines);
    
    // Equipment is rebuilt with only its CODE, since filterCode kept nothing else of the original
    // map.
    if (dmSegment.getString("EQUIPMENT_CODE") != null)
    {
    	DataMap dmEquipment = new DataMap();
    	dmEquipment.put("CODE", dmSegment.getString("EQUIPMENT_CODE"));
    	dmSegment.put("EQUIPMENT", dmEquipment);
    	dmSegment.remove("EQUIPMENT_CODE");
    }

    /** Decoding LIST_CABIN.LIST_RBD : split each combined RBD code and status string into RBD and STATUS entries */
    
    // get the list of cabins from the segment
    DataList dlListCabin = dmSegment.getDataList("LIST_CABIN");
    
    // Walks every cabin; cabins with a missing or empty LIST_RBD are left as they are.
    if (dlListCabin != null && !dlListCabin.isEmpty())
    {
    	for (int icptCabin = 0; icptCabin < dlListCabin.size(); icptCabin++)
    	{
    		// get the LIST_RBD in the cabin
    		DataList listRBD = dlListCabin.getDataMapAt(icptCabin).getDataList("LIST_RBD");
    		
    		if (listRBD != null && !listRBD.isEmpty())
    		{
    			// create a temporary listRBD which will contains the new RBD replacing the old list
      		DataList newListRBD = new DataList();
      		
      		for (int icptRBD = 0; icptRBD < listRBD.size(); icptRBD++)
      		{
      			String strRBDCodeStatus = listRBD.getStringAt(icptRBD);
      			
      			if ((strRBDCodeStatus != null) && strRBDCodeStatus.length() > 0)
      			{
      				DataMap dmRBD = new DataMap();
      				
      				// Only two-character strings are split, the first character into RBD and the
      				// rest into STATUS: "Y9" gives RBD "Y" and STATUS "9". Strings of any other
      				// length give an empty map, which is dropped below.
      				if (strRBDCodeStatus.length() == 2)
      				{
      					dmRBD.put("RBD", strRBDCodeStatus.substring(0, 1));
      					dmRBD.put("STATUS", strRBDCodeStatus.substring(1));
      				}
      				
       				if (! dmRBD.isEmpty())
       				{
       					newListRBD.add(dmRBD);
       				}
      			}
      		}
      		
      		// The old list is replaced only when at least one entry was split, so a cabin whose
      		// strings all had another length keeps its original list of strings.
      		if (! newListRBD.isEmpty())
      		{
      			// replace the old listRBD with the new one (same index in dlListCabin)
      			dlListCabin.getDataMapAt(icptCabin).put("LIST_RBD", newListRBD);
      		}
    		}
    	}
    }
  }
  
  /**
   * Returns the CODE/NAME map for an airline, memoized in decodedAirlines. On a cache miss,
   * PSGetAirlineDescription is called with the code and the column at POSITION_AIRLINE_NAME
   * becomes NAME. On SQLException a warning is logged and a map holding only CODE is returned and
   * cached too, so a failing code is not queried again within the same call.
   */
  private static DataMap decodeAriline(String airlineCode, Map<String, DataMap> decodedAirlines)
  {
    if (decodedAirlines.containsKey(airlineCode))
    {
      return decodedAirlines.get(airlineCode);
    }
    
    DataMap decodedMap = new DataMap();
    decodedMap.put("CODE", airlineCode);

    try
    {
      String[] argsAirline = {airlineCode};
      Result res = DatabaseHandler.callProcedure("PSGetAirlineDescription", argsAirline);
      // Moves the cursor to the first row before the name column is read.
      res.next();
      decodedMap.put("NAME", res.getString(POSITION_AIRLINE_NAME));
    }
    catch (SQLException sqle)
    {
      Log.warning("decodeAriline method failed", "Airline " + airlineCode + " not in database or database not available: " +
          sqle.toString(), sqle);
    }

    decodedAirlines.put(airlineCode, decodedMap);
    return decodedMap;
  }
  
  /**
   * Swaps the code string under filterTagName for the airline map under decodeTagName, so
   * AIRLINE_CODE becomes an AIRLINE map with CODE and NAME; nothing happens when the code key is
   * absent.
   */
  private static void decodeAirline(String filterTagName, String decodeTagName, DataMap dataMap,
  		Map<String, DataMap> decodedAirlines)
  {
    if (dataMap != null && dataMap.getString(filterTagName) != null)
    {
      DataMap decodedAirline = decodeAriline(dataMap.getString(filterTagName), decodedAirlines);

      if (decodedAirline != null)
      {
        dataMap.put(decodeTagName, decodedAirline);
        dataMap.remove(filterTagName);
      }
    }
  }

  /**
   * Each side is decoded only when its full map is not already present, so an existing B_LOCATION
   * or E_LOCATION is never overwritten; a null map is ignored.
   */
  private static void decodeSearchData(DataMap dmSearchData, SiteContext siteContext, LocationDecoder decoder)
  {
    // Decode B_LOCATION_CODE and E_LOCATION_CODE
    if (dmSearchData != null && dmSearchData.getDataMap("B_LOCATION") == null)
    {
      decodeLocation("B_LOCATION", "B_LOCATION_CODE", dmSearchData, siteContext, decoder);
    }
    
    if (dmSearchData != null && dmSearchData.getDataMap("E_LOCATION") == null)
    {
      decodeLocation("E_LOCATION", "E_LOCATION_CODE", dmSearchData, siteContext, decoder);
    }
  }
  
  /**
   * Null flights and flights without segments are skipped; each segment is decoded in place.
   */
  private static void decodeFlight(DataMap dmFlight, SiteContext siteContext, LocationDecoder decoder,
  		Map<String, DataMap> decodedAirlines)
  {
    if (dmFlight != null)
    {
      DataList dlListSegment = dmFlight.getDataList("LIST_SEGMENT");
      
    	if (dlListSegment != null && !dlListSegment.isEmpty())
    	{
    		for (int iCptSegment = 0; iCptSegment < dlListSegment.size(); iCptSegment++)
    		{
      		decodeSegment(dlListSegment.getDataMapAt(iCptSegment), siteContext, decoder, decodedAirlines);
    		}
    	}
    }
  }

  /**
   * Remove Useless information in availability structure
   *
   * @param dmAvailability : item availability
   */
  private static void filterAvailability(DataMap dmAvailability)
  {
    DataMap dmSearchData = dmAvailability.getDataMap("SEARCH_DATA");

    // Filter B_LOCATION_CODE and E_LOCATION_CODE
    if ((dmSearchData != null) && (dmSearchData.getDataMap("B_LOCATION") != null))
    {
      // Search data is compacted only when B_LOCATION is present, but E_LOCATION is compacted in
      // the same step; filterLocation itself skips a side that is missing.
      filterLocation("B_LOCATION", B_LOCATION_CODE, dmSearchData);
      filterLocation("E_LOCATION", E_LOCATION_CODE, dmSearchData);
    }

    // Loop on FLIGHT if exist
    DataList dlFlight = dmAvailability.getDataList("LIST_FLIGHT");

    // Each flight's LIST_SEGMENT is compacted segment by segment; flights without segments are
    // left alone.
    if ((dlFlight != null) && !dlFlight.isEmpty())
    {
      // Loop on Flight
      for(int iCptFlight = 0; iCptFlight < dlFlight.size(); iCptFlight++)
      {
        // Loop on Segment
        DataList dlListSegment = dlFlight.getDataMapAt(iCptFlight).getDataList("LIST_SEGMENT");

        if ((dlListSegment != null) && !dlListSegment.isEmpty())
        {
          // Loop on Segment
          for(int iCptSegment = 0; iCptSegment < dlListSegment.size(); iCptSegment++)
          {
            // Remove Unused parameters inside an segment
            filterSegment(dlListSegment.getDataMapAt(iCptSegment));
          }
        }
      }
    }
    // end FLIGHT
  }

  /**
   * Replaces the map under dataMapTagName with its LOCATION_CODE string stored under newTagName.
   * Example: a B_LOCATION whose LOCATION_CODE is "NCE" becomes B_LOCATION_CODE "NCE", and
   * B_LOCATION and LIST_B_LOCATION are removed. A missing, empty or blank code leaves the map
   * untouched.
   */
  private static void filterLocation(
    String dataMapTagName,
    String newTagName,
    DataMap dm
  )
  {
    if ((dm!=null) &&
        (dm.getDataMap(dataMapTagName)!=null))
    {
      String locationCode = dm.getDataMap(dataMapTagName).getString("LOCATION_CODE");
      if ((locationCode!=null) &&
          (locationCode.trim().length()>0))
      {
        dm.put(newTagName,locationCode);
        dm.remove(dataMapTagName);
        // decodeLocation rebuilds only the location map, not this LIST_ entry.
        dm.remove("LIST_"+dataMapTagName);
      }
    }
  }

  /**
   * Compacts one segment in place: both locations, then AIRLINE, OTHER_AIRLINE and EQUIPMENT
   * reduced to their codes, then each cabin's RBD list.
   */
  private static void filterSegment(DataMap dmSegment)
  {
    filterLocation("B_LOCATION",B_LOCATION_CODE,dmSegment);
    filterLocation("E_LOCATION",E_LOCATION_CODE,dmSegment);

    // AIRLINE, OTHER_AIRLINE, EQUIPMENT : keep only their CODE
    filterCode("AIRLINE", dmSegment);
    filterCode("OTHER_AIRLINE", dmSegment);
    filterCode("EQUIPMENT", dmSegment);

    // Get all CABIN : merge each RBD and its STATUS into a single string
    DataList dlListCabin = dmSegment.getDataList("LIST_CABIN");

    if ((dlListCabin != null) && !dlListCabin.isEmpty())
    {
      for(int icptCabin = 0; icptCabin<dlListCabin.size(); icptCabin++)
      {
        // Get LIST_RBD
        DataList listRBD = dlListCabin.getDataMapAt(icptCabin).getDataList("LIST_RBD");

        if ((listRBD != null) && !listRBD.isEmpty())
        {
          DataList newListRBD = new DataList();
          for(int icptRBD = 0; icptRBD<listRBD.size(); icptRBD++)
          {
            String RBDCode = listRBD.getDataMapAt(icptRBD).getString("RBD");
            String RBDStatus = listRBD.getDataMapAt(icptRBD).getString("STATUS");

            // Each entry is merged into one string, code then status: RBD "Y" with STATUS "9"
            // gives "Y9"; entries missing either value are dropped.
            if ((RBDCode!=null) && (RBDStatus!=null))
            {
              newListRBD.add(RBDCode+RBDStatus);
            }
          }

          // If no entry had both values, the cabin keeps its original LIST_RBD of maps.
          if (!newListRBD.isEmpty())
          {
            dlListCabin.getDataMapAt(icptCabin).put("LIST_RBD",newListRBD);
          }
        }
      }
    }
  }

  /**
   * Replaces the map under dataMapTagName with its CODE stored under dataMapTagName plus "_CODE",
   * so EQUIPMENT becomes EQUIPMENT_CODE. A blank or missing code leaves the map in place, and the
   * code is stored as read, not trimmed.
   */
  private static void filterCode(String dataMapTagName,DataMap dm)
  {
    if ((dm!=null) &&
        (dm.getDataMap(dataMapTagName)!=null))
    {
      String code = dm.getDataMap(dataMapTagName).getString("CODE");
      if ((code!=null) &&
          (code.trim().length()>0))
      {
        dm.put(dataMapTagName+"_"+"CODE",code);
        dm.remove(dataMapTagName);
      }
    }
  }
}
