/*
 * Wraps one named method call on the web service reached through an NGWebServiceVerbHandler.
 * execute builds a new WebServiceBackendCommand for each call, sends the request object and
 * returns the response object cast to the reply type. An ApiException is turned into a
 * TechnicalException.
 */
package com.dalrotia.ocg.standard.access.webservices.ng;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

/**
 * The call of one method of the web service of an {@link NGWebServiceVerbHandler}.
 *
 * @param <RQ> the request of the method
 * @param <RS> the reply of the method
 */
public class WebServiceNGCommand<RQ, RS>
{
	private final NGWebServiceVerbHandler m_verbHandler;
	private final String m_method;

	/**
	 * @param verbHandler the verb handler reaching the web service
	 * @param method the name of the method
	 */
	public WebServiceNGCommand(NGWebServiceVerbHandler verbHandler, String method)
	{
		m_verbHandler = verbHandler;
		m_method = method;
	}

	/**
	 * @param request the request of the method
	 * @return the reply of the method
	 * @throws CommandException if the call fails
	 */
	@SuppressWarnings("unchecked")
	public RS execute(RQ request) throws CommandException
	{
		// A new backend command is built for every call, so one instance can be executed
		// repeatedly without carrying state from one call to the next.
		WebServiceBackendCommand command = new WebServiceBackendCommand(m_verbHandler, true);
		command.setMethod(m_method);
		command.setRequestObject(request);
		try
		{
			command.execute();
		}
		catch (ApiException e)
		{
			throw new TechnicalException(new Message(2, 0, e.getMessage()), e);
		}
		// This cast is unchecked, so a reply of another type only fails where the caller uses it
		// as RS.
		return (RS) command.getResponseObject();
	}
}
