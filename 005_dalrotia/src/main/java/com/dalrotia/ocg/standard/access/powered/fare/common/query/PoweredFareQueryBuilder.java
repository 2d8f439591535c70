package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.TechnicalException;

/**
 * Builds the XML query for a fare request.
 */
public interface PoweredFareQueryBuilder {
	
	/**
	 * Build XML query.
	 * @param mpr Fare request to translate into XML.
	 * @param contentTag Name of the root element wrapping the Amadeus element.
	 * @return XML representation of the specified request as String
	 * @throws TechnicalException Any error during query build.
	 */
	public String buildsXMLQuery(final Request mpr, final String contentTag) throws TechnicalException;
}
