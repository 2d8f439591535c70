/*
 * Runs one EBMS web service call in three steps that share the m_webServiceCommand field:
 * buildRequest validates the access request and prepares the call, executeCommand sends it, and
 * buildResponse converts its reply. Subclasses supply only the validation, the bean conversions
 * and the method name. The steps must run in that order, because the later two read the field the
 * first one sets.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

/**
 * Base of the commands calling one method of the EBMS web service: the subclass checks the access
 * request, turns it into the method's request bean and turns the reply bean into the access
 * response.
 */
public abstract class AbstractEbmsCommand extends WebServiceCommand
{
	/** The call of the web service method. */
	private WebServiceBackendCommand m_webServiceCommand;

	protected final void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException
	{
		// Validation runs before the call object is made, so a rejected request throws before the
		// field is replaced.
		validateRequest(request);
		m_webServiceCommand = new WebServiceBackendCommand(verbHandler, true);
		m_webServiceCommand.setMethod(getMethodName());
		m_webServiceCommand.setRequestObject(buildRequest(request));
	}

	protected void executeCommand() throws TechnicalException
	{
		try
		{
			m_webServiceCommand.execute();
		}
		catch (ApiException e)
		{
			// The ApiException becomes a TechnicalException carrying its text as a message and the
			// original as the cause.
			throw new TechnicalException(new Message(2, 0, e.getMessage()), e);
		}
	}

	protected final Response buildResponse() throws FunctionalException
	{
		// Hands the reply bean on unconverted; the subclass must cast it to the type its method
		// returns.
		return buildResponse(m_webServiceCommand.getResponseObject());
	}

	/**
	 * @param request the access request
	 * @throws FunctionalException if the request cannot be sent
	 */
	protected abstract void validateRequest(Request request) throws FunctionalException;

	/**
	 * @param accessRequest the access request
	 * @return the request bean of the web service method
	 */
	protected abstract Object buildRequest(Request accessRequest) throws FunctionalException;

	/**
	 * @param accessResponse the reply bean of the web service method
	 * @return the access response
	 */
	protected abstract Response buildResponse(Object accessResponse) throws FunctionalException;

	/**
	 * @return the name of the web service method called
	 */
	protected abstract String getMethodName();
}
