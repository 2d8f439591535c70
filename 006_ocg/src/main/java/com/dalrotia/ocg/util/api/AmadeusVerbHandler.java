/*
 * Sends each command's XML request to the ReservationSystemHost found through ServiceLoader and
 * stores the reply in the command, advancing a call counter that can be shared. Trace, performance
 * and record/replay modes are kept in fields inherited from VerbHandler. The verb name is read
 * from the first element tag of the request. A 1A XML target handler is built on first demand and
 * refreshed with this handler's provider context, mode and counter on every request for it.
 * release ends the host conversation first and then releases the target.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.api.context.DCXProviderContext;
import com.dalrotia.ocg.util.api.context.ProviderContextTypeInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The {@link VerbHandler} that sends verbs to the reservation system. The connection to the reservation system
 * itself is {@link #sendToHost(BackendCommand)}: the only place where a request leaves the process. Its 1A XML
 * queries go through its target, see {@link #get1AXMLTarget()}.
 */
public class AmadeusVerbHandler extends VerbHandler
{
	/** Name of the reservation system. */
	private static final String GDS_NAME = "1A";

	/** The site parameters the handler reads. */
	private static final String[] SITE_PARAMETERS = { "SITE_AMADEUS_OFFICE_ID", "SITE_OFFICE_ID" };

	/**
	 * Cleared at the start of every command; setResponseTimedOut refuses a second timeout until
	 * the next command clears it again.
	 */
	private boolean m_responseTimedOut;

	/** The site parameters, given to the 1A XML target. */
	private DataMap m_params;

	/**
	 * Null until get1AXMLTarget first builds it; release and isOneAXMLTarget both test it for
	 * null.
	 */
	private Amadeus1AXMLVerbHandler m_oneAXMLTarget;

