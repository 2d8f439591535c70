/*
 * Carries out TQE calls for TQEVerbHandler inside the parent's web service flow. initWebservice
 * records the server URL, and assureConnection and isConversationOpen depend on that URL being
 * set. sendVerb forwards the command to sendToHost and stores the result; processError and
 * buildApiException report failures. No JAX-RPC stub is used, so getStub and initWebservice return
 * null. The last ApiException is kept in a field so that the later error methods can report its
 * message and cause.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.jcp.generated.aetb.pojos.TQESearchEntry;
import com.dalrotia.jcp.generated.aetb.pojos.TQEServiceSoap;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.xml.rpc.Stub;

/**
 * Plug-in of the {@link TQEVerbHandler}. Each request goes to the engine in
 * {@link #sendToHost(String, Object)}, the only place where it leaves the process.
 */
public class TQEVerbHandlerPlugIn extends WebServiceVerbHandlerPlugIn
{
	/**
	 * Return codes of assureConnection and sendVerb. processError treats any value other than
	 * SUCCESS as an error and appends the code itself.
	 */
	private static final int SUCCESS = 0;
	private static final int NOT_CONNECTED = -1;
	private static final int SERVICE_ERROR = -2;

	private String m_serverUrl;
	/**
	 * Set only by a failed sendVerb, and read by processError and buildApiException.
	 */
	private Throwable m_lastException;

	public TQEVerbHandlerPlugIn(VerbHandler verbHandler, String gdsName, String jsessionid, String siteCode,
			String language, String loginName, String travelerid)
	{
		super(verbHandler, gdsName, jsessionid, siteCode, language, loginName, travelerid);
	}

	protected Stub initWebservice(DataMap conversationInfo)
	{
		m_serverUrl = conversationInfo.getString(TQEVerbHandler.SITE_TQE_SERVER_URL);
		return null;
	}

	public boolean isConversationOpen()
	{
		// The conversation counts as open once initWebservice has found a server URL, and until
		// releaseConnection clears it.
		return m_serverUrl != null;
	}

	protected int assureConnection()
	{
		// Without a URL, the call is refused with NOT_CONNECTED before anything is sent.
		return m_serverUrl != null ? SUCCESS : NOT_CONNECTED;
	}

	protected Stub getStub(WebServiceBackendCommand cmd)
	{
		return null;
	}

	protected int sendVerb(Stub stub, WebServiceBackendCommand cmd)
	{
		try
		{
			// The method and request object come straight from the command. The returned XML
			// string becomes the reply object that TQECommand.buildResponse casts to String.
			cmd.setResponseObject(sendToHost(cmd.getMethod(), cmd.getRequestObject()));
			return SUCCESS;
		}
		catch (ApiException e)
		{
			m_lastException = e;
			// The exception is kept for the text built by processError and as the cause in
			// buildApiException.
			return SERVICE_ERROR;
		}
	}

	/**
	 * The seam where the request leaves the process for the engine: the search of the
	 * {@link TQERequest} goes to the port of the engine, found by its interface through
	 * java.util.ServiceLoader.
	 *
	 * @param method the web service method
	 * @param request the request of the method
	 * @return the reply of the method, as XML
	 * @throws ApiException if no port of the engine is reachable
	 */
	protected Object sendToHost(String method, Object request) throws ApiException
	{
		// The port is looked up through ServiceLoader on each call, so the implementation is
		// whichever provider is registered. When there are several, the first one found is used.
		Iterator<TQEServiceSoap> ports = ServiceLoader.load(TQEServiceSoap.class).iterator();
		// Any method other than TQESearchEntry, or having no registered port, fails with an
		// ApiException naming the method and URL; sendVerb turns that into SERVICE_ERROR.
		if (!TQEVerbHandler.TQE_SEARCH_ENTRY.equals(method) || !ports.hasNext())
		{
			throw new ApiException("No TQE server is configured for " + method + " at " + m_serverUrl);
		}
		TQESearchEntry entry = new TQESearchEntry();
		// The request object must be a TQERequest; its two XML strings fill the generated entry.
		entry.setXMLMasterPricerRequest(((TQERequest) request).getMasterPricerRequest());
		entry.setXMLSearchRequest(((TQERequest) request).getSearchRequest());
		return ports.next().TQESearchEntry(entry).getTQESearchEntryResult();
	}

	protected int getInternalErrorCode()
	{
		return SERVICE_ERROR;
	}

	protected void releaseConnection()
	{
		// Clearing the URL closes the conversation: isConversationOpen becomes false, and
		// assureConnection returns NOT_CONNECTED.
		m_serverUrl = null;
	}

	protected Integer getSoTimeout()
	{
		return null;
	}

	protected String getConnectionInfoAsXml()
	{
		return "<serviceurl>" + m_serverUrl + "</serviceurl>";
	}

	public boolean processError(int errorCode, BackendCommand cmd, StringBuffer appErrorCode, StringBuffer appErrorText)
	{
		if (errorCode == SUCCESS)
		{
			return false;
		}
		appErrorCode.append(errorCode);
		// Example: -1 gives "TQE service not connected". -2 gives "TQE service error: " followed
		// by the last exception's message, or nothing after the colon if no exception was kept.
		appErrorText.append(errorCode == NOT_CONNECTED ? "TQE service not connected"
				: "TQE service error: " + (m_lastException != null ? m_lastException.getMessage() : ""));
		return true;
	}

	public ApiException buildApiException(String messageNumber, String errorText)
	{
		if (m_lastException != null)
		{
			// messageNumber must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException. When an exception was kept, it is attached as the cause.
			return new ApiException(false, Integer.parseInt(messageNumber), errorText, m_lastException);
		}
		return new ApiException(Integer.parseInt(messageNumber), errorText);
	}
}
