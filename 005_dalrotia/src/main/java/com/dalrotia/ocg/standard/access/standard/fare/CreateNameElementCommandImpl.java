/*
 * Adapts a name-element request to the standard command flow. buildRequest casts the request and
 * hands it to a new CreateNameElementQuery to produce the outgoing DataMap, and buildResponse
 * wraps the reply DataMap in a CreateNameElementResponseImpl under the PoweredPNR_PNRReply tag.
 * execute only logs and defers to StandardCommand.execute, then casts what comes back.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.standard.access.standard.fare.query.CreateNameElementQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Command creating name elements, answered with a PoweredPNR_PNRReply
 */
public class CreateNameElementCommandImpl extends StandardCommand implements
		CreateNameElementCommand {

	public CreateNameElementCommandImpl() {
		super();

	}

	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildRequest(Request,
	 *      VerbHandler)
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException {
		Log.debug(this, "buildRequest(request, verbHandler)");
		// Any other Request type makes this cast throw ClassCastException before a query is built.
		CreateNameElementRequestInterface requestInterface = (CreateNameElementRequestInterface) request;
		// A fresh query object is made on every call, so nothing carries over from one request to
		// the next.
		CreateNameElementQuery query = new CreateNameElementQuery();
		return query.processRequest(requestInterface);
	}

	/**
	 * for example PoweredPNR_PNRReply
	 * 
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildResponse(DataMap,
	 *      VerbHandler)
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
			throws FunctionalException {
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		CreateNameElementResponse response = null;
		// A FunctionalException thrown while building the response object is passed on unchanged
		// to the caller of buildResponse.
		response = new CreateNameElementResponseImpl(
				"PoweredPNR_PNRReply", dmOut);
		return response;
	}

	/**
	 * Execute the create name element command
	 * 
	 * @param request
	 *            Request data
	 * @return Response
	 * @throws CommandException
	 */
	public CreateNameElementResponse execute(
			CreateNameElementRequestInterface request, VerbHandler verbHandler)
			throws CommandException {
		Log.info(this, "execute(request, verbHandler)");
		// The cast holds because buildResponse above always returns a
		// CreateNameElementResponseImpl, provided the base execute returns the response built
		// there.
		return (CreateNameElementResponse) super.execute(request, verbHandler);
	}
}