	/** Numbers the calls of this handler and of its 1A XML target. */
	private VerbCallsCounter m_verbCallsCounter = new VerbCallsCounter();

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
		// Kept only for building the target later; after the no-argument constructor it stays
		// null.
		m_params = params;
	}

	/**
	 * @return the distributed context (DCX) the handler shares with its 1A XML target
	 */
	protected ProviderContextTypeInterface getProviderContextType(DataMap params)
	{
		return DCXProviderContext.TYPE;
	}

	/**
	 * @return the keys of the site parameters the handler needs
	 */
	public static String[] getSiteParameters()
	{
		// A clone, so a caller changing the returned array cannot change the keys later callers
		// get.
		return SITE_PARAMETERS.clone();
	}

	/**
	 * Sends the command to the reservation system and gives its reply to the command.
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		// Reset before sending, so a timeout recorded for the previous command does not block
		// marking this one.
		m_responseTimedOut = false;
		// The returned value is not used; the advance happens before sending, so it also counts
		// sends that fail.
		m_verbCallsCounter.getNextValue();
		cmd.setResponse(sendToHost(cmd));
	}

	/**
	 * The seam where the request leaves the process for the reservation system.
	 *
	 * @param cmd the command to send
	 * @return the reply of the reservation system
	 * @throws ApiException when no reservation system host is configured, or it fails
	 */
	protected String sendToHost(BackendCommand cmd) throws ApiException
	{
		// The same host instance, or null, is returned for the whole process, since find looks it
		// up only once.
		ReservationSystemHost host = ReservationSystemHost.find();
		if (host == null)
		{
			throw new ApiException("No reservation system host is configured for " + getVerbHandlerType());
		}
		// Passing this handler as the conversation lets the host group all requests of one handler
		// until release is called.
		return host.send(cmd.getXMLRequestRespresentation(), this);
	}

	/**
	 * Synchronized so two concurrent callers cannot both pass the check; a second call before the
	 * next command throws.
	 */
	public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
	{
		if (m_responseTimedOut)
		{
			throw new InconsistentStateTransitionException("The response has already timed out");
		}
		m_responseTimedOut = true;
	}

	/**
	 * Accepts any mode and always returns true; get1AXMLTarget copies this mode to the target each
	 * time it is asked for.
	 */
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
		// For example "1A", a space, then the site office id held by VerbHandler.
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
		// A null request is left to the VerbHandler default.
		if (request == null)
		{
			return super.getVerbName(request);
		}
		int start = request.indexOf('<');
		// Skips declarations and comments: in "<?xml version=\"1.0\"?><Fare_PricePNR>" the first
		// '<' is followed by '?', so the search moves on to the '<' at index 21.
		while (start >= 0 && start + 1 < request.length() && (request.charAt(start + 1) == '?' || request.charAt(start + 1) == '!'))
		{
			start = request.indexOf('<', start + 1);
		}
		// A request with no element tag at all, such as plain text, falls back to the default.
		if (start < 0)
		{
			return super.getVerbName(request);
		}
		int end = start + 1;
		// The name ends at whitespace, '/' or '>', so "<Fare_PricePNR xmlns=...>" and
		// "<Fare_PricePNR/>" both give "Fare_PricePNR", a prefix such as "ns:" is kept, and a
		// request ending in '<' gives an empty name.
		while (end < request.length() && " \t\r\n/>".indexOf(request.charAt(end)) < 0)
		{
			end++;
		}
		return request.substring(start + 1, end);
	}

	/**
	 * Ends the conversation with the reservation system and releases the 1A XML target, if one was built.
	 */
	public void release()
	{
		// The host is told before the target; the target field is not reset, so a later
		// get1AXMLTarget returns the same released target.
		ReservationSystemHost host = ReservationSystemHost.find();
		if (host != null)
		{
			host.release(this);
		}
		if (m_oneAXMLTarget != null)
		{
			m_oneAXMLTarget.release();
		}
	}

	/**
	 * The handler that sends the 1A XML queries of this handler. It is built once, from the same site parameters,
	 * writes to the host trace of this handler, and on each call is joined to the provider context of this handler
	 * and given its record/replay mode and call counter.
	 *
	 * @return the 1A XML target
	 * @throws AmadeusVerbHandlerException if the target cannot be built
	 */
	public Amadeus1AXMLVerbHandler get1AXMLTarget()
	{
		// If the constructor throws, the field stays null and the next call tries again; a failure
		// after the assignment leaves a built target in place.
		if (m_oneAXMLTarget == null)
		{
			try
			{
				m_oneAXMLTarget = new Amadeus1AXMLVerbHandler(m_params, getLocalHostTrace());
				m_oneAXMLTarget.enableWrappingMode();
				m_oneAXMLTarget.setConversation(this);
			}
			catch (Exception e)
			{
				// Wrapped in an unchecked exception because this getter declares no checked one.
				throw new AmadeusVerbHandlerException("Error while initializing Amadeus1AXMLVerbHandler target", e);
			}
		}
		// Runs on every call, not only after building, so context, mode and counter changes made
		// later still reach the target.
		if (m_providerCtx != null)
		{
			m_providerCtx.initVerbHandler(m_oneAXMLTarget);
		}
		m_oneAXMLTarget.setLocalHostRecordReplayMode(m_mode);
		m_oneAXMLTarget.setVerbCallsCounter(m_verbCallsCounter);
		return m_oneAXMLTarget;
	}

	/**
	 * @return true once the 1A XML target has been built, see {@link #get1AXMLTarget()}
	 */
	public boolean isOneAXMLTarget()
	{
		return m_oneAXMLTarget != null;
	}

	/**
	 * @param counter the counter numbering the calls, shared with the 1A XML target
	 */
	public void setVerbCallsCounter(VerbCallsCounter counter)
	{
		// The target receives the replaced counter only on its next get1AXMLTarget call.
		m_verbCallsCounter = counter;
	}

	/**
	 * @return the number of calls made so far
	 */
	public int getVerbCallsCounter()
	{
		return m_verbCallsCounter.getCurrentValue();
	}

	public XML2DMParser setParser() throws TransformationException
	{
		return new XmlToDataMapParser();
	}
}
