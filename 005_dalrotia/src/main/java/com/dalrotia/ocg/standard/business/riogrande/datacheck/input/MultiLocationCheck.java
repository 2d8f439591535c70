package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;

/**
 * it consists of a check for non-empty values and then performs the default check on each location
 * of the list, checks that it is allowed and that all locations are in the same country.
 *  
 *
 */

public class MultiLocationCheck extends DataFieldCheck{

	/**
	 * check performed on the city alone
	 */
	private LocationCheck m_Locationcheck;
	
	/**
	 * checks that the city and country are allowed for availability. 
	 */
	private AllowedLocationCheck m_AllowedLocation;
	
	private LocationDecoder m_LocationDecoder;
	
	/**
	 * list of decoded cities
	 */
	private DataList m_DecodedLocations;
	
	private String m_ListTag;
	
	private int m_errorBadValue;
	private int m_errorDifferentCountries;
	
	/**
	 * 
	 * @param tag name of the tag for the list of location string.
	 * @param listTag name of the tag for the city in the list.
	 * @param mandatory is this field mandatory?
	 * @param errorBadValue error raised when the list is missing or a value cannot be decoded
	 * @param errorNonExistentDb error raised when a location is not in the database
	 * @param errorSelectFromList error raised when a location matches several cities
	 * @param errorCityNotAllowed error raised when a city is not allowed
	 * @param errorCountryNotAllowed error raised when a country is not allowed
	 * @param errorDifferentCountries error raised when the locations are in different countries
	 * @param procedureForAllowedCities procedure giving the allowed cities
	 * @param parameterForAllowedCountries parameter giving the allowed countries
	 * @param decodedDestination list receiving the decoded locations
	 */
	public MultiLocationCheck(String tag, 
			                  String listTag, 
			                  boolean mandatory, 
			                  int errorBadValue, 			                  
			                  int errorNonExistentDb, 
			                  int errorSelectFromList,
			                  int errorCityNotAllowed,
			                  int errorCountryNotAllowed,
			                  int errorDifferentCountries,
			                  String procedureForAllowedCities,
			                  String parameterForAllowedCountries,
			                  DataList decodedDestination){
		
		// The tag and mandatory flag are handed to the base check, which provides m_tag and
		// m_mandatory.
		super(tag, mandatory);
		//registers the id of the list
		m_ListTag = listTag;
		// One decoder serves both the per-location decoding and the country lookup.
		m_LocationDecoder = new LocationDecoder();
		// Owned by the caller and never cleared here. Entries from every accepted location, across
		// all calls, are appended to it.
		m_DecodedLocations = decodedDestination;
		m_errorBadValue = errorBadValue;
		m_errorDifferentCountries = errorDifferentCountries;
		m_Locationcheck = new LocationCheck(tag, 
				                            listTag,
				                            m_LocationDecoder,
                                           errorBadValue, 
                                           errorNonExistentDb, 
                                           errorSelectFromList,
                                           errorCityNotAllowed);
		m_AllowedLocation = new AllowedLocationCheck(tag,
				                                     errorCityNotAllowed,
				                                     errorCountryNotAllowed,
				                                     procedureForAllowedCities,
				                                     parameterForAllowedCountries);
		
	}	
	

	/**
     * check that the locations are well-formatted, exist, are allowed and are in the same country
     * @param dataMap a map which should contain this information
     * @param errorList the error list that will be updated by the check
     * @param ctx site context which can be used by checks.
     * @param outputDataMap map containing the non-erroneous return value
     * @return boolean indicating the outcome of the check
     */
	@Override
	public boolean doCheck(DataMap dataMap, 
			               ErrorList errorList, 
						   SiteContext ctx, 
						   DataMap outputDataMap) {
		boolean ret = true;
		
		try {
			String locationCode = null;
			// checks that it is set at all
			if (!dataMap.isThere(m_tag)) {
				// An absent tag passes only when the field is optional.
				if (m_mandatory) {
					errorList.add(m_errorBadValue, null, m_tag, true);
					ret = false;
				}
				return ret;
			}
			
			DataList listOfLocations = dataMap.getDataList(m_tag);
			DataList decodedLocationList = new DataList();
			
			// A null or zero-length list under a present tag fails with the bad-value error.
			if (m_mandatory && (listOfLocations == null || listOfLocations.getElementCount() == 0)) {
				errorList.add(m_errorBadValue, null, m_tag, true);
				return false;
			}
			
			//so we will recreate our list:
			DataList pLocationDataList = new DataList();
			boolean bMultipleCities = false;
			 
            HashSet countries = new HashSet();
			// process each city:
			for (int index = 0; index < listOfLocations.size(); index++) { 
				String pLocationCode = listOfLocations.getStringAt(index);
				
				// Null or empty entries are skipped entirely, so both output lists can be shorter
				// than the input. Example: ["PAR", "", "NCE"] yields two entries.
				if (pLocationCode != null && !pLocationCode.equals("")) {

					// and calls the default test for each location
					DataMap pLocationMap = new DataMap();					
					if (!m_Locationcheck.doCheck(pLocationCode, errorList, ctx, pLocationMap)) {
						ret = false;
						// A rejected entry keeps its raw input text in the cleansed list, so that
						// list mixes codes and unresolved strings.
						decodedLocationList.add(pLocationCode);
					} else {
						//OK and we retrieve the result
						m_DecodedLocations.addAll(m_Locationcheck.getDecodedLocations());
						
						//get this location's country
						String pLocationCountry = m_LocationDecoder.getLocationCountry(pLocationCode, ctx);						
						
						decodedLocationList.add(m_Locationcheck.getCityCode());
						
						// check if allowed
						if (!m_AllowedLocation.doCheck(m_Locationcheck.getCityCode(), pLocationCountry, errorList, ctx, outputDataMap)) {
							ret = false;
						} else {
                            // Only allowed locations take part in the country comparison. Example:
                            // two allowed cities in FR and one rejected city in DE raise no
                            // different-countries error.
                            countries.add(pLocationCountry);
						}
						
					}
					
					// Also checked after a failed decode, so an ambiguous entry sets the flag.
					if (m_Locationcheck.getDecodedLocations().getElementCount() > 1) {
						bMultipleCities = true;
					}
					
					// store info in a new map
					pLocationDataList.add(pLocationMap);
					
				}
			}

            // A HashSet accepts null, so an unknown country counts as one more distinct value.
            int iSize = countries.size();
            // And we have to check whether there are differences in the countries
            if (iSize > 1) {
                errorList.add(m_errorDifferentCountries, m_tag);
                ret = false;
            }
			
			// put a cleansed array of locations codes in the main data map
			dataMap.put(m_tag, decodedLocationList);
			
			if (bMultipleCities) {
				// Set only when at least one entry matched several locations. It is never set to
				// false.
				outputDataMap.put("MULTIPLE_CITIES_MATCH", new Boolean(true));
			}
			
			// we replace the location tag by the list containing all the information about the current location (including the default check result)
			outputDataMap.put(m_tag, pLocationDataList);
			
		} catch (Exception e) {
			ret = false;
			
		}	
		return ret;
	}
	
	/**
	 * Package-private. Returns the shared list itself, not a copy.
	 */
	DataList getDecodedLocations(){
		return m_DecodedLocations;
	}
	
}
