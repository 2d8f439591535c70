/*
 * Base for handlers that reach another GDS through a pass connector. The GDS code comes from the
 * SITE_PASS_GDS site parameter unless a subclass overrides getGDS, and the pseudo city code is the
 * site office id held by VerbHandler. executeCommand resets the timeout flag and stores in the
 * command whatever sendToHost returns; sendToHost here throws an ApiException naming the handler
 * type and GDS, so a reply comes only from a subclass override. getApiParameters builds each
 * subclass's parameter list from the common keys plus two keys specific to its GDS.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.api.amadeus.si.tools.Helper;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The {@link VerbHandler} that sends XML verbs to another GDS through the pass connector. The GDS is given by the
 * site parameter SITE_PASS_GDS and the pseudo city code (PCC) by the office id. The connection itself is
 * {@link #sendToHost(BackendCommand)}: the only place where a request leaves the process.
 */
public abstract class PassVerbHandler extends VerbHandler
{
	/** Site parameter of the GDS reached through the pass connector. */
	private static final String SITE_PASS_GDS = "SITE_PASS_GDS";

	/** The site parameters a pass verb handler needs. */
	public static final String[] APIPARAMETERS = { SITE_PASS_GDS, "SITE_OFFICE_ID", "SITE_PASS_PROVIDER",
			"SITE_PASS_PROVIDER_CFG", "SITE_PASS_PROVIDER_GID", "SITE_PASS_PROVIDER_UID", "SITE_PASS_PROVIDER_PWD",
			"SITE_PASS_USER_ID", "SITE_PASS_PWD", "SITE_PASS_GROUP_ID", "SITE_PASS_CERTIFICATE", "SITE_PASS_XX_TRACE",
			"SITE_PASS_XX_STATELESS", "SITE_PASS_JAVA_CLIENT", "SITE_PASS_CON_TIMEOUT_SEC" };

	/**
	 * Read once in the constructor; null when params is null or lacks the key, and unused by
	 * subclasses that override getGDS.
	 */
	private String m_gds;
	private boolean m_responseTimedOut;

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	protected PassVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public PassVerbHandler(DataMap params)
	{
		super(params, DEFAULT_NAMESPACE);
		m_gds = params == null ? null : params.getString(SITE_PASS_GDS);
	}

	/**
	 * @param gdsCode the code of a GDS, e.g. "1G"
	 * @return the site parameters of a pass verb handler to that GDS: {@link #APIPARAMETERS} and its server and port
	 */
	protected static String[] getApiParameters(String gdsCode)
	{
		// Subclasses call this while initializing their own static fields, after this class's
		// APIPARAMETERS is set, since a superclass is initialized first.
		String[] parameters = new String[APIPARAMETERS.length + 2];
		System.arraycopy(APIPARAMETERS, 0, parameters, 0, APIPARAMETERS.length);
		parameters[APIPARAMETERS.length] = "SITE_PASS_" + gdsCode + "_SERVER";
		// E.g. "1G" gives the 15 common keys followed by SITE_PASS_1G_SERVER and
		// SITE_PASS_1G_SERVER_PORT, 17 keys in all.
		parameters[APIPARAMETERS.length + 1] = "SITE_PASS_" + gdsCode + "_SERVER_PORT";
		return parameters;
	}

	/**
	 * @return the code of the GDS reached, e.g. "1G"
	 */
	public String getGDS()
	{
		return m_gds;
	}

	/**
	 * @return the pseudo city code of the site in that GDS
	 */
	public String getPCC()
	{
		return m_siteOfficeId;
	}

	/**
	 * Sends the command to the GDS and gives its reply to the command.
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		// Cleared before sending, so a timeout from the previous command does not block marking
		// this one.
		m_responseTimedOut = false;
		cmd.setResponse(sendToHost(cmd));
	}

	/**
	 * The seam where the request leaves the process for the GDS.
	 *
	 * @param cmd the command to send
	 * @return the reply of the GDS
	 * @throws ApiException always: no pass connector host is configured
	 */
	protected String sendToHost(BackendCommand cmd) throws ApiException
	{
		throw new ApiException("No pass connector host is configured for " + getVerbHandlerType() + " (" + getGDS() + ")");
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
	 * Accepts any mode and always returns true.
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
		// E.g. "1G ABC123" for GDS 1G and office id ABC123; a null GDS or PCC is printed as
		// "null".
		return getGdsName() + " " + getPCC();
	}

	/**
	 * @return the code of the GDS reached
	 */
	public String getGdsName()
	{
		// Goes through getGDS, so a subclass that overrides getGDS also changes the trace header.
		return getGDS();
	}

	/**
	 * @return the root element of the request
	 */
	public String getVerbName(BackendCommand command)
	{
		return Helper.getVerbName(command.getXMLRequestRespresentation());
	}

	/**
	 * Nothing is held here for a conversation, so there is nothing to end.
	 */
	public void release()
	{
	}

	public XML2DMParser setParser() throws TransformationException
	{
		return new XmlToDataMapParser();
	}
}
