package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

/**
 * Pluggable request handler in order to call, if required, for a request handling
 * before and after mainfreame call
 */
public interface RequestHandler
{
	/**
	 * Fill the given request with data
	 *
	 * @param request   The request to fill with data
	 *
	 * @throws FareBaseException Exception during creation of the response
	 */
	public void fillRequest( Request request )
	throws FareBaseException;


	/**
	 * Extract the information from the reponse in the same flow than the request was fill
	 *
	 * @param response  The response to extrackt data from
	 * @throws FareBaseException Exception while updating the data entity
	 */
	public void updateFromResponse( Response response )
	throws FareBaseException;
}
