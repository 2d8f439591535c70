package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.standard.access.mgds.util.FCabinTool;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * Static helpers for the destination builder. The SITE list CUSTOM_MULTI_AIRPORT holds rows of
 * [given code, mapped code, preferred flag], read through the *_POS constants. One given code may
 * have several rows. The constructor only logs, and every method is static.
 */
public class MultiAirportSearchProcessor {
	static private final Logger s_logger = LoggerFactory.getLogger( MultiAirportSearchProcessor.class );

	// New multi-airportsearch attributes needed for SITE table entry
	public static final String CUSTOM_MULTI_AIRPORT = "SITE_CUSTOM_MULTI_AIRPORT";
	
	// Element positions within entries in the multi-airport list
	public static final int GIVEN_LOCATION_POS  = 0;
	public static final int MAPPED_LOCATION_POS = 1;
	public static final int PREFERRED_POS       = 2;	
	
	// Possible values for the MatchCount of flight results returned vs. requested city/airport pairs
	public static final String MATCH0 		   		= "MATCH0";	
	public static final String MATCH1 		   		= "MATCH1";	
	public static final String MATCH2 		   		= "MATCH2";	
	public static final String BAD_MATCH_COUNT 		= "BAD_MATCH_COUNT";	
	
	// Some parameters to help us tell whether destination builder is enabled, what GDS changes need to be made, and who the PASS GDS is for non-connected travel agencies.
	public static final String CUSTOM_MULTI_AIRPORT_ENABLED 	= "SITE_ENABLE_DEST_BUILDER";
	public static final String ALLOW_DESTBUILD_1G1V = "SITE_ALLOW_DESTBUILD_1G1V";
	public static final String GDS_USED             = "SITE_GDS_USED";
	public static final String PASS_GDS             = "SITE_PASS_GDS";
	
	// Destination builder parameter
	public static final String DEST_BUILDER_CHOICE = "SITE_DEST_BUILDER_CHOICE";
	
	// Look-up tool parameters
	public static final String RESTRICTED_LOOKUP_CODE = "RESTRICTED_LOOKUP_CODE";
	public static final String DESTINATION_ONLY 	  = "DESTINATION_ONLY";
	public static final String ORIGIN_ONLY 			  = "ORIGIN_ONLY";
	public static final String CODE 				  = "CODE";
	
	// Alternative locations retrieval parameters
	public static final String SP_AIRPORT_FROM_CODE     = "PSGetAirportFromCode";	
	public static final  String CITY_CODE_FROM_IATA 		= "CityCode";
	public static final  String CITY_NAME_FROM_IATA 		= "CityName";
	public static final  String COUNTRY_CODE_FROM_IATA 	= "CountryCode";
	public static final  String COUNTRY_NAME_FROM_IATA 	= "CountryName";
	public static final  String STATE_CODE_FROM_IATA 		= "ProvinceCode";
	public static final  String STATE_NAME_FROM_IATA 		= "ProvinceName";
	

	// Constructor
	public MultiAirportSearchProcessor() {
		s_logger.info("MultiAirportSearchProcessor()");
	}
	
	/**
	 * getPrefFlightScoringMatches
	 * 
	 * Takes the user originDestPair and the gds originDestPair and compares them 
	 * with the contents of the site parameter to return a string with:
	 * MATCH0 (none exactly match), MATCH1 (exactly one matches) or MATCH2 (both match).
	 * 
	 * @param siteContext context of the site from where request builder was invoked
	 * @param userOrig original departure address that the user entered into input form.
	 * @param userDest original destination address that the user entered into input form.
	 * @param gdsOrig gds/ota departure address which was matched to user's original departure address via destination builder.
	 * @param gdsDest gds/ota arrival address which was matched to the user's original destination address via destination builder.
	 * @return String the match indicator (MATCH0, MATCH1, MATCH2 or BAD_MATCH_COUNT).
	 */
	public static String getPrefFlightScoringMatches(SiteContext siteContext, String userOrig, String userDest, String gdsOrig, String gdsDest) {

		DataList cmaList = null;
		DataList innerList = null;

		// Returned when the table is missing or anything throws, for example on a null argument.
		String retval = BAD_MATCH_COUNT;

		try {

			// return MATCH2 direct if not in dest builder mode
			boolean destBuilderEnabled = isCustomMultiAirportEnabled(siteContext);

			// With the feature off, every pair is reported as fully matched.
			if (destBuilderEnabled == false){
				return MATCH2;
			}

			cmaList = siteContext.getList(CUSTOM_MULTI_AIRPORT);

			if (cmaList != null){

				innerList = null;

				boolean userOrigMatchFoundInList = false;
				boolean userDestMatchFoundInList = false;

				int matchCount = 0;

				for (int i = 0; i < cmaList.size(); i++){

					innerList = cmaList.getDataListAt(i);

					String givenLocation  = innerList.getStringAt(GIVEN_LOCATION_POS);
					String mappedLocation = innerList.getStringAt(MAPPED_LOCATION_POS);
					String preferred      = innerList.getStringAt(PREFERRED_POS);

					// first detect if user's entry exists in the list to 
					// take into account if we don't find a match because it
					// doesn't exist in the list in the first place vs. we
					// have it in the list but not to the returned dep/arr loc.
					if (userOrig.equalsIgnoreCase(givenLocation))
						userOrigMatchFoundInList = true;

					if (userDest.equalsIgnoreCase(givenLocation))
						userDestMatchFoundInList = true;	

					if (userOrig.equalsIgnoreCase(givenLocation) && (gdsOrig.equalsIgnoreCase(mappedLocation))){
						if (preferred.equalsIgnoreCase("Y"))
							matchCount++;
					}

					if (userDest.equalsIgnoreCase(givenLocation) && (gdsDest.equalsIgnoreCase(mappedLocation))){
						if (preferred.equalsIgnoreCase("Y"))
							matchCount++;
					}

					// Stops once both sides match. Duplicate preferred rows, or identical user
					// origin and destination, can push the count past 2, which returns
					// BAD_MATCH_COUNT.
					if (matchCount == 2)
						break;
				}

				// A user location absent from the table counts as a match. Only a location that is
				// in the table but lacks a preferred row for the returned code lowers the score.
				// Example: origin not in the table and destination mapped to a preferred code
				// gives 2, which is MATCH2.
				if (userOrigMatchFoundInList == false)
					matchCount++;

				if (userDestMatchFoundInList == false)
					matchCount++;		

				if (matchCount == 0){
					retval = MATCH0;
					return retval;
				}

				if (matchCount == 1){
					retval = MATCH1;
					return retval;
				}

				if (matchCount == 2){
					retval = MATCH2;
					return retval;
				}
				else{
					retval = BAD_MATCH_COUNT;
					return retval;
				}
			}

		}
		catch(Exception ex){
			retval = BAD_MATCH_COUNT;
		}

		return retval;
	}


	/**
	 * postProcessValuePricerRequestObject
	 *
	 * The purpose of this method is to add info to the vpRequest object passed to the servlet
	 * so that application code that uses the dep/arr location for other enhanced logic (such as the explicit
	 * mapping of origin/destination pair to city pairs) can be made aware of these relationships.
	 * 
	 * @param srcVPR - source VPR request object (contains original departure and arrival, e.g. MUC, SIN)
	 * @param targetVPR - target VPR request object (contains potentially mapped departure and arrival, e.g. NYC, SIN)
	 * @param siteContext - gives access to SITE table parameters
	 */
	public static void postProcessValuePricerRequestObject(ValuePricerRequest srcVPR, ValuePricerRequest targetVPR, SiteContext siteContext){
		
		// determine how many segments are in original request
		int orig_numSegs = srcVPR.getNumberOfSegments();
		
		// for each segment of original request, see if its dep/arr was matched to a requested loc in our custom_mapper SITE table
		for (int j=0; j<orig_numSegs; j++){
			
			// fetch original (requested) dep/arr loc
			String orig_depLoc = srcVPR.getDeparturePoint(j);
			String orig_arrLoc = srcVPR.getArrivalPoint(j);
			
			// fetch potentially mapped dep/arr loc
			String new_depLoc = targetVPR.getDeparturePoint(j);
			String new_arrLoc = targetVPR.getArrivalPoint(j);
			
			// given locations
			boolean dep_val = false;
			boolean arr_val = false;
			
			// check if original airports were matched to dest builder mapping
			dep_val = isLocationFromCustomMultiAirportTable(siteContext, orig_depLoc, new_depLoc);		
			// A flag is true only when the target code is a mapped code of the source within its
			// first 5 table rows. With the feature off, both flags are always false. targetVPR
			// must have at least as many segments as srcVPR.
			arr_val = isLocationFromCustomMultiAirportTable(siteContext, orig_arrLoc, new_arrLoc);

			// For either the departure or arrival segments, we set the value to true or false as appropriate
			targetVPR.setIsDepPointFromCustomMultiAirportTable(j, dep_val);
			targetVPR.setIsArrPointFromCustomMultiAirportTable(j, arr_val);		
		}
	}


