package com.dalrotia.ocg.standard.access.interfaces.locationlookup;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Any of the three criteria may be null. The interface does not require any one of them to be set.
 */
public interface LocationLookupRequest extends Request {

    /**
	 * Return the matching text of the request
	 * @return the matching text as a {@link String} , return null if there is no matching text
	 */
	String getMatchingText();
	/**
	 * Return the country code
	 * @return the country code as a {@link String} , return null if there is no country code
	 */
	String getCountryCode();
	/**
	 * Return the stateCode 
	 * @return the state code as a {@link String} , return null if there is no state code
	 */
	String getStateCode();
}
