package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class checks the destination provided in input by the user.
 * Validation results are stored in maps, at a given path.
 */

public class LocationCheck {
	
	/**
	 * link to the object that will retrieve the codes of the requested and displayed cities.
	 */
	LocationDecoder m_decoder;
	
	// for list objects:
	private String m_Tag;
	private String m_listTag;
		
	/**
	 * error raised by the check when the location cannot be decoded
	 */
	protected int m_errorBadValue;
	
	/**
	 * error raised by the check when the location is not within the database
	 */
	protected int m_errorNotInDb;
	
	/**
	 * error raised when there is an ambiguity and that we must select from the list
	 */
	protected int m_errorSelectFromList;
	
	protected int m_errorCityNotAllowed;
	
	/**
	 * this is our key result: the code for the city that the user has selected.
	 */
	protected String m_cityCode;
	
	/**
	 * Decoded entries from the latest doCheck only; doCheck clears this list before decoding.
	 */
	protected DataList m_decodedLocations = null;

	/**
	 * Constructor of the destination check.
	 */
	public LocationCheck(String pTag,
			             String pListTag,
			             LocationDecoder pdecoder, 
                        int errorBadValue,
                        int errorNotInDb, 
                        int errorSelectFromList,
                        int errorCityNotAllowed) {
		
		m_errorBadValue = errorBadValue;
		m_decoder = pdecoder;
		m_errorNotInDb = errorNotInDb;
		m_errorSelectFromList = errorSelectFromList;
		m_errorCityNotAllowed = errorCityNotAllowed;
		
		m_Tag = pTag;
		m_listTag = pListTag;
		
		m_decodedLocations = new DataList();
		
	}

	/**
	 * Performs the actual check consisting of checking the city is well formatted and is a real city. 
	 * @param inputCityValue the location sent by the client.
	 * @param errorList the service response buffer in which errors can be added
	 * @param ctx site context used for decoding.
	 * @param outputDataMap map containing the non-erroneous return value 
	 * @return boolean indicating the outcome of the check
     */
	
	public boolean doCheck(String inputCityValue, 
	                       ErrorList errorList,
						   SiteContext ctx, 
						   DataMap outputDataMap) {
		boolean ret = true;
		
		// init;
		if (m_decodedLocations != null) {
			// The same instance is reused for every location in a list, so earlier results must
			// not carry over.
			m_decodedLocations.clear();
		}
		
		try {
			ret = decodeFromDatabase(inputCityValue, 
					                 errorList, 
					                 ctx, 
					                 outputDataMap,
					                 m_listTag);
		} 
		catch (Exception e){
			// Covers exceptions thrown by the decoder. A failed airport-label lookup is caught
			// inside decodeFromDatabase and does not reach here.
			ret=false;
			errorList.add(m_errorBadValue, null, m_Tag, true);
			FunctionalLogger.log(this,6,"MasterPricer",-1,"The location field is not well formatted");
		}
		
		return ret;
	}

	/**
	 * @return list decoding location inputted.
	 */
	public DataList getDecodedLocations() {
		// Returns the live list, not a copy. The next doCheck clears it, so callers must copy what
		// they need first.
		return m_decodedLocations;
	}

	/**
	 * @return the decoded city code (can be null if no single location was decoded).
	 */
	public String getCityCode() {
		// Null when nothing or more than one location matched.
		return m_cityCode;
	}
	
	/**
	 * Return true if the city has been found and decoded.
	 */
	private boolean decodeFromDatabase(String inputCityValue, 
			                           ErrorList errorList,
									   SiteContext ctx,
									   DataMap outputDataMap,
									   String listTag) throws Exception {
					                     		
		boolean ret = true;
		
		String allAirports = null;
		try {
			// If this lookup fails, the error is logged, allAirports stays null, and decoding goes
			// on without it.
			allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
		} catch (Exception e){
			Log.error(this, "Unable to get resource for description of all airports string "+
					  Parameters.ALL_AIRPORTS.intValue()+" for "+ctx.getSiteId()+ctx.getLanguageId(), e);
		}
		DataList decodedLocations = m_decoder.decodeLocationName(inputCityValue, errorList, ctx, allAirports);
				
			// we are just storing the choices
			if(outputDataMap != null && 
			   decodedLocations != null && 
			   decodedLocations.getElementCount() >= 1) {	
                // Stored for any non-empty result, including the ambiguous case, so the choices
                // are available for selection.
                outputDataMap.put(listTag, decodedLocations);
			}
		
		// check the results of the decoding
		m_cityCode = null;
		// No match, or a null result, gives the not-in-database error.
		if(decodedLocations == null || decodedLocations.getElementCount() == 0) {
						ret = false;
						Log.warning(this,"CityCheck: City not in database tag=" + m_Tag + " value=" + inputCityValue);
						errorList.add(m_errorNotInDb, null, m_Tag, true);
				} else { 
			        // Several matches give the select-from-list error and leave m_cityCode null.
			        if(decodedLocations.getElementCount() > 1){
				        ret = false;
					// no single code: getCityCode will be null -> select city from list
					if(Log.getLogLevel() <= 20000) {
					   Log.info(this,"CityCheck: Select city from list tag=" + m_Tag+" value=" + inputCityValue);
					}
					errorList.add(m_errorSelectFromList, null, m_Tag, true);
				}
				else{
					// a single location was found: take its code
					if (decodedLocations.getDataMapAt(0).isThere("LOCATION_CODE")){
						// LOCATION_CODE wins when present. Otherwise CITY_CODE is taken from the
						// same single entry.
						m_cityCode = decodedLocations.getDataMapAt(0).getString("LOCATION_CODE");
					} else { // not a distribution city
						m_cityCode = decodedLocations.getDataMapAt(0).getString("CITY_CODE");
					}
				}
			}
		// Decoded entries are kept even when the check failed, for example all choices of an
		// ambiguous name.
		if (decodedLocations != null){ 
			if (m_decodedLocations != null) {
				m_decodedLocations.addAll(decodedLocations);
			} else {
				m_decodedLocations = decodedLocations;
			}
		}
		return ret;
	}

}