	/**
	 * isLocationFromCustomMultiAirportTable
	 * 
	 * Checks whether targetLoc is one of the mapped locations of sourceLoc in the custom multi-airport table.
	 */
	public static boolean isLocationFromCustomMultiAirportTable(SiteContext siteContext, String sourceLoc, String targetLoc){
		
		boolean foundTarget = false;
		
		DataList locs = getPrioritizedLocationsList(siteContext, sourceLoc);
		
		if (locs != null && !locs.isEmpty()){
			
			DataList innerList = null;
			
			for (int i=0; i<locs.size(); i++){
			
				innerList = locs.getDataListAt(i);
				
				// the '1' below refers to the mapped code...i.e. location in original request mapped to this loc
				String mappedLocation = innerList.getStringAt(MAPPED_LOCATION_POS);
				
				// Scanning continues after a hit. The result only depends on whether any row
				// matches, ignoring case.
				if (mappedLocation.equalsIgnoreCase(targetLoc)){
					foundTarget = true;
				}
			}			
		}
		else{
			foundTarget = false;
		}
		
		return foundTarget;
	}
	
	


	/**
	 * getPrioritizedLocationsList
	 * 
	 * @param siteContext
	 * @param requestedLocation
	 * @return
	 */
	public static DataList getPrioritizedLocationsList(SiteContext siteContext, String requestedLocation){

		DataList cmaList = null;
		DataList innerList = null;
		DataList returnList = null;

		// return empty datalist immediately if custom multi airport functionality not enabled
		boolean destBuilderEnabled = isCustomMultiAirportEnabled(siteContext);
		if (destBuilderEnabled == false){
			return new DataList();
		}

		try {

			// The list is created before the table read, so a missing table yields an empty list.
			// The result is never null.
			returnList = new DataList();
			cmaList = siteContext.getList(CUSTOM_MULTI_AIRPORT);

			if (cmaList != null){

				innerList = null;

				for (int i = 0; i < cmaList.size(); i++){
					
					innerList = cmaList.getDataListAt(i);
					String givenLocation  = innerList.getStringAt(GIVEN_LOCATION_POS);

					// Given codes compare case-insensitively. A null requestedLocation matches
					// nothing.
					if (givenLocation.equalsIgnoreCase(requestedLocation)){
						returnList.add(innerList);
					}

					// The cap is checked after each row, so only the first 5 matching rows in
					// table order are returned. Later rows are invisible to every caller,
					// including isLocationFromCustomMultiAirportTable.
					int returnListSize = returnList.size();

					//limit the size of the list in favor of performance
					if(returnListSize >= 5){
						return returnList;
					}
				}

				return returnList;
			}
		}
		catch (Exception ex){

			returnList = new DataList();

		}

		return returnList;
	}

	/**
	 * createMappedLocList
	 * 
	 * 
	 * @param pContext
	 * @param locs
	 * @return
	 */
	private static DataList createMappedLocList(ParameterContext pContext, DataList locs){

		DataList innerList = null;
		DataList returnList = null;

		String mappedLocation = null;
		String preferredLocation = null;

		String gds = GDSTool.getCurrentGDS(pContext);

		// if using mockgds, then use purpose-connected gds for the following logic.
		if (gds.equalsIgnoreCase("XX")){
			gds = GDSTool.getPassConnectedGDS(pContext);
		}

		try {

			returnList = new DataList();

			if (locs != null){

				String tmpLocation = null;

				for (int i = 0; i < locs.size(); i++){

					innerList = locs.getDataListAt(i);
					mappedLocation = innerList.getStringAt(MAPPED_LOCATION_POS);
					preferredLocation = innerList.getStringAt(PREFERRED_POS);

					// Simply grab all mapped locations for multi-city codes for AMADEUs and SABRE.

					// Apollo, Galileo & Worldspan: If there is a preferred location, take it. Otherwise keep first not preferred one seen.
					if (gds.equalsIgnoreCase("1A") || gds.equalsIgnoreCase("1W")){
						// 1A and 1W get every mapped code in table order, at most 5 because of
						// getPrioritizedLocationsList.
						returnList.add(mappedLocation);
					}
					else if (gds.equalsIgnoreCase("1G") ||
							gds.equalsIgnoreCase("1V") ||
							gds.equalsIgnoreCase("1P")){

						// 1G, 1V and 1P get one code: the first entry flagged "Y" if there is one,
						// otherwise the first entry. Example: [(MUC,FMM,N),(MUC,MUC,Y)] gives MUC,
						// and [(MUC,FMM,N),(MUC,AGB,N)] gives FMM.
						if (tmpLocation == null){
							tmpLocation = mappedLocation;
							if (preferredLocation.equalsIgnoreCase("Y"))
								break;
						}
						else{
							// if we have already received a preferred, then break out...
							if (preferredLocation.equalsIgnoreCase("Y")){
								tmpLocation = mappedLocation;
								break;
							}
						}
					}
				}

				// Any other GDS gets an empty list, so callers keep the requested location.
				if (gds.equalsIgnoreCase("1G") ||
						gds.equalsIgnoreCase("1V") ||
						gds.equalsIgnoreCase("1P")){

					if (tmpLocation != null)
						returnList.add (tmpLocation);
				}
			}

		}
		catch (Exception ex){

			returnList = new DataList();

		}

		// The result holds bare codes, not [given, mapped, preferred] rows. An exception gives an
		// empty list.
		return returnList;
	}


