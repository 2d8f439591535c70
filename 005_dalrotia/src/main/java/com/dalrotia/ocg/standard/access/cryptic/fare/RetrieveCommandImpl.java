/*
 * Retrieves a booking record by sending a cryptic "RT" entry followed by the record locator, and
 * wraps the reply screen in a RetrieveResponseImpl. buildRequest and buildResponse are the
 * CrypticCommand hooks for the outgoing and returned data maps. execute only narrows the inherited
 * result type to RetrieveResponse.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of the retrieve command
 * 
 */
public class RetrieveCommandImpl extends CrypticCommand implements RetrieveCommand {

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticCommand#buildRequest(com.dalrotia.ocg.standard.access.Request,
	 *      com.dalrotia.ocg.util.api.VerbHandler)
	 */
	protected DataMap buildRequest( Request request, VerbHandler verbHandler ) throws FunctionalException {
		Log.debug( this, "buildRequest(request, verbHandler)" );

		// Process command
		RetrieveRequestInterface retrieveRequest = (RetrieveRequestInterface) request;
		// The locator is appended directly after "RT" with no separator, so a locator of ABC123
		// gives the entry "RTABC123". String concatenation turns a null locator into the text
		// "RTnull", which is still sent.
		GetScreenQuery query = GetScreenQuery.newGetScreenQuery( "RT" + retrieveRequest.getRecordLocator() );
		return query.getDataMap();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.util.api.VerbHandler)
	 */
	protected Response buildResponse( DataMap dmOut, VerbHandler verbHandler ) throws FunctionalException {
		Log.debug( this, "buildResponse(dmOut, verbHandler)" );

		// The verb handler is passed on so that the response can use it once it is built.
		return new RetrieveResponseImpl( "Cryptic_GetScreen_Reply", dmOut, verbHandler );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param request
	 *            The request to be executed.
	 * @param verbHandler
	 *            An abstraction over the transport layer.
	 * @return the response
	 * @throws CommandException
	 *             if a syntactic or functional error occurred
	 */
	@Override
	public RetrieveResponse execute( RetrieveRequestInterface request, VerbHandler verbHandler ) throws CommandException {
		Log.info( this, "execute(request, verbHandler)" );
		// The cast depends on the inherited execute returning the RetrieveResponseImpl created in
		// buildResponse.
		return (RetrieveResponse) super.execute( request, verbHandler );
	}
}
