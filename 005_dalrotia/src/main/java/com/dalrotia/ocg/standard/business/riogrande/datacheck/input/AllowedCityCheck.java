package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Check if a departure, arrival city code is allowed or not. This class extends a
 * CityCheck class. The CityCheck class should check only the format.
 * </p>
 */
public class AllowedCityCheck extends CityCheck {

	/**
	 * Null means not loaded yet and an empty list means no restriction. A load that returns null
	 * is repeated on every check.
	 */
	protected ArrayList m_allowedCities = null;
	protected ArrayList m_allowedCountries = null;
	protected int m_errorCountryNotAllowed;
	protected String m_procedureForAllowedCities;
	
	/**
	 * Site boolean that switches the allowed-city lookup on; absent or false means no city
	 * restriction.
	 */
	protected String m_parameterAllowedCitiesExist = "SITE_SITE_CITIES_EXIST";
	protected String m_parameterForAllowedCountries;
	
	/** Construct the datacheck object.
	 * 
	 * @param tag The tag to check
	 * @param mandatory Is the data compulsory
	 * @param errorBadValue The error in case of bad format
	 * @param errorUnknownCity The error in case the city is not found in the database
	 * @param errorSelectFromList The error if more than one code correspond to the string
	 * @param errorCityNotAllowed The error if the city is not allowed
	 * @param errorCountryNotAllowed The error if the country of the city is not allowed
	 * @param procedureForAllowedCities The procedure to load allowed cities (using site id).
	 * @param parameterForAllowedCountries The parameter containing the allowed countries (e.g. &dquot;DEDEAT&dquot;).
	 * @param decodedLocations The decoded locations
	 */
	public AllowedCityCheck( String tag, boolean mandatory, int errorBadValue, int errorUnknownCity, int errorSelectFromList,
			int errorCityNotAllowed, int errorCountryNotAllowed, String procedureForAllowedCities, String parameterForAllowedCountries, DataList decodedLocations ) {
		// The base class will check the data format
		super( tag, mandatory, errorBadValue, errorUnknownCity, errorSelectFromList, errorCityNotAllowed, "PXGetAirLocationFromName", decodedLocations);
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
		// The loader returns null when the site parameter is off or loading fails, so the city
		// then passes and the next call loads again.
		if (m_allowedCities == null){
			// City list has not been intialized
			m_allowedCities = loadAllowedCities(m_procedureForAllowedCities, ctx);
		}
		if (m_allowedCities != null && m_allowedCities.size() > 0){
			cityIsAllowed = false;
			Iterator cities = m_allowedCities.iterator();
			while(cities.hasNext()){
				String allowedCity = (String) cities.next();
				// Case-insensitive match; the first matching entry ends the search.
				if (cityCode.equalsIgnoreCase(allowedCity)){
					cityIsAllowed = true;
					break;
				}
			}
		}
		return cityIsAllowed;
	}
	/**
	 * Returns true if the given result countains a country belonging to the allowed country list<br>
	 *  If the sql result does not contain results, the result is true.<br>
	 * @param cityCode The city code to check
	 * @param result the result of the sql request <code>PSGetCountryFromCityCode</code>
	 * @return true if one or more country belong to the allowed country list, false else 
	 */
	private boolean validateAgainstAllowedCountries(String cityCode, Result result) {
		boolean cityIsAllowed = true;
		// Any failure while reading rows keeps the value set so far: true if getCount failed,
		// false once rows exist and none matched yet.
		try {
			// With no rows the city passes. Once rows exist the default flips to false, and only a
			// matching country sets it back.
			if(result.getCount() > 0){
				cityIsAllowed = false;
	
				// Retrieve the countries corresponding to the given city code
				ArrayList cityCountries = new ArrayList();
				while(result.next()) {
					cityCountries.add(result.getString(1));
				}
				// Compare the found countries against the list of allowed countries
				Iterator countries = m_allowedCountries.iterator();
				// Stops at the first allowed country that equals any of the city's countries.
				while(!cityIsAllowed && countries.hasNext()) {
					String allowedCity = (String) countries.next();
					Iterator iterateCityCountry = cityCountries.iterator();
					while(iterateCityCountry.hasNext()){
						String currentCityCountry = (String) iterateCityCountry.next(); 
						if(currentCityCountry.equalsIgnoreCase(allowedCity)){
							cityIsAllowed = true;
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			// Something went wrong while checking if the city is allowed or not... 
			// Log it and keep the current result
			Log.warning(this, "Country issue.", ex);
		}
		return cityIsAllowed;
	}
	/**
	 * Returns true if the given cityCode is allowed or the allowed country list is not valued.
	 * <br>If the allowed country list is loaded and cityCode is not there, the result is false.<br>
	 * @param cityCode The city code to check.
	 * @param ctx The site context (used if need to load the city code).
	 * @return true if the given cityCode is allowed.
	 */
	private boolean validateAgainstAllowedCountries(String cityCode, SiteContext ctx) {
		boolean cityIsAllowed = true;
		if (m_allowedCountries == null) {
			// Countries have not been intialized
			m_allowedCountries = loadAllowedCountries(m_parameterForAllowedCountries, ctx);
		}
		if (m_allowedCountries != null && m_allowedCountries.size() > 0) {
			cityIsAllowed = false;
			// getCityCountry returns "" when no country is found, and "" matches no two-letter
			// code, so such a city is rejected. When several countries are found, the city passes
			// if any one of them is allowed.
			try {
				// get the corresponding country
				String cityCountry = getCityCountry(cityCode);

				// Compare the found country against the list of allowed countries
				Iterator countries = m_allowedCountries.iterator();
				while(countries.hasNext()){
					String allowedCity = (String) countries.next();
					if(cityCountry.equalsIgnoreCase(allowedCity)){
						cityIsAllowed = true;
						break;
					}
				}
			} catch (MultipleCityCountriesException e) {
				// Several countries have been found for the same city: check all of them.
				cityIsAllowed = validateAgainstAllowedCountries(cityCode, e.getResult());
				Log.warning(this, "Country issue.", e);
			}
		}
		return cityIsAllowed;
	}

	/**
	 * Complete implementation of doCheck
	 * @param dataMap The data map that should contain on of the tag
	 * @param errorList The list in which to append the errors
	 * @param ctx The site context
	 */
	@Override
	public boolean doCheck( DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// The base check runs first (format and code translation). The allowed lists are only
		// consulted when it passed.
		try {
			// first, do base class check: data format and code translation
			boolean cityIsValid = super.doCheck( dataMap, errorList, ctx, outputDataMap );
		
			// Only an unambiguous decode (exactly one location) with a three-character code is
			// checked against the allowed lists; anything else keeps the base result.
			if(cityIsValid && getDecodedLocations().getElementCount() == 1){
				String cityValue = getCityCode();
				if(cityValue.length() == 3){
					// Check validity against allowed cities (using site id)
					if(!validateAgainstAllowedCities(cityValue, ctx)){
						errorList.add(m_errorCityNotAllowed, m_tag);
						cityIsValid = false;
					}else{
						// The country is checked only after the city passed, so at most one
						// not-allowed error is added per tag.
						if(!validateAgainstAllowedCountries(cityValue, ctx)){
							errorList.add(m_errorCountryNotAllowed, m_tag);
							cityIsValid = false;
						}
					}
					if (cityIsValid) {
						// The checked code replaces the input value under the tag only when every
						// check passed.
						dataMap.put(m_tag, cityValue);
					}
				}
			}
			return cityIsValid;
		} catch (Exception exept) {
			//in case of problem the city is supposed good
			FunctionalLogger.log(this, 6, "MasterPricer",-1,"Datacheck: City can not be validated");
			// Any exception, including one from the base check, accepts the city without adding an
			// error.
			return true;
		}
	}

	/**
	 * Call the DB to get the country of the given city code, using the stored procedure PSGetCountryFromCityCode.
	 * @param cityCode
	 * @return the country code of the given city code.
	 * @throws MultipleCityCountriesException if more than one country matches the given cityCode.
	 */
	public static String getCityCountry(String cityCode) throws MultipleCityCountriesException {
		String ret = "";
		String [] args = {cityCode};
		Result res = null;
		try {
			res  = DatabaseHandler.callProcedure("PSGetCountryFromCityCode", args);
			// Zero rows are turned into an SQLException so they share the empty-string path below.
			// More than one row is thrown with the result attached so the caller can test every
			// country.
			if (res.getCount() != 1) {
				if (res.getCount() == 0) {
					throw new SQLException();
				}
				throw new MultipleCityCountriesException(cityCode, res); 
			}
			res.first();
			ret = res.getString(1);
		} catch (SQLException e) {
			// We found no country that match the given city code.
			// Just return an empty city country.
			Log.warning(AllowedCityCheck.class, "City issue.", e);
			ret = "";
		}
		return ret;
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
						// The allowed city code is read from column 2 of each row.
						ret.add(res.getString(2));
					}
				}
			}
		} catch (Exception e) {
			// A failure after the list was created returns the rows read so far, not null.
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
				// The parameter is read as concatenated two-letter codes, e.g. "DEDEAT" gives DE,
				// DE, AT. An odd length makes the last substring throw, which ends in the catch
				// below with null, so no country restriction applies.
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
