/*
 * Template for one HTTP round trip. execute has the subclass build an HttpQuery through
 * buildRequest, runs it through a new WebServiceBackendCommand over the given verb handler, and
 * hands the reply to the subclass's buildResponse.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpQuery;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

/**
 * A command sent through an {@link HttpVerbHandler}: the subclass builds the HTTP query from the
 * request and the response from the HTTP reply.
 *
 * @param <RQ> the request
 * @param <RS> the response
 */
public abstract class AbstractHttpCommand<RQ extends Request, RS extends Response>
{
	/**
	 * Builds the query, sends it and builds the response from the reply.
	 *
	 * @param request the request
	 * @param verbHandler the verb handler reaching the server
	 * @return the response
	 * @throws CommandException if the query cannot be built or sent, or the reply cannot be read
	 */
	public RS execute(RQ request, HttpVerbHandler verbHandler) throws CommandException
	{
		HttpQuery query = buildRequest(request);
		// A new command is built for every call and receives the query's HTTP method and the query
		// itself before it runs.
		WebServiceBackendCommand command = new WebServiceBackendCommand(verbHandler);
		command.setMethod(query.getMethod());
		command.setRequestObject(query);
		try
		{
			command.execute();
		}
		catch (ApiException e)
		{
			// Only an ApiException raised while sending is wrapped as a TechnicalException.
			// Exceptions from buildRequest or buildResponse pass through unchanged.
			throw new TechnicalException(new Message(2, -1, e.getMessage()), e);
		}
		// The cast requires the verb handler to produce an HttpReply; any other response object
		// ends in a ClassCastException.
		return buildResponse((HttpReply) command.getResponseObject());
	}

	/**
	 * @param request the request
	 * @return the HTTP query
	 */
	protected abstract HttpQuery buildRequest(RQ request) throws FunctionalException, TechnicalException;

	/**
	 * @param httpReply the HTTP reply
	 * @return the response
	 */
	protected abstract RS buildResponse(HttpReply httpReply) throws FunctionalException, TechnicalException;
}
