package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

public class CountryCodeValidator {
	private static Logger s_logger = LoggerFactory.getLogger(CountryCodeValidator.class);

	private static final String COUNTRY_NAME_RESOLVING_PROCEDURE = "PSGetCountryName";

	SiteContext m_siteContext;

	public CountryCodeValidator(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	/**
	 * Utility method to validate if a provided country code is valid or not.
	 * @param countryCode the two-letter code of the country to validate
	 * @return true if the country code is valid, else, false
	 */
	public boolean validate(String countryCode) {
		boolean isValidCountry = false;
		
		// Only codes of exactly two characters are looked up. Null or any other length gives false
		// without a database call.
		if(countryCode != null && countryCode.length() == 2) {
		    try {
				String[] args = { m_siteContext.getLanguageId(), countryCode };
				Result result = DatabaseHandler.callProcedure(COUNTRY_NAME_RESOLVING_PROCEDURE, args);
			    
				// Valid only when the procedure returns exactly one row. Zero or several rows mean
				// invalid.
				if(result.getCount() == 1) {
					isValidCountry = true;
				}
			} catch (Exception e) {
			    if(s_logger.isErrorEnabled()) 
			    	s_logger.error("Error accessing database to decode country code", e);
			    // Database errors are logged and reported as an invalid code, not thrown.
			    return false;
			}
		}
	    return isValidCountry;
	}
}
