package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Check if a departure, arrival city code and its country are allowed or not.
 * </p>
 */
public class AllowedLocationCheck {

	/**
	 * Same rules as AllowedCityCheck, but the country comes from the caller instead of a database
	 * lookup, and no map is updated.
	 */
	private String m_Tag;
	/**
	 * Null means not loaded yet and an empty list means no restriction. A load that returns null
	 * is repeated on every check.
	 */
	protected ArrayList m_allowedCities = null;
	protected ArrayList m_allowedCountries = null;
	protected int m_errorCityNotAllowed;
	protected int m_errorCountryNotAllowed;
	protected String m_procedureForAllowedCities;
	
	protected String m_parameterAllowedCitiesExist = "SITE_SITE_CITIES_EXIST";
	protected String m_parameterForAllowedCountries;
	
	/** 
	 * Construct the datacheck object.
	 * 
	 * @param pTag The tag to report errors on
	 * @param errorCityNotAllowed The error if the city is not allowed
	 * @param errorCountryNotAllowed The error if the country is not allowed
	 * @param procedureForAllowedCities The procedure to load allowed cities (using site id).
	 * @param parameterForAllowedCountries The parameter containing the allowed countries (e.g. &dquot;DEDEAT&dquot;).
	 */
	public AllowedLocationCheck( String pTag, 
			int errorCityNotAllowed, int errorCountryNotAllowed, String procedureForAllowedCities, 
			String parameterForAllowedCountries ) {

		m_Tag = pTag;
		m_errorCityNotAllowed = errorCityNotAllowed;
		m_errorCountryNotAllowed = errorCountryNotAllowed;
		m_procedureForAllowedCities = procedureForAllowedCities;
		m_parameterForAllowedCountries = parameterForAllowedCountries;
	}

	/**
	 * Returns true if the given cityCode is allowed or the allowed city list is not valued.
	 * <br>If the allowed city list is loaded and cityCode is not there, the result is false.
	 * <br>The list is loaded on first use.
	 * @param cityCode The city code to check.
	 * @param ctx The site context (used if need to load the city code).
	 * @return true if the given cityCode is allowed.
	 */
	private boolean validateAgainstAllowedCities(String cityCode, SiteContext ctx) {
		boolean cityIsAllowed = true;
		// The list is loaded on first use. It stays null when the site parameter is off or loading
		// fails, and then the city passes.
		if (m_allowedCities == null){
			// City list has not been initialized
			m_allowedCities = loadAllowedCities(m_procedureForAllowedCities, ctx);
		}
		if (m_allowedCities != null && m_allowedCities.size() > 0){
			cityIsAllowed = false;
			Iterator cities = m_allowedCities.iterator();
			while(cities.hasNext()){
				String allowedCity = (String) cities.next();
				if (cityCode.equalsIgnoreCase(allowedCity)){
					cityIsAllowed = true;
					break;
				}
			}
		}
		return cityIsAllowed;
	}

	/**
	 * Returns true if the given country code is allowed or the allowed country list is not valued.
	 * <br>If the allowed country list is loaded and the country code is not there, the result is false.<br>
	 * @param cityCode The city code to check.
	 * @param pCountryCode The country code to check.
	 * @param ctx The site context (used if need to load the country list).
	 * @return true if the given country code is allowed.
	 */
	private boolean validateAgainstAllowedCountries(String cityCode, String pCountryCode, SiteContext ctx) {
		boolean cityIsAllowed = true;
		if (m_allowedCountries == null) {
			// Countries have not been initialized
			m_allowedCountries = loadAllowedCountries(m_parameterForAllowedCountries, ctx);
		}
		// When a country list is set, the given country must equal one entry, ignoring case.
		if (m_allowedCountries != null && m_allowedCountries.size() > 0) {
			cityIsAllowed = false;

			// Compare the given country against the list of allowed countries
			Iterator countries = m_allowedCountries.iterator();
			
			while(countries.hasNext()){
				String allowedCity = (String) countries.next();
				// A null country code throws here; doCheck catches it and accepts the location.
				if( pCountryCode.equalsIgnoreCase( allowedCity ) ) {
					cityIsAllowed = true;
					break;
				}
			}
		}
		return cityIsAllowed;
	}