	/**
	 * updateLocationListOnDestBuilderChoice
	 * 
	 * @param siteContext
	 * @param destBuilderOption
	 * @param restrictedLookupCodeDM
	 * @param bLocation
	 * @param eLocation
	 * @param originAriport
	 * @return
	 */
	private static DataMap updateLocationListOnDestBuilderChoice(SiteContext siteContext, String destBuilderOption, DataMap restrictedLookupCodeDM, String bLocation, String eLocation, String originAriport){

		//contains dest builder list for departure and arrival
		DataMap output = new DataMap();

		// Both map entries are always non-null lists, and restricted codes are never expanded.
		// DESTINATION_ONLY skips a location equal to the trip origin, and ORIGIN_ONLY expands only
		// such a location. Null, BOTH or any other value expands both ends. Example: origin MUC,
		// legs MUC-SIN and SIN-MUC under ORIGIN_ONLY expand MUC on both legs and SIN on neither.
		DataList depLocations = null;
		DataList arrLocations = null;

		//DESTINATION_ONLY
		//Builder list will only be built for the destination airpots
		if (destBuilderOption != null &&
				destBuilderOption.equalsIgnoreCase(DESTINATION_ONLY)){
			//if is not a restricted location and not the originAirport
			if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false 
					&& !bLocation.equalsIgnoreCase(originAriport))
				depLocations = getPrioritizedLocationsList(siteContext, bLocation);
			else
				depLocations = new DataList();

			if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false 
					&& !eLocation.equalsIgnoreCase(originAriport))
				arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
			else
				arrLocations = new DataList();
		}
		//ORIGIN_ONLY
		//Builder list will only be built for the origin airport
		else if (destBuilderOption != null &&
				destBuilderOption.equalsIgnoreCase(ORIGIN_ONLY)){

			if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false 
					&& bLocation.equalsIgnoreCase(originAriport))
				depLocations = getPrioritizedLocationsList(siteContext, bLocation);
			else
				depLocations = new DataList();

			if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false 
					&& eLocation.equalsIgnoreCase(originAriport))
				arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
			else
				arrLocations = new DataList();
		}
		//DEFAULT: (BOTH)
		//Builder list will be built for both origin and destination
		else{
			if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false )
				depLocations = getPrioritizedLocationsList(siteContext, bLocation);
			else
				depLocations = new DataList();

			if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false)
				arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
			else
				arrLocations = new DataList();
		}

		output.put("ARRIVAL_LOCS", arrLocations);
		output.put("DEPARTURE_LOCS", depLocations);

		return output;
	}

	/**
	 * processAirSegments
	 * 
	 * @param rqMap
	 * @param siteContext
	 */
	public static void processAirSegments(DataMap rqMap, SiteContext siteContext){

		// dont proceed if custom multi-airport functionality not enabled
		boolean enabled = isCustomMultiAirportEnabled(siteContext);

		if (enabled == false){
			return;
		}

		Boolean useMultiAirport;

		try{
			useMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
		}catch(Exception ex){
			useMultiAirport = Boolean.FALSE;
		}

		// Destination Builder Variables
		String destBuilderChoice = null;
		DataMap restrictedLookupCodeDM = null;

		try{
			// Without RESTRICTED_LOOKUP_CODE in the request the map stays null, which
			// isLookupRestricted treats as no restrictions. If reading the choice throws, both
			// ends are expanded.
			destBuilderChoice = siteContext.getStringParameter(DEST_BUILDER_CHOICE);
			//Get Removed Look-Up Location Codes Data Map
			if(rqMap.containsKey(RESTRICTED_LOOKUP_CODE))
				restrictedLookupCodeDM = rqMap.getDataMap(RESTRICTED_LOOKUP_CODE);
		}
		catch(Exception ex){
			destBuilderChoice = null;
		}

		// Get Destination List from Web Page
		DataList airSegments = rqMap.getDataList("LIST_DESTINATION");

		DataMap airSegment = null;

		DataList depLocations = null;
		DataList arrLocations = null;

		DataList depMappedLocations = null;
		DataList arrMappedLocations = null;

		if (airSegments != null){

			// The trip origin is the first segment's B_LOCATION. It is used for the
			// ORIGIN_ONLY/DESTINATION_ONLY test on every segment.
			String originAirport = airSegments.getDataMapAt(0).getString("B_LOCATION");

			for (int i = 0; i < airSegments.size(); i++){
				airSegment = airSegments.getDataMapAt(i);
				String bLocation = airSegment.getString("B_LOCATION");
				String eLocation = airSegment.getString("E_LOCATION");

				//DESTINATION_ONLY
				//Builder list will only be built for the destination airpots
				if (destBuilderChoice != null &&
						destBuilderChoice.equalsIgnoreCase(DESTINATION_ONLY)){
					//if is not a restricted location and not the originAirport
					if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false 
							&& !bLocation.equalsIgnoreCase(originAirport))
						depLocations = getPrioritizedLocationsList(siteContext, bLocation);
					else
						depLocations = new DataList();

					if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false 
							&& !eLocation.equalsIgnoreCase(originAirport))
						arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
					else
						arrLocations = new DataList();
				}
				//ORIGIN_ONLY
				//Builder list will only be built for the origin airport
				else if (destBuilderChoice != null &&
						destBuilderChoice.equalsIgnoreCase(ORIGIN_ONLY)){

					if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false 
							&& bLocation.equalsIgnoreCase(originAirport))
						depLocations = getPrioritizedLocationsList(siteContext, bLocation);
					else
						depLocations = new DataList();

					if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false 
							&& eLocation.equalsIgnoreCase(originAirport))
						arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
					else
						arrLocations = new DataList();
				}
				//DEFAULT: (BOTH)
				//Builder list will be built for both origin and destination
				else{
					if(isLookupRestricted(bLocation, restrictedLookupCodeDM)==false )
						depLocations = getPrioritizedLocationsList(siteContext, bLocation);
					else
						depLocations = new DataList();

					if(isLookupRestricted(eLocation, restrictedLookupCodeDM)==false)
						arrLocations = getPrioritizedLocationsList(siteContext, eLocation);
					else
						arrLocations = new DataList();
				}

				// Look at current dep and arr locs for this page segment.
				// if same entry shows up in both lists, simply take it out of one of them.
				// Logic: if two legs of itin user has specified are mapped to same entry,
				// then we run a query on the entry twice for no extra benefit...so get rid of one here!
				massageLocLists(depLocations, arrLocations);

				// remove named loc code from dep/arr list if it appears in other destination.
				manageRepetitiveLocations(bLocation, eLocation, depLocations, arrLocations);

				// find the mapped codes for the given codes
				depMappedLocations = createMappedLocList(siteContext, depLocations);
				// Built after the two steps above because it reduces the rows to bare codes, while
				// those steps read MAPPED_LOCATION_POS from full rows.
				arrMappedLocations = createMappedLocList(siteContext, arrLocations);

				if (depMappedLocations != null && !depMappedLocations.isEmpty()){
					// B_LOCATION is replaced by LIST_B_LOCATION with qualifier "A". Otherwise
					// B_LOCATION stays, and may become its multi-airport city when
					// SITE_MULTI_AIRPORT is on. A failed city lookup is logged and the requested
					// code is kept.
					airSegment.remove("B_LOCATION");
					airSegment.put("LIST_B_LOCATION", depMappedLocations);
					airSegment.put("B_AIRPORT_CITY_QUALIFIER", "A");
				}
				else{

					String ret = null;

					if (useMultiAirport){

						try{
							ret =  FareDatabaseHandler.getMultiAirportCity(bLocation, siteContext);

							if (ret != null)
								airSegment.put("B_LOCATION", ret);
						}catch(Exception ex){
							s_logger.error("Problem accessing multi-airport global list", ex);
						}
					}
				}

				if (arrMappedLocations!=null && !arrMappedLocations.isEmpty()){
					airSegment.remove("E_LOCATION");
					airSegment.put("LIST_E_LOCATION", arrMappedLocations);
					airSegment.put("E_AIRPORT_CITY_QUALIFIER","A");
				}
				else{
					String ret = null;

					if (useMultiAirport){

						try{
							ret =  FareDatabaseHandler.getMultiAirportCity(eLocation, siteContext);

							if (ret != null)
								airSegment.put("E_LOCATION", ret);
						}catch(Exception ex){
							s_logger.error("Problem accessing multi-airport global list", ex);
						}
					}
				}
			}
		}
	}

	/**
	 * isLookupRestricted
	 * 
	 * @param airportCode
	 * @param restrictedCodeDM
	 * @return
	 */
	public static boolean isLookupRestricted(String airportCode, DataMap restrictedCodeDM){

		if(restrictedCodeDM != null
				&& restrictedCodeDM.containsKey(CODE)){

			// CODE is read as a list, so one or many codes work. Comparison ignores case, and a
			// null map restricts nothing.
			DataList restrictedCodesDL =  restrictedCodeDM.getAsDataList(CODE);

			for(int i=0; i<restrictedCodesDL.size(); i++){
				if(restrictedCodesDL.getStringAt(i).equalsIgnoreCase(airportCode))
					return true;
			}
		}

		return false;
	}

	/**
	 * manageRepetitiveLocations
	 * 
	 * @param bLocation
	 * @param eLocation
	 * @param depLocations
	 * @param arrLocations
	 */
	public static void manageRepetitiveLocations(String bLocation, String eLocation, DataList depLocations, DataList arrLocations){

		DataList innerDepList = null;
		DataList innerArrList = null;

		String depMappedLocation = null;
		String arrMappedLocation = null;

		//If both location lists are null or empty, don't check.
		if(((depLocations == null || depLocations.isEmpty())
				&& (arrLocations == null || arrLocations.isEmpty()))){
			// Nothing is removed when both lists are empty or both are non-empty. Only a side that
			// is the only one with table entries gets trimmed.
			return;
		}

		//Check if departure is an arrival location
		if(depLocations == null || depLocations.isEmpty()){
			// A single entry is left as is. Example: the departure list is empty, bLocation is LHR
			// and the arrivals map to [LHR, LGW]. The arrivals become [LGW], so LHR-LHR is not
			// searched.
			if(arrLocations.size() == 1){
				return;
			}
			else{
				for (int i = 0; i < arrLocations.size(); i++){
					innerArrList = arrLocations.getDataListAt(i);
					arrMappedLocation = innerArrList.getStringAt(MAPPED_LOCATION_POS);
					if(bLocation.equalsIgnoreCase(arrMappedLocation)){
						arrLocations.removeElementAt(i);
					}
				}
			}
		}

		//Check if arrival is a departure location
		if(arrLocations == null || arrLocations.isEmpty()){
			if(depLocations.size() == 1){
				return;
			}
			else{
				for (int j =0; j < depLocations.size(); j++){
					innerDepList = depLocations.getDataListAt(j);
					depMappedLocation = innerDepList.getStringAt(MAPPED_LOCATION_POS);
					if(eLocation.equalsIgnoreCase(depMappedLocation)){
						depLocations.removeElementAt(j);
					}
				}
			}
		}

		return;
	}

	/**
	 * processAirSegments
	 *
	 * @param vpRequest
	 * @param siteContext
	 */
	public static void processAirSegments(ValuePricerRequest vpRequest, SiteContext siteContext){

		// dont proceed if custom multi-airport functionality not enabled
		boolean enabled = isCustomMultiAirportEnabled(siteContext);

		if (enabled == false){
			return;
		}

		Boolean useMultiAirport;

		try{
			useMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
		}catch(Exception ex){
			useMultiAirport = Boolean.FALSE;
		}

		DataList depLocs = null;
		DataList arrLocs = null;

		DataList depMappedLocs = null;
		DataList arrMappedLocs = null;

		// Destination Builder Variables
		String destBuilderChoice = null;
		DataMap restrictedLookupCodeDM = null;

		try{
			destBuilderChoice = siteContext.getStringParameter(DEST_BUILDER_CHOICE);
			// A missing restricted map becomes an empty one, which restricts nothing.
			restrictedLookupCodeDM = vpRequest.getRestrictedLookupDM() == null ? new DataMap() : (DataMap)vpRequest.getRestrictedLookupDM();
		}
		catch(Exception ex){
			destBuilderChoice = null;
		}

		String originAriport = vpRequest.getDeparturePoint(0) ==null ? "" : vpRequest.getDeparturePoint(0);


		int numSegs = vpRequest.getNumberOfSegments();

		for (int i = 0; i < numSegs; i++){

			String depLoc = vpRequest.getDeparturePoint(i);
			String arrLoc = vpRequest.getArrivalPoint(i);

			DataMap locs = updateLocationListOnDestBuilderChoice(siteContext, destBuilderChoice, restrictedLookupCodeDM, depLoc, arrLoc, originAriport);
			depLocs = locs.getAsDataList("DEPARTURE_LOCS");
			arrLocs = locs.getAsDataList("ARRIVAL_LOCS");

			// Look at current dep and arr locs for this page segment.
			// if same entry shows up in both lists, simply take it out of one of them.
			// Logic: if two legs of itin user has specified are mapped to same entry,
			// then we run a query on the entry twice for no extra benefit...so get rid of one here!
			massageLocLists(depLocs, arrLocs);

			// remove named loc code from dep/arr list if it appears in other destination.
			manageRepetitiveLocations(depLoc, arrLoc, depLocs, arrLocs);

			// find the mapped codes for the given codes
			depMappedLocs = createMappedLocList(siteContext, depLocs);
			// Built after massageLocLists and manageRepetitiveLocations because it turns full rows
			// into bare codes.
			arrMappedLocs = createMappedLocList(siteContext, arrLocs);

			// When custom mapper used, depLocs/arrLocs are set in vpreq object

			if (depMappedLocs!=null && !depMappedLocs.isEmpty()){
				vpRequest.setDeparturePoints(i, depMappedLocs);
				// Only table-derived points are flagged true. A multi-airport city substitution
				// still reports false.
				vpRequest.setIsDepPointFromCustomMultiAirportTable(i, true);
			}
			else{

				// when custom multi-airport in absence of any setup in custom multi-apt SITE table
				vpRequest.setIsDepPointFromCustomMultiAirportTable(i, false);

				String ret = null;

				if (useMultiAirport){

					try{
						ret =  FareDatabaseHandler.getMultiAirportCity(depLoc, siteContext);

						if (ret != null){
							depMappedLocs = new DataList();
							depMappedLocs.add(ret);
							vpRequest.setDeparturePoints(i, depMappedLocs);
						}
					}catch(Exception ex){
						s_logger.error("Problem accessing multi-airport global list", ex);
					}
				}
			}

			String gds = GDSTool.getCurrentGDS(siteContext);

			// if using mockgds, then use purpose-connected gds for the following logic.
			if (gds.equalsIgnoreCase("XX")){
				gds = GDSTool.getPassConnectedGDS(siteContext);
			}

			// Runs after the departure points may have been replaced, so the city test uses the
			// first mapped code, not the requested one. Only a decoded row whose LOCATION_CODE
			// equals that code sets the flag. No match leaves the flag unset.
			if (gds.equalsIgnoreCase("1G") || gds.equalsIgnoreCase("1V")){

				// tag whether the first departure location is a city
				DataList specificLocInfo = vpRequest.getDeparturePoints(i);

				if (specificLocInfo != null && !specificLocInfo.isEmpty()){

					String specificLoc = specificLocInfo.getStringAt(0);
					DataList genlLocInfo = FareDatabaseHandler.decodeLocation(specificLoc, siteContext);

					for (int k=0; k<genlLocInfo.size(); k++){
						DataMap dm = genlLocInfo.getDataMapAt(k);
						boolean isCity = dm.getBool("IS_CITY");
						String locationCode = dm.getString("LOCATION_CODE");

						if (locationCode.equalsIgnoreCase(specificLoc)){
							vpRequest.setDepIsCity(i, isCity);
							break;
						}
					}
				}
			}

			if (arrMappedLocs!=null && !arrMappedLocs.isEmpty()){
				vpRequest.setArrivalPoints(i, arrMappedLocs);
				vpRequest.setIsArrPointFromCustomMultiAirportTable(i, true);
			}
			else{

				// when custom multi-airport in absence of any setup in custom multi-apt SITE table
				vpRequest.setIsArrPointFromCustomMultiAirportTable(i, false);

				String ret = null;

				if (useMultiAirport){

					try{
						ret =  FareDatabaseHandler.getMultiAirportCity(arrLoc, siteContext);

						if (ret != null){
							arrMappedLocs = new DataList();
							arrMappedLocs.add(ret);
							vpRequest.setArrivalPoints(i, arrMappedLocs);
						}
					}catch(Exception ex){
						s_logger.error("Problem accessing multi-airport global list", ex);
					}
				}
			}

			if (gds.equalsIgnoreCase("1G") || gds.equalsIgnoreCase("1V")){

				// tag whether the first arrival location is a city
				DataList specificLocInfo = vpRequest.getArrivalPoints(i);

				if (specificLocInfo != null && !specificLocInfo.isEmpty()){

					String specificLoc = specificLocInfo.getStringAt(0);
					DataList genlLocInfo = FareDatabaseHandler.decodeLocation(specificLoc, siteContext);

					for (int k=0; k<genlLocInfo.size(); k++){
						DataMap dm = genlLocInfo.getDataMapAt(k);
						boolean isCity = dm.getBool("IS_CITY");
						String locationCode = dm.getString("LOCATION_CODE");

						if (locationCode.equalsIgnoreCase(specificLoc)){
							vpRequest.setArrIsCity(i, isCity);
							break;
						}
					}
				}
			}
		} // End for loop
	}

	/**
	 * massageLocLists
	 *
	 * If same loc code is present in both dep and arr list, remove it from
	 * the arr list if it has more than one entry, otherwise from the dep list.
	 *
	 * @param depLocs
	 * @param arrLocs
	 */
	private static void massageLocLists(DataList depLocs, DataList arrLocs) {

		boolean forcedBreak = false;

		// If either side is null or empty, or each side has exactly one entry, both lists stay
		// untouched.
		if (depLocs != null && arrLocs != null) {

			if (depLocs.isEmpty() || arrLocs.isEmpty()) {
				return;
			}

			if (arrLocs.size() == 1 && depLocs.size() == 1) {
				return;
			}

			DataList innerDepList = null;
			DataList innerArrList = null;

			String depMappedLocation = null;
			String arrMappedLocation = null;

			// Each list keeps at least one entry. An arrival entry is removed only while the
			// arrival list has more than one entry, and a departure entry only while the departure
			// list does. At most one departure entry is removed per call, because forcedBreak ends
			// the outer loop. Example: departures mapped [LHR, LGW] and arrivals [LGW, JFK] leave
			// arrivals [JFK].
			for (int i = 0; i < depLocs.size() && !forcedBreak; i++) {

				innerDepList = depLocs.getDataListAt(i);
				depMappedLocation = innerDepList
						.getStringAt(MAPPED_LOCATION_POS);

				for (int j = 0; j < arrLocs.size(); j++) {

					innerArrList = arrLocs.getDataListAt(j);
					arrMappedLocation = innerArrList
							.getStringAt(MAPPED_LOCATION_POS);

					if (depMappedLocation.equalsIgnoreCase(arrMappedLocation)) {

						if (arrLocs.size() > 1) {
							arrLocs.removeElementAt(j);
							break;
						} else if (depLocs.size() > 1) {
							depLocs.removeElementAt(i);
							forcedBreak = true;
							break;
						}
					}
				}
			}

		} else {
			return;
		}
	}


	/**
     * isLocInDestBuilderTable
     * 
     * @param loc
     * @param siteContext
     * @return
     */
    public static boolean isLocInDestBuilderTable(String loc, SiteContext siteContext){
    
        // return false is custom multi-airport feature not enabled
        if (!isCustomMultiAirportEnabled(siteContext)){
            return false;
        }
        
        DataList dl = getPrioritizedLocationsList(siteContext, loc);
        
        if (dl != null && !dl.isEmpty())
            return true;
        else
            return false;    
    }
    
    /**
	 * isCustomMultiAirportEnabled
	 * 
	 * @param paramContext
	 * @return
	 */
	public static boolean isCustomMultiAirportEnabled(ParameterContext paramContext){

		boolean retval = false;
		boolean allowDestBuilder1g1v = false;

		String passGds = null;
		String gdsUsed = null;

		// Any exception while reading these four parameters ends in the catch and disables the
		// feature. GDS_USED is dereferenced only when 1G/1V is not allowed, and a null value there
		// also disables it.
		try{
			//Fetch required parameters
			retval = paramContext.getBooleanParameter(CUSTOM_MULTI_AIRPORT_ENABLED);
			allowDestBuilder1g1v = paramContext.getBooleanParameter(ALLOW_DESTBUILD_1G1V);
			passGds = paramContext.getStringParameter(PASS_GDS);
			gdsUsed = paramContext.getStringParameter(GDS_USED);

			// if destination builder not enabled in SITE table return false.
			// likewise if the mock GDS is used with an Apollo or Galileo PASS GDS and
			// 1g/1v have not been enabled for destination builder, return false as well.
			if (retval == false)
				retval = false;
			else if (!allowDestBuilder1g1v && gdsUsed.equalsIgnoreCase("XX") && (passGds != null && (passGds.equals("1V") || passGds.equals("1G"))))
				retval = false;
			else // predicate fails, return true saying dest builder enabled!
				retval = true;
		}
		catch(Exception ex){
			retval = false;
		}

		return retval;
	}
	
	
	/**
     * buildParallelModeRequestList
     * 
     * @param vpRequest
     * @param siteContext
     * @return
     */
    public static ArrayList buildParallelModeRequestList(ValuePricerRequest vpRequest, SiteContext siteContext){

        // dont proceed if custom multiapt functionality not enabled
        if (!isCustomMultiAirportEnabled(siteContext))
            return new ArrayList();

        DataList segList;
        ArrayList searchReqData = null;
    
        try{
            //=======================================
            // build request data by considering dest builder choice - origin only, dest only or both
            //=======================================
            segList = buildParallelModeAirSegmentList(vpRequest, siteContext);
    
            //=======================================
            // iterate tri-scripts requested by user
            // from website and create distinct air
            // segment runs if required.
            //=======================================		
            searchReqData = transformSegList(segList);
        
            // The result is never null. A disabled feature, a null transform result or any
            // exception all give an empty list. Each element is one itinerary: an ArrayList of
            // String[2] {mapped departure, mapped arrival}, one per segment in request order.
            if (searchReqData == null){
                searchReqData =  new ArrayList();
            }
        }
        catch(Exception ex){
            searchReqData = new ArrayList();
        }
            
        return searchReqData;
    }
	
	/**
     * buildParallelModeAirSegmentList
     * 
     * Builds a [SEG] list with one DataMap per segment of the original request. Each DataMap
     * holds the dest builder departure locations (LIST_B_LOCATION) and arrival locations
     * (LIST_E_LOCATION) for that segment, depending on dest builder choice. If no dest builder
     * location exists, the requested location (or its multi-airport city) is used instead.
     * 
     * @param vpRequest
     * @param siteContext
     * @return
     */
    private static DataList buildParallelModeAirSegmentList(ValuePricerRequest vpRequest, SiteContext siteContext){
    
        Boolean useMultiAirport;
    
        try{
            useMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
        }catch(Exception ex){
            useMultiAirport = Boolean.FALSE;
        }

        DataList depLocs = null;
        DataList arrLocs = null;
        
        DataList tmpLocs = null;
        
        DataMap segDM = null;
        
        DataList segDL = new DataList();

        //Destination Builder Variables
        String destBuilderChoice = null;
        DataMap restrictedLookupCodeDM = null;

        try{
            destBuilderChoice = siteContext.getStringParameter(DEST_BUILDER_CHOICE);
            restrictedLookupCodeDM = vpRequest.getRestrictedLookupDM() == null ? new DataMap() : (DataMap)vpRequest.getRestrictedLookupDM();
        }
        catch(Exception ex){
            destBuilderChoice = null;
        }
        
        //Get origin airport from vpRequest
        String originAriport = vpRequest.getDeparturePoint(0) == null ? "" : vpRequest.getDeparturePoint(0);
        
        //Get segments from vpRequest
        int numSegs = vpRequest.getNumberOfSegments();
        
        for (int i = 0; i < numSegs; i++){
            String depLoc = vpRequest.getDeparturePoint(i);
            String arrLoc = vpRequest.getArrivalPoint(i);
            //=====================
            //create dest builder map
            //update dest builder map based on dest builder choise
            //=====================
            DataMap locs = updateLocationListOnDestBuilderChoice(siteContext, destBuilderChoice, restrictedLookupCodeDM, depLoc, arrLoc, originAriport);
        
            //get dest builder locations for departure and arrival
            depLocs = locs.getAsDataList("DEPARTURE_LOCS");
            arrLocs = locs.getAsDataList("ARRIVAL_LOCS");
        
            // Look at current dep and arr locs for this page segment.
            // if same entry shows up in both lists, simply take it out of one of them.
            // Logic: if two legs of itin user has specified are mapped to same entry,
            // then we run a query on the entry twice for no extra benefit...so get rid of one here!
            massageLocLists(depLocs, arrLocs);
    
            // remove named loc code from dep/arr list if it appears in other destination.
            manageRepetitiveLocations(depLoc, arrLoc, depLocs, arrLocs);
    
            // create dep DataMap
            segDM = new DataMap();
            
            // Rows stay in [given, mapped, preferred] form here, because transformSegList reads
            // positions 0 and 1.
            if (depLocs != null && !depLocs.isEmpty()){
                segDM.put("LIST_B_LOCATION", depLocs);
            }
            else{
                String ret = null;
                
                // With no table rows, one fallback row is made so the segment still yields a pair.
                // LGW with multi-airport city LON gives [LGW, LON, N], otherwise [LGW, LGW, N].
                depLocs = new DataList();   // create and add default dep airport info into list
                
                tmpLocs = new DataList();
                
                if (useMultiAirport){
    
                    try{
                        ret =  FareDatabaseHandler.getMultiAirportCity(depLoc, siteContext);
    
                        if (ret != null){
                            tmpLocs.add(GIVEN_LOCATION_POS, depLoc);
                            tmpLocs.add(MAPPED_LOCATION_POS, ret);
                            tmpLocs.add(PREFERRED_POS, "N");
                            depLocs.add(tmpLocs);
                            segDM.put("LIST_B_LOCATION", depLocs);
                        }
                        else{
                            tmpLocs.add(GIVEN_LOCATION_POS, depLoc);
                            tmpLocs.add(MAPPED_LOCATION_POS, depLoc);
                            tmpLocs.add(PREFERRED_POS, "N");
                            depLocs.add(tmpLocs);
                            segDM.put("LIST_B_LOCATION", depLocs);
                        }
                    }catch(Exception ex){
                        s_logger.error("Problem accessing multi-airport global list", ex);
                    }
                }
                else{
                    tmpLocs.add(GIVEN_LOCATION_POS, depLoc);
                    tmpLocs.add(MAPPED_LOCATION_POS, depLoc);
                    tmpLocs.add(PREFERRED_POS, "N");
                    depLocs.add(tmpLocs);
                    segDM.put("LIST_B_LOCATION", depLocs);
                }
            }
            
            // create arr DataMap
            if (arrLocs != null && !arrLocs.isEmpty()) {
                segDM.put("LIST_E_LOCATION", arrLocs);
            } else {
                arrLocs = new DataList();   // create and add default arr airport info into list
                tmpLocs = new DataList();
                String ret = null;

                if (useMultiAirport){
                    try{
                        ret = FareDatabaseHandler.getMultiAirportCity(arrLoc, siteContext);

                        if (ret != null){
                            tmpLocs.add(GIVEN_LOCATION_POS, arrLoc);
                            tmpLocs.add(MAPPED_LOCATION_POS, ret);
                            tmpLocs.add(PREFERRED_POS, "N");
                            arrLocs.add(tmpLocs);
                            segDM.put("LIST_E_LOCATION", arrLocs);
                        }
                        else{
                            tmpLocs.add(GIVEN_LOCATION_POS, arrLoc);
                            tmpLocs.add(MAPPED_LOCATION_POS, arrLoc);
                            tmpLocs.add(PREFERRED_POS, "N");
                            arrLocs.add(tmpLocs);
                            segDM.put("LIST_E_LOCATION", arrLocs);
                        }

                    }catch(Exception ex){
                        s_logger.error("Problem accessing multi-airport global list", ex);
                    }
                }
                else{
                    tmpLocs.add(GIVEN_LOCATION_POS, arrLoc);
                    tmpLocs.add(MAPPED_LOCATION_POS, arrLoc);
                    tmpLocs.add(PREFERRED_POS, "N");
                    arrLocs.add(tmpLocs);
                    segDM.put("LIST_E_LOCATION", arrLocs);
                }
            }
            
            // One DataMap per requested segment, in request order. The contiguity check in
            // transformSegList depends on this order.
            segDL.add(segDM);
        }
        
        return segDL;
    }
	
	/**
     * isParallelSearchEnabled
     * 
     * @param pContext
     * @return
     */
    public static boolean isParallelSearchEnabled(ParameterContext pContext){
    
        boolean retval = false;
        
        // If any of the four reads throws, the result is false for every GDS. 1A has no flag here,
        // so it always gets false.
        try{
            boolean sabreEnabled = pContext.getBooleanParameter("SITE_DEST_BUILD_PRLLEL_1W");
            boolean apolloEnabled = pContext.getBooleanParameter("SITE_DEST_BUILD_PRLLEL_1V");
            boolean galileoEnabled = pContext.getBooleanParameter("SITE_DEST_BUILD_PRLLEL_1G");
            boolean worldspanEnabled = pContext.getBooleanParameter("SITE_DEST_BUILD_PRLLEL_1P");
            
            // determine GDS being used
            String gds = GDSTool.getCurrentGDS(pContext);
            
            // if using mockgds, then use purpose-connected gds for the following logic.
            if (gds.equalsIgnoreCase("XX")){
                gds = GDSTool.getPassConnectedGDS(pContext);
            }
            
            if (gds.equalsIgnoreCase("1W") && sabreEnabled)
                retval = true;
            else if (gds.equalsIgnoreCase("1V") && apolloEnabled)
                retval = true;
            else if (gds.equalsIgnoreCase("1G") && galileoEnabled)
                retval = true;
            else if (gds.equalsIgnoreCase("1P") && worldspanEnabled)
                retval = true;
            else
                retval = false;	
        }
        catch(Exception ex){
            retval = false;
        }
        
        return retval;
    }
	
	/**
	 * Computes the number of option to request per search.
	 * @param locationPairsCount
	 * @param requestedCabins
	 * @param paramContext
	 * @return
	 */
	public static int getNumberOfOptionsToRequestPerSearch(int locationPairsCount,
										                   String requestedCabins,
										                   ParameterContext paramContext){
	    
		int numberOfOptionsRequestedPerSearch = 2;
	    
	    try{
	        Integer maxOptionsInt = paramContext.getIntegerParameter("SITE_DESTBUILD_MAX_RSP_1W");
	        
	        // An unset parameter gives 75.
	        int maxOptions = (maxOptionsInt != null) ? maxOptionsInt.intValue() : 75;    
	            
	        requestedCabins = FCabinTool.formatFromAPI(requestedCabins);
	        
	        // The option budget is split over cabins and location pairs and truncated. Example: 75
	        // options, a 2-character cabin string and 3 pairs give 75/6 = 12.5, so 12. With zero
	        // pairs the quotient is infinite and casts to Integer.MAX_VALUE, ending at the cap of
	        // 19. A 0/0 quotient is NaN, casts to 0 and ends at the floor of 1.
	        double fpNumberOfOptionsRequestedPerSearch = (double)maxOptions / ((double)requestedCabins.length()*locationPairsCount);
	        numberOfOptionsRequestedPerSearch = (int) fpNumberOfOptionsRequestedPerSearch;

	        // The result always lies within 1 to 19, except when the catch below returns 2.
	        if (numberOfOptionsRequestedPerSearch > 19)
	            numberOfOptionsRequestedPerSearch = 19;
	        if (numberOfOptionsRequestedPerSearch < 1)
	            numberOfOptionsRequestedPerSearch = 1;	            
	    }
	    catch(Exception ex){
	        numberOfOptionsRequestedPerSearch = 2;
	        s_logger.error("Problem occurred while determining max parallel responses. Continuing with default value", ex);
	    }
	    
		return numberOfOptionsRequestedPerSearch;
	}
	
	/**
	 * For Galileo and Apollo (1G, 1V) without multi-airport search, flag for each segment whether
	 * the departure and arrival locations are airports.
	 * 
	 * @param vpRequest
	 * @param siteContext
	 */
	public static void setIsAirport(ValuePricerRequest vpRequest, SiteContext siteContext){
	
	    // get GDS server
	    String gds = GDSTool.getCurrentGDS(siteContext);
	    
        // if using mockgds, then use purpose-connected gds for the following logic.
        if (gds.equalsIgnoreCase("XX")){
            gds = GDSTool.getPassConnectedGDS(siteContext);
        }		    
	    
		// only want to correct info for Galileo and Apollo
		Boolean useMultiAirport = null;
		
		try{
		    useMultiAirport = siteContext.getBooleanParameter("SITE_MULTI_AIRPORT");
		}catch(Exception ex){
		    // A read failure defaults to TRUE here, unlike elsewhere in this class, so the airport
		    // flags are left untouched.
		    useMultiAirport = Boolean.TRUE;
		}
	
		if ( (gds.equalsIgnoreCase("1V") || gds.equalsIgnoreCase("1G")) && !useMultiAirport){
			
			int numSegs = vpRequest.getNumberOfSegments();
			
			for (int i=0; i<numSegs; i++){
				
				String depLoc = vpRequest.getDeparturePoint(i);
				String arrLoc = vpRequest.getArrivalPoint(i);
				
				String retval = null;
				
				retval = FareDatabaseHandler.getCityFromAirportStrict(depLoc);
                
				// A non-empty city from the strict lookup marks the code as an airport. An empty
				// result marks it as not an airport.
				if (retval.length()>0){
                    vpRequest.setDepartureIsLocationAirport(i, true);
                }else{
                    vpRequest.setDepartureIsLocationAirport(i, false);
                }
			        
				retval = FareDatabaseHandler.getCityFromAirportStrict(arrLoc);
				if (retval.length()>0){
                    vpRequest.setArrivalIsLocationAirport(i, true);
                }else{
                    vpRequest.setArrivalIsLocationAirport(i, false);
                }
			}
		}
	}

	/**
	 * transformSegList
	 *
	 * Take the [SEG] list passed by application, for each (or only one SEG)
	 * iterate all of the possible dep/arr pairs the SEG contains and
	 * create a new flight sequence for the itin decomposed.
	 *
	 * e.g.
	 * if original segment is ((a, b), (x, y) (y, z))
	 * then resulting Destination Pairs would be:
	 * (a, x)
	 * (a, y)
	 * (a, z)
	 * (b, x)
	 * (b, y)
	 * (b, z)
	 *
	 * Each set in the [SEG] list from the application will be iterated over
	 * to account for all possible OD combinations that must be searched.
	 *
	 * Finally create all possible run combinations for a total set
	 * of all sets in the application [SEG] list.
	 *
	 * @param segList
	 * @return ArrayList
	 *
	 */
	private static ArrayList transformSegList(DataList segList) {

		// create new list for build new list of sequence of dep/arr locs
		// for all possible runs we must create.
		ArrayList flightCombinationsList;

		// used to iterate over [SEG] data and fill data into above list
		DataMap tmpDM = null;
		DataList depLocList = null;
		DataList arrLocList = null;

		DataList tmpDepLocList = null;
		String originalDepLoc = null;
		String mappedDepLoc = null;
		String prefDepLoc = null;

		DataList tmpArrLocList = null;
		String originalArrLoc = null;
		String mappedArrLoc = null;
		String prefArrLoc = null;

		// controls whether we print out data
		boolean _dbg = false;

		if (_dbg) {
			dumpOriginalSegListData(segList);
		}

		// create new list for build new list of sequence of dep/arr locs
		// for all possible runs we must create.
		flightCombinationsList = new ArrayList();

		// temporarily put together into the following collection
		ArrayList flightCombinations = null;

		boolean haveRequestedDepLoc = false;
		boolean haveRequestedArrLoc = false;

		// iterate our new '(air) segment' list and load into new list of
		// OD pairs to be searched.
		int i, j, k;

		int segListSize = segList.getElementCount();

		for (i = 0; i < segListSize; i++) {

			tmpDM = segList.getDataMapAt(i);

			depLocList = tmpDM.getDataList("LIST_B_LOCATION");
			arrLocList = tmpDM.getDataList("LIST_E_LOCATION");

			// a new collection of dep/arr locs based on origin of air segment.
			flightCombinations = new ArrayList();

			for (j = 0; j < depLocList.size(); j++) {

				tmpDepLocList = depLocList.getDataListAt(j);
				originalDepLoc = tmpDepLocList.getStringAt(GIVEN_LOCATION_POS);

				// Row 0 is the requested departure of the first departure entry. Row 1 (set below)
				// is the requested arrival of the first arrival entry. The pairs follow from row
				// 2. A segment with an empty list gets no pairs and so produces no itineraries at
				// all.
				if (!haveRequestedDepLoc) {
					flightCombinations.add(originalDepLoc);
					haveRequestedDepLoc = true;
				}

				mappedDepLoc = tmpDepLocList.getStringAt(MAPPED_LOCATION_POS);

				// Pairs are the full product of mapped departures and mapped arrivals. For
				// example, 2 departures and 3 arrivals give 6 pairs at rows 2 to 7.
				for (k = 0; k < arrLocList.size(); k++) {

					tmpArrLocList = arrLocList.getDataListAt(k);
					originalArrLoc = tmpArrLocList.getStringAt(GIVEN_LOCATION_POS);

					if (!haveRequestedArrLoc) {
						flightCombinations.add(originalArrLoc);
						haveRequestedArrLoc = true;
					}

					mappedArrLoc = tmpArrLocList.getStringAt(MAPPED_LOCATION_POS);

					write("\nSEG " + i + " DEP/ARR PAIR:-->" + mappedDepLoc	+ "<-->" + mappedArrLoc);

					String[] locPair = new String[2];
					locPair[0] = mappedDepLoc;
					locPair[1] = mappedArrLoc;

					write("--adding " + locPair[0] + "|" + locPair[1] + " to flight set " + j + "...\n");

					flightCombinations.add(locPair);
				}
			}

			flightCombinationsList.add(i, flightCombinations);

			// reset capture flag
			haveRequestedDepLoc = false;
			// Reset per segment so every segment list again starts with exactly its two requested
			// codes.
			haveRequestedArrLoc = false;
		}

		ArrayList airItinSets = new ArrayList();
		Stack stack = new Stack();

		// Takes one pair per segment in every combination. With 6 pairs for segment 0 and 2 for
		// segment 1 this yields 12 chains, each listing its pairs in segment order.
		airItinAssembler(flightCombinationsList, 0, stack, airItinSets);

		ArrayList airItinSetsPP = new ArrayList();

		for (j = 0; j < airItinSets.size(); j++) {

			ArrayList xList = (ArrayList) airItinSets.get(j);

			write("\n\n\n\n");

			// One-segment chains skip the check, because the wrap would compare the segment with
			// itself.
			if (xList.size() != 1) {

				boolean itinQualified = false;

				for (i = 0; i < xList.size(); i++) {

					// Rows 0 and 1 of each segment's combination list hold the requested codes.
					// Chain entry i is the String[] pair chosen for segment i.
					ArrayList tmpList1 = (ArrayList) flightCombinationsList.get(i);

					String rqDepLoc1 = (String) tmpList1.get(0);
					String rqArrLoc1 = (String) tmpList1.get(1);

					String[] mappedLocs1 = (String[]) xList.get(i);
					String mappedDepLoc1 = mappedLocs1[0];
					String mappedArrLoc1 = mappedLocs1[1];

					// m is the following segment. After the last segment it wraps back to 0.
					int m = 0; // next set, we start at 0 except if we're on last set
					if (i + 1 < xList.size()) {
						m = i + 1;
					} else if (i + 1 == xList.size()) {
						m = 0;
					}

					ArrayList tmpList2 = (ArrayList) flightCombinationsList.get(m);

					String rqDepLoc2 = (String) tmpList2.get(0);
					String rqArrLoc2 = (String) tmpList2.get(1);

					String[] mappedLocs2 = (String[]) xList.get(m);
					String mappedDepLoc2 = mappedLocs2[0];
					String mappedArrLoc2 = mappedLocs2[1];

					write("\n");

					write("ITIN SET: " + j + " SET ENTRIES: " + i + "," + m);
					write("POST PROC DATA: CURR SEG:----rqDepLoc1------>" + rqDepLoc1 + "   ---rqArrLoc1------>" + rqArrLoc1);
					write("POST PROC DATA: NEXT SEG:----rqDepLoc2------>" + rqDepLoc2 + "   ---rqArrLoc2------>" + rqArrLoc2);
					write("\n");
					write("POST PROC DATA: CURR SEG:----mappedDepLoc1-->" + mappedDepLoc1 + "   ---mappedArrLoc1-->" + mappedArrLoc1);
					write("POST PROC DATA: NEXT SEG:----mappedDepLoc2-->" + mappedDepLoc2 + "   ---mappedArrLoc2-->" + mappedArrLoc2);
					write("\n\n");

					// When the next segment starts where this one ended as requested, the mapped
					// codes must join there too. The last segment wraps to the first, so a round
					// trip must return to the mapped origin. Example: LON-NYC then NYC-LON with
					// pairs (LHR,JFK) and (EWR,LHR) is rejected because JFK is not EWR. Pairs
					// (LHR,JFK) and (JFK,LGW) are rejected by the wrap because LGW is not LHR.
					if (rqDepLoc2.equals(rqArrLoc1)) {
						if (!mappedDepLoc2.equals(mappedArrLoc1)) {
							itinQualified = false;
							break;
						} else {
							itinQualified = true;
						}
					} else if (!rqDepLoc2.equals(rqArrLoc1)) {
						itinQualified = true;
					}

				}

				if (itinQualified) {
					write("\n-----ITIN QUALIFIED!\n");
					airItinSetsPP.add(xList);
				} else {
					write("\n-----ITIN NOT QUALIFIED!\n");
				}

				write("\n\n\n\n");

			} else {
				write("\n---Skipping post processing - only 1 segment in itin. Write flight chain directly to output list.\n");
				airItinSetsPP.add(xList);
			}
		}

		return airItinSetsPP;
	}


	/**
	 * airItinAssembler
	 *
	 * This method fetches air segment data from the ArrayList passed. The ArrayList
	 * contains each iteraton of the (possibly different sets) air segment list passed in from
	 * the application.
	 *
	 * The index topIndex passed from the caller is the 'current' set we're iterating over!
	 *
	 * @param topList - primary list element the contains all records of flight data
	 * @param topIndex - current row this method is choosing air segment data piece from
	 * @param stack - stack to maintain old values of air segment data
	 * @param airItinSets - list of all possible itin lists
	 * @return String indicator gives caller an indication of current state
	 */
	private static String airItinAssembler(ArrayList topList, int topIndex, Stack stack, ArrayList airItinSets) {

		String str = "";
		String returnType = null;

		// Get the size of the list being iterated.
		int topListSize = topList.size();

		// Base case: the index is past the last segment, which tells the caller its stack now
		// holds a full chain.
		if (topIndex == topListSize) {
			// if incremented passed the last row in the flight list, then return...
			return "END_OF_TOP_LIST";
		}

		// get current flight data
		ArrayList localList = (ArrayList)topList.get(topIndex);

		// get size of each record level of data available within the current flight
		int localListSize = localList.size();

		// start at row 2 on each record: rows 0 and 1 hold the requested dep/arr locations,
		// the dep/arr pairs follow after them.
		for (int i1 = 2; i1 < localListSize; i1++) {

			// put away old segment data
			stack.push(localList.get(i1));

			// for debugging purposes only
		    displayInfo1((String[])localList.get(i1));

			// get further segment data...
		    topIndex += 1;
			// Recursion depth equals the segment count. topIndex is restored after the call so the
			// next pair of this segment is tried at the same depth.
			returnType = airItinAssembler(topList, topIndex, stack, airItinSets);
			topIndex -= 1;

			// Only the level for the last segment records a chain. The pop below keeps the stack
			// size equal to the current depth.
			if (returnType.equals("END_OF_TOP_LIST")) {

			    // for debugging purposes only
			    writeWithNoCRLF("--------FLIGHT CHAIN--> ");

				// ***** END OF FLIGHT CHAIN - GET SIZE OF THE STACK AND COPY ALL ELEMENTS INTO NEW LIST FOR RETURNING ******
				int stackSize = stack.size();
				ArrayList tmpList = new ArrayList();

				// Stack.get walks from the bottom, so the copied chain lists segment 0 first. The
				// copy is needed because the same stack is popped and reused for every chain.
				for (int j = 0; j < stackSize; j++) {
					tmpList.add(stack.get(j));

					// for debugging purposes only
					displayInfo2((String[])stack.get(j));
				}

				airItinSets.add(tmpList);

				// for debugging purposes only
				write("\n");
			}

			// pop off segment data from stack
			stack.pop();
		}

		return "END_OF_LOCAL_LIST";
	}


	/**
	 * displayInfo1
	 * 
	 * @param locs
	 */
	private static void displayInfo1(String[] locs){
	    
	    // for debugging purposes only
        String depLoc = locs[0];
        String arrLoc = locs[1];

        String str = "[" + depLoc + "|" + arrLoc + "]";

        write("\n----dep/arr pair-->" + str + "\n");     
	}
	
	/**
     * displayInfo2
     * 
     * @param locs
     */
    private static void displayInfo2(String[] locs){
        
     // for debugging purposes only
        String depLoc = locs[0];
        String arrLoc = locs[1];

        String str = "[" + depLoc + "|" + arrLoc + "]";

        writeWithNoCRLF(str);
    }

    
	/**
	 * write
	 * 
	 * Debug output; does nothing.
	 * 
	 * @param str
	 */
	private static void write(String str) {
	}
	
	/**
     * writeWithNoCRLF
     * 
     * Debug output; does nothing.
     * 
     * @param str
     */
    private static void writeWithNoCRLF(String str) {
    }

	/**
	 * dumpOriginalSegListData
	 * 
	 * @param segList
	 */
	private static void dumpOriginalSegListData(DataList segList) {

		// this logic simply prints out the dep/arr pairs for debugging purposes.
		DataMap tmpDM = null;
		DataList depLocList = null;
		DataList arrLocList = null;

		DataList tmpDepLocList = null;
		String originalDepLoc = null;
		String mappedDepLoc = null;
		String prefDepLoc = null;

		DataList tmpArrLocList = null;
		String originalArrLoc = null;
		String mappedArrLoc = null;
		String prefArrLoc = null;

		// iterate our new '(air) segment' list and load into new list of
        // OD pairs to be searched.
        int i;
        int j;
        int segListSize = segList.getElementCount();

        for (i = 0; i < segListSize; i++) {

            tmpDM = segList.getDataMapAt(i);

            depLocList = tmpDM.getDataList("LIST_B_LOCATION");
            arrLocList = tmpDM.getDataList("LIST_E_LOCATION");

            for (j = 0; j < depLocList.size(); j++) {

                tmpDepLocList = depLocList.getDataListAt(j);

                originalDepLoc = tmpDepLocList.getStringAt(GIVEN_LOCATION_POS);
                mappedDepLoc = tmpDepLocList.getStringAt(MAPPED_LOCATION_POS);
                prefDepLoc = tmpDepLocList.getStringAt(PREFERRED_POS);

                write("SEG " + i + " DEPARTURE: ORIGINAL-->" + originalDepLoc + "  MAPPED-->" + mappedDepLoc + "  PREF-->" + prefDepLoc);

            }

            for (j = 0; j < arrLocList.size(); j++) {

                tmpArrLocList = arrLocList.getDataListAt(j);

                originalArrLoc = tmpArrLocList.getStringAt(GIVEN_LOCATION_POS);
                mappedArrLoc = tmpArrLocList.getStringAt(MAPPED_LOCATION_POS);
                prefArrLoc = tmpArrLocList.getStringAt(PREFERRED_POS);

                write("SEG " + i + " ARRIVAL: ORIGINAL-->" + originalArrLoc + "  MAPPED-->" + mappedArrLoc + "  PREF-->" + prefArrLoc);

            }

            write("\n");
        }
	}

	/**
	 * Perform destination builder when the current GDS is 1A. Adds alternative locations to the
	 * from and to locations of the element.
	 * 
	 * @param element Transportation element to process.
	 * @param sc Site context
	 * @param tripOriginCode trip origin city code
	 */
	public static void addAlternativeLocations(RequestedTransportationElement element,
									    	   ParameterContext sc,
									    	   String tripOriginCode)
	{
		// Only handled for 1A
		if (false == "1A".equals(GDSTool.getCurrentGDS(sc)))
			return;
		
		// Shared by both ends, so an alternative code needed on both sides is queried from the
		// database once.
		HashMap locationsMap = new HashMap();
		
		RequestedLocation location = element.getFrom();
		// Only the first location of each end is the source code, so each end must hold at least
		// one location.
		String code = new String(location.getLocationAt(0).getLocation().getCode());
		// The origin test ignores case and decides which ends the choice parameter lets through.
		boolean isOrigin = code.equalsIgnoreCase(tripOriginCode);
		location = resolveDestBuilderLocation(location, code, locationsMap, sc, isOrigin);
		if (null != location)
			element.setFrom(location);

		location = element.getTo();
		code = new String(location.getLocationAt(0).getLocation().getCode());
		isOrigin = code.equalsIgnoreCase(tripOriginCode);
		location = resolveDestBuilderLocation(location, code, locationsMap, sc, isOrigin);
		if (null != location)
			element.setTo(location);
		
		// Runs after both ends are expanded, so it also covers the alternatives.
		removeDuplicateCityPairs(element);
	}
	
	/**
	 * Removes each to-location whose city matches the city of a from-location.
	 * 
	 * @param element
	 */
	private static void removeDuplicateCityPairs(RequestedTransportationElement element)
	{
		Iterator iterFrom = element.getFrom().getLocationsIterator();
		Iterator iterTo = null;
		Location locFrom = null;
		String fromCity = null;
		Location toLoc = null;
		String toCity = null;
		
		while (iterFrom.hasNext())
		{
			locFrom = (Location)iterFrom.next();
			fromCity = locFrom.getCity().getCode();
			
			// The inner iterator is recreated for every from-location. Any to-location sharing a
			// city with any from-location is removed, so the to side may end up empty.
			iterTo = element.getTo().getLocationsIterator();
			while (iterTo.hasNext())
			{
				toLoc = (Location)iterTo.next();
				toCity = toLoc.getCity().getCode();
				
				if (toCity.equalsIgnoreCase(fromCity))
				{
					iterTo.remove();
				}
			}
		}
	}

	/**
	 * Resolves alternative location using database and in-memory cache. Is used by addAlternativeLocations
	 * to add alternatives to RequestedLocation object.
	 * 
	 * @param sourceLoc RequestedLocation object to resolve and update.
	 * @param sourceCode Code for location.
	 * @param locationsMap Cache of location objects already obtained from database.
	 * @param sc Site context.
	 * @param isOrigin whether the location is the trip origin.
	 * @return Pointer to updated requested location object with new alternative locations listed.
	 */
	private static RequestedLocation resolveDestBuilderLocation(RequestedLocation sourceLoc,
															   String sourceCode,
												               HashMap locationsMap,
												               ParameterContext sc,
												               boolean isOrigin)
	{
		try
		{
			String destBuilderChoice = sc.getStringParameter(MultiAirportSearchProcessor.DEST_BUILDER_CHOICE);
			if (null != destBuilderChoice)
			{
				// Only BOTH, ORIGIN_ONLY at the origin and DESTINATION_ONLY elsewhere pass. Any
				// other value returns null, and the caller keeps the location. A null choice or a
				// read failure passes, acting as both. In updateLocationListOnDestBuilderChoice,
				// by contrast, unknown values expand both ends.
				if (!destBuilderChoice.equalsIgnoreCase("BOTH") &&
					!(destBuilderChoice.equalsIgnoreCase(MultiAirportSearchProcessor.ORIGIN_ONLY) && isOrigin) &&
					!(destBuilderChoice.equalsIgnoreCase(MultiAirportSearchProcessor.DESTINATION_ONLY) && !isOrigin))
				{
					return null;
				}
			}
		}
		catch (Exception ex)
		{
			// Eat exception all together
		}
		
		RequestedLocation location = null;
		Location altLocation = null, existingLoc = null;
		String altCode = "";
		Result resultDB = null;
		CodeDescriptor cd = null; // Reusable object
		
		// sc must be a SiteContext at runtime, and this cast is outside any try.
		DataList altLocations = getPrioritizedLocationsList((SiteContext)sc, sourceCode);
		
		if (!(null == altLocations || altLocations.isEmpty()))
		{
			try
			{
				// A clone is edited so sourceLoc stays unchanged. Null is returned when the table
				// has no rows for the code.
				location = (RequestedLocation)sourceLoc.clone();
				
				if (!location.isLocationsEmpty())
				{
					existingLoc = location.getLocationAt(0);
					// The requested location is removed so the alternatives replace it. It is put
					// back only if a later lookup fails.
					location.removeLocationAt(0);
				}

				for (int i=0; i<altLocations.size(); i++)
				{
					altCode = altLocations.getDataListAt(i).getStringAt(MAPPED_LOCATION_POS);
					
					altLocation = (Location)locationsMap.get(altCode);
					if (null == altLocation)
					{
						// Run the database query
						String[] params = new String[] { sc.getLanguageId(), altCode };
						resultDB = DatabaseHandler.callProcedure(SP_AIRPORT_FROM_CODE,
																 params);
						// An empty result aborts the loop. Alternatives added so far stay, and the
						// removed original is appended after them.
						if ((null == resultDB) || !resultDB.first())
						{
							throw new Exception("NO airport information available for IATA code." );
						}
							
						// Create location object and add to collection
						altLocation = LocationObjectHelper.createLocation(altCode, 
																		  "A");
						altLocation.setCodeType("IATA");
						cd = CodeDescriptorFactory.getCodeDescriptor(resultDB.getString(CITY_CODE_FROM_IATA), 
																	 resultDB.getString(CITY_NAME_FROM_IATA));
						altLocation.setCity(cd);
						cd = CodeDescriptorFactory.getCodeDescriptor(resultDB.getString(STATE_CODE_FROM_IATA), 
																	 resultDB.getString(STATE_NAME_FROM_IATA));
						altLocation.setState(cd);
						cd = CodeDescriptorFactory.getCodeDescriptor(resultDB.getString(COUNTRY_CODE_FROM_IATA), 
																	 resultDB.getString(COUNTRY_NAME_FROM_IATA));
						altLocation.setCountry(cd);
						// Cached only once all fields are set, so a failed lookup never leaves a
						// partial entry.
						locationsMap.put(altCode, altLocation);
					}
					
					location.addLocation(altLocation);
				}
			}
			catch(Exception ex)
			{
				s_logger.error("Failed to get airport information for IATA code: " + altCode, ex );
				
				// Restore original location if there was one.
				if ((null != location) && (null != existingLoc))
				{
					location.addLocation(existingLoc);
				}
			}
		}
		
		return location;
	}

}
