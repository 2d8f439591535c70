package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The {@link VerbHandler} that sends verbs to the reservation system. The connection to the reservation system
 * itself is {@link #sendToHost(BackendCommand)}: the only place where a request leaves the process.
 */
public class AmadeusVerbHandler extends VerbHandler
{
	/** Name of the reservation system. */
	private static final String GDS_NAME = "1A";

	/** The site parameters the handler reads. */
	private static final String[] SITE_PARAMETERS = { "SITE_AMADEUS_OFFICE_ID", "SITE_OFFICE_ID" };

	private boolean m_responseTimedOut;

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public AmadeusVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #getSiteParameters()}
	 */
	public AmadeusVerbHandler(DataMap params) throws ApiException
	{
		super(params, DEFAULT_NAMESPACE);
	}

	/**
	 * @return the keys of the site parameters the handler needs
	 */
	public static String[] getSiteParameters()
	{
		return SITE_PARAMETERS.clone();
	}

	/**
	 * Sends the command to the reservation system and gives its reply to the command.
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		m_responseTimedOut = false;
		cmd.setResponse(sendToHost(cmd));
	}

	/**
	 * The seam where the request leaves the process for the reservation system.
	 *
	 * @param cmd the command to send
	 * @return the reply of the reservation system
	 * @throws ApiException always: no reservation system host is configured
	 */
	protected String sendToHost(BackendCommand cmd) throws ApiException
	{
		throw new ApiException("No reservation system host is configured for " + getVerbHandlerType());
	}

	public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
	{
		if (m_responseTimedOut)
		{
			throw new InconsistentStateTransitionException("The response has already timed out");
		}
		m_responseTimedOut = true;
	}

	protected boolean setLocalHostRecordReplayMode(int mode)
	{
		m_mode = mode;
		return true;
	}

	public int getLocalHostRecordReplayMode()
	{
		return m_mode;
	}

	public boolean setTraceMode(int mode)
	{
		m_traceMode = mode;
		return true;
	}

	public int getTraceMode()
	{
		return m_traceMode;
	}

	public boolean setPerformanceMode(int mode)
	{
		m_perfMode = mode;
		return true;
	}

	public int getPerformanceMode()
	{
		return m_perfMode;
	}

	public String getTraceHeaderInfo()
	{
		return getGdsName() + " " + m_siteOfficeId;
	}

	public String getGdsName()
	{
		return GDS_NAME;
	}

	public String getVerbName(BackendCommand command)
	{
		return getVerbName(command.getXMLRequestRespresentation());
	}

	/**
	 * @return the name of the root element of the request, e.g. "Fare_PricePNR" for "&lt;Fare_PricePNR&gt;..."
	 */
	protected String getVerbName(String request)
	{
		if (request == null)
		{
			return super.getVerbName(request);
		}
		int start = request.indexOf('<');
		while (start >= 0 && start + 1 < request.length() && (request.charAt(start + 1) == '?' || request.charAt(start + 1) == '!'))
		{
			start = request.indexOf('<', start + 1);
		}
		if (start < 0)
		{
			return super.getVerbName(request);
		}
		int end = start + 1;
		while (end < request.length() && " \t\r\n/>".indexOf(request.charAt(end)) < 0)
		{
			end++;
		}
		return request.substring(start + 1, end);
	}

	public void release()
	{
	}

	public XML2DMParser setParser() throws TransformationException
	{
		return new XmlToDataMapParser();
	}
}
