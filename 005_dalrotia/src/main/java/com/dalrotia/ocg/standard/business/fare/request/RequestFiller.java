package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * A request filler is responsible for filling a given request. Each request is supposed to have a request filler

 *
 */
public abstract class RequestFiller
{
	/**
	 * Fill the given request with data
	 *
	 * @param context   The fare context containing additional information
	 * @param request   The request to fill with data
	 * @param data      The data entity to use for filling this request
	 * @throws FareBaseException Exception during creation of the response
	 */
	public abstract void fillRequest( FareContext context, Request request, Entity data)
			throws FareBaseException;


	/**
	 * Extract the information from the reponse in the same flow than the request was fill
	 *
	 * @param context	The fare context
	 * @param response  The response to extrackt data from
	 * @param data      Entity in which the data should be stored, refer also to response.setEntity
	 * @throws FareBaseException Exception while updating the data entity
	 */
	public abstract void updateFromResponse( FareContext context, Response response, Entity data)
			throws FareBaseException;
}
