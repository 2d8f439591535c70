/*
 * Sends EBMS commands through a generated service class instead of a stub. initWebservice only
 * keeps the connection information, which then marks the conversation open, and releaseConnection
 * clears it. sendVerb hands the command's request bean to sendToHost and stores the reply bean in
 * the command, mapping a failure to SERVICE_ERROR and remembering its cause, which processError
 * and buildApiException later turn into error text and an ApiException.
 */
package com.dalrotia.ocg.standard.access.webservices.ebms;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.EbmsServiceSoap;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.GetStandardAwardNormal;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.PriceFlightAward;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.xml.rpc.Stub;

/**
 * Plug-in of the {@link EbmsVerbHandler}. The request bean of each command goes to the EBMS
 * server in {@link #sendToHost(String, Object)}, the only place where it leaves the process.
 */
public class EbmsVerbHandlerPlugIn extends WebServiceVerbHandlerPlugIn
{
	/**
	 * Return codes of the hooks: 0 success, -1 no connection information, -2 failed call;
	 * sendAndReceive stops on any non-zero assureConnection result.
	 */
	private static final int SUCCESS = 0;
	private static final int NOT_CONNECTED = -1;
	private static final int SERVICE_ERROR = -2;

	private static Logger s_logger = LoggerFactory.getLogger(EbmsVerbHandlerPlugIn.class);

	private EbmsConnectionInfo m_connectionInfo;

	/** Cause of the last failed call. */
	private Throwable m_lastException;

	public EbmsVerbHandlerPlugIn(VerbHandler verbHandler, String gdsName, String jsessionid, String siteCode,
			String language, String loginName, String travelerid)
	{
		super(verbHandler, gdsName, jsessionid, siteCode, language, loginName, travelerid);
	}

	/**
	 * Keeps the connection information; the service needs no port object of its own.
	 */
	protected Stub initWebservice(DataMap conversationInfo)
	{
		m_connectionInfo = new EbmsConnectionInfo(conversationInfo);
		// No port is returned; the base class discards this value anyway.
		return null;
	}

	public boolean isConversationOpen()
	{
		return m_connectionInfo != null;
	}

	protected int assureConnection()
	{
		return m_connectionInfo != null ? SUCCESS : NOT_CONNECTED;
	}

	protected Stub getStub(WebServiceBackendCommand cmd)
	{
		// With no stub, sendAndReceive never sets an Axis timeout, so getSoTimeout is not reached
		// on that path.
		return null;
	}

	protected int sendVerb(Stub stub, WebServiceBackendCommand cmd)
	{
		try
		{
			cmd.setResponseObject(sendToHost(cmd.getMethod(), cmd.getRequestObject()));
			return SUCCESS;
		}
		catch (ApiException e)
		{
			// Kept so that processError and buildApiException can report the cause.
			m_lastException = e;
			s_logger.error("EBMS call " + cmd.getMethod() + " failed", e);
			return SERVICE_ERROR;
		}
	}

	/**
	 * The seam where the request leaves the process for the EBMS server: the method of the service's
	 * port that takes the request bean.
	 *
	 * @param method the web service method
	 * @param request the request bean of the method
	 * @return the reply bean of the method
	 * @throws ApiException if the service has no such method
	 */
	protected Object sendToHost(String method, Object request) throws ApiException
	{
		// A new service object is created for each call, aimed at the configured server URL.
		EbmsServiceSoap port = new EbmsServiceSoap(m_connectionInfo.getServerURL());
		// Dispatch is by the class of the request bean; the method name only appears in the error
		// text, so a known bean is sent even under another method name.
		if (request instanceof GetStandardAwardNormal)
		{
			return port.getStandardAwardNormal((GetStandardAwardNormal) request);
		}
		if (request instanceof PriceFlightAward)
		{
			return port.priceFlightAward((PriceFlightAward) request);
		}
		throw new ApiException("No EBMS method " + method + " at " + m_connectionInfo.getServerURL());
	}

	protected int getInternalErrorCode()
	{
		return SERVICE_ERROR;
	}

	protected void releaseConnection()
	{
		m_connectionInfo = null;
	}

	/**
	 * @return the SITE_EBMS_API_SOTIMEOUT site parameter, null if it is not a number
	 */
	protected Integer getSoTimeout()
	{
		String timeout = m_connectionInfo.getDataMap().getString("SITE_EBMS_API_SOTIMEOUT");
		// Only all-digit text counts: "30000" gives 30000, while "-5" or " 30" give null; digits
		// beyond Integer.MAX_VALUE make Integer.valueOf throw NumberFormatException.
		return timeout != null && timeout.matches("\\d+") ? Integer.valueOf(timeout) : null;
	}

	protected String getConnectionInfoAsXml()
	{
		return "<serviceurl>" + m_connectionInfo.getServerURL() + "</serviceurl>";
	}

	public boolean processError(int errorCode, BackendCommand cmd, StringBuffer appErrorCode, StringBuffer appErrorText)
	{
		// A zero code means no error and leaves both buffers untouched.
		if (errorCode == SUCCESS)
		{
			return false;
		}
		appErrorCode.append(errorCode);
		// Not-connected gets fixed text; every other code adds the message of the last remembered
		// failure, or nothing if none was kept.
		appErrorText.append(errorCode == NOT_CONNECTED ? "EBMS service not connected"
				: "EBMS service error: " + (m_lastException != null ? m_lastException.getMessage() : ""));
		return true;
	}

	public ApiException buildApiException(String messageNumber, String errorText)
	{
		if (m_lastException != null)
		{
			// messageNumber must be decimal digits for Integer.parseInt; the remembered failure is
			// attached as the cause when there is one.
			return new ApiException(false, Integer.parseInt(messageNumber), errorText, m_lastException);
		}
		return new ApiException(Integer.parseInt(messageNumber), errorText);
	}
}