	/**
	 * Complete implementation of doCheck
	 * @param pLocationValue The location code to check
	 * @param pCountryCode The country code of the location
	 * @param errorList The list in which to append the errors
	 * @param ctx The site context
	 */
	public boolean doCheck( String pLocationValue, String pCountryCode, ErrorList errorList, SiteContext ctx, DataMap outputDataMap ) {
		try {
			
			boolean cityIsValid = true;
		
			String cityValue = pLocationValue;
			// Codes that are not exactly three characters skip both checks and pass. A null
			// location throws and is accepted by the catch below.
			if(cityValue.length() == 3){
				// Check validity against allowed cities (using site id)
				if(!validateAgainstAllowedCities(cityValue, ctx)){
					errorList.add(m_errorCityNotAllowed, m_Tag);
					cityIsValid = false;
				}else{
					// The country is checked only after the city passed, so at most one error is
					// added per call.
					if(!validateAgainstAllowedCountries(cityValue, pCountryCode, ctx) ){
						errorList.add(m_errorCountryNotAllowed, m_Tag);
						cityIsValid = false;
					}
				}
			}
			return cityIsValid;
		} catch (Exception exept) {
			//in case of problem the city is supposed good
			FunctionalLogger.log(this, 6, "MasterPricer",-1,"Datacheck: City can not be validated");
			// Any exception accepts the location without adding an error.
			return true;
		}
	}

	/**
	 * Get the list of cities allowed for the current site.
	 * @param cityProcedure The procedure to execute.
	 * @return the list of cities allowed 
	 */
	public ArrayList loadAllowedCities(String cityProcedure, SiteContext ctx) {
		ArrayList ret = null;
		try {
			// Check if we wnat to check allowed cities
			Boolean hasCities = ctx.getBooleanParameter(m_parameterAllowedCitiesExist);
			// An absent or false parameter leaves ret null, so no city restriction applies.
			if (hasCities != null && hasCities.booleanValue()) {
				// 1. Get the allowed city list
				// 1.1 Build arguments
				String [] args = { ctx.getSiteId() };
				// 1.2 Execute SQL
				Result res = DatabaseHandler.callProcedure(cityProcedure, args);
				// 1.3 Build result
				ret = new ArrayList();
				if(res.getCount() > 0) {
					while(res.next()){
						// The allowed city code is read from column 2 of each row; a failure after
						// the list was created returns the rows read so far.
						ret.add(res.getString(2));
					}
				}
			}
		} catch (Exception e) {
			Log.warning(this, "City issue.", e);
		}
		return ret;
	}

	/**
	 * Get the list of country allowed for the current site.
	 * @param countryParameter The parameter to read.
	 * @return the list of country allowed 
	 */
	public ArrayList loadAllowedCountries(String countryParameter, SiteContext ctx) {
		ArrayList ret = null;
		try {
			// Get the allowed country list
			String allowedCountries = ctx.getStringParameter(countryParameter);
			if (allowedCountries != null && allowedCountries.length()>0) {
				ret = new ArrayList();
				// Concatenated two-letter codes, e.g. "DEDEAT" gives DE, DE, AT. An odd length
				// throws on the last substring and ends in the catch with null, so no country
				// restriction applies.
				for(int i = 0; i<allowedCountries.length(); i+=2){
					// Read 2 character code
					String currentCountry = allowedCountries.substring(i, i+2);
					ret.add(currentCountry);
				}
			}
		} catch (Exception e) {
			Log.warning(this, "Country issue.", e);
			ret = null;
		}
		return ret;
	}
	
}
