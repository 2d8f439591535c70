package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The allowed origin/destination check for the FlexPricer datacheck component.
 * It extends the conventional
 * {@link com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.AllowedCityCheck} by 
 * setting it up to use a LocationDecoder and by storing the decoded 3-letter city code in the input
 * 
 */
public class AllowedCityCheck extends
com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.AllowedCityCheck { 

	/**
	 * Constructor of the class <b>AllowedCityCheck</b>.
	 * @param strTag = input tag to check
	 * @param bMandatory = is it compulsory to fill in this input ?
	 * @param errorBadValue = error thrown when input value doesn't correspond to a city
	 * @param errorUnknownCity = error thrown when input value doesn't correspond to any city
	 * @param errorSelectFromList = error thrown if city is not allowed and input value corresponds to a city list
	 * @param errorCityNotAllowed = error thrown if city is not allowed
	 * @param errorCountryNotAllowed = error thrown if country is not allowed
	 * @param strProcedureForAllowedCities = procedure used to retrieve allowed cities
	 * @param strParamForAllowedCountries = site parameter describing allowed countries
	 * @param dlDecodedLocations = already decoded locations
	 */
	public AllowedCityCheck(String strTag, 
			boolean bMandatory,
			int errorBadValue, 
			int errorUnknownCity,
			int errorSelectFromList, 
			int errorCityNotAllowed,
			int errorCountryNotAllowed, 
			String strProcedureForAllowedCities,
			String strParamForAllowedCountries, 
			DataList dlDecodedLocations) {
		super(strTag, bMandatory, errorBadValue, errorUnknownCity,
				errorSelectFromList, errorCityNotAllowed, errorCountryNotAllowed,
				strProcedureForAllowedCities, strParamForAllowedCountries, dlDecodedLocations);
		
		// This replaces the base check's decoder, so the decoding inside super.doCheck goes
		// through LocationDecoder.
		setDecoder(new LocationDecoder(true));
		
	}
	
	/*  (non-Javadoc)
	 
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		// The base check runs first and records the decoded city, which is read back only when it
		// passes.
		boolean cityIsValid = super.doCheck(dataMap, errorList, ctx, outputDataMap);
		if (cityIsValid) {
			String cityValue = getCityCode();
			// Only a 3-letter code overwrites the input under m_tag, and anything else keeps the
			// raw value. The result returned is the base result either way.
			if (cityValue != null && cityValue.length() == 3) {
				dataMap.put(m_tag, cityValue);
			}
		}
		return cityIsValid;
	}

}
