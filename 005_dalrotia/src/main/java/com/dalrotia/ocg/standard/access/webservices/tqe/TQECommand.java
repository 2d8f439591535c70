/*
 * Runs one TQESearchEntry call. buildRequest makes a backend command with the fixed method name
 * and the access request as its request object. executeCommand sends it through the verb handler.
 * buildResponse parses the XML string reply into a DataMap. The three steps share the backend
 * command field and must run in that order.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The TQESearchEntry call of the trip quote engine through a {@link TQEVerbHandler}: it sends a
 * {@link TQERequest} and reads the XML reply into a {@link TQEResponse}, null if there is no reply.
 */
public class TQECommand extends WebServiceCommand
{
	private WebServiceBackendCommand m_webServiceCommand;

	protected void buildRequest(Request request, VerbHandler verbHandler)
	{
		m_webServiceCommand = new WebServiceBackendCommand(verbHandler, true);
		m_webServiceCommand.setMethod(TQEVerbHandler.TQE_SEARCH_ENTRY);
		// The access request is passed as it is; the plug-in casts it to TQERequest when sending.
		m_webServiceCommand.setRequestObject(request);
	}

	protected void executeCommand() throws TechnicalException
	{
		try
		{
			m_webServiceCommand.execute();
		}
		catch (ApiException e)
		{
			// An ApiException from the verb handler becomes a TechnicalException with its message,
			// keeping the original as the cause.
			throw new TechnicalException(new Message(2, 0, e.getMessage()), e);
		}
	}

	protected Response buildResponse() throws FunctionalException
	{
		// The plug-in stores the engine's result string. A missing reply gives a null response
		// rather than an error.
		String reply = (String) m_webServiceCommand.getResponseObject();
		if (reply == null)
		{
			return null;
		}
		try
		{
			return new TQEResponse(new XmlToDataMapParser().parser(reply));
		}
		catch (TransformationException e)
		{
			// XML that cannot be parsed is treated as a functional failure, not a technical one,
			// and the parser message goes into the text.
			throw new FunctionalException(new Message(2, 0, "Unreadable TQE reply: " + e.getMessage()), e);
		}
	}
}
