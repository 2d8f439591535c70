/*
 * Implements the conversation and send cycle of a verb handler plug-in on top of abstract hooks
 * that a web service subclass fills in. initConversation lets the subclass open its port;
 * sendAndReceive checks the connection, fetches the port for the command, sets a read timeout on
 * Axis stubs when one is configured and then delegates the call; releaseConversation drops the
 * port. Results travel as int codes, with 0 meaning success, so failures reach the caller as codes
 * rather than exceptions.
 */
package com.dalrotia.ocg.standard.access.webservices;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerPlugin;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.xml.rpc.Stub;

/**
 * The plug-in of a {@link WebServiceVerbHandler}: it opens the service port from the site
 * parameters, checks it before each call, sets its timeout, and has the subclass send the
 * command's request through it ({@link #sendVerb(Stub, WebServiceBackendCommand)}, where the
 * request leaves the process).
 */
public abstract class WebServiceVerbHandlerPlugIn extends VerbHandlerPlugin
{
	private static Logger s_logger = LoggerFactory.getLogger(WebServiceVerbHandlerPlugIn.class);

	/** The verb handler owning this plug-in, null if none was given. */
	protected VerbHandler m_verbHandler;

	/**
	 * @param gdsName the name of the service
	 * @param jsessionid the session id
	 * @param siteCode the site code
	 * @param language the language
	 * @param loginName the login name
	 * @param travelerid the traveller id
	 */
	public WebServiceVerbHandlerPlugIn(String gdsName, String jsessionid, String siteCode, String language,
			String loginName, String travelerid)
	{
		super(gdsName, jsessionid, siteCode, language, loginName, travelerid);
	}

	/**
	 * @param verbHandler the verb handler owning this plug-in
	 * @param gdsName the name of the service
	 * @param jsessionid the session id
	 * @param siteCode the site code
	 * @param language the language
	 * @param loginName the login name
	 * @param travelerid the traveller id
	 */
	public WebServiceVerbHandlerPlugIn(VerbHandler verbHandler, String gdsName, String jsessionid, String siteCode,
			String language, String loginName, String travelerid)
	{
		this(gdsName, jsessionid, siteCode, language, loginName, travelerid);
		// Set after the delegated constructor, so it stays null when the six-argument constructor
		// is used directly.
		m_verbHandler = verbHandler;
	}

	/**
	 * Creates the service port from the site parameters.
	 *
	 * @param conversationInfo the site parameters
	 * @return the port, null if it could not be created
	 */
	protected abstract Stub initWebservice(DataMap conversationInfo);

	/**
	 * @return 0 if the port is there, an error code otherwise
	 */
	protected abstract int assureConnection();

	/**
	 * @param cmd the command to send
	 * @return the port to send it through
	 */
	protected abstract Stub getStub(WebServiceBackendCommand cmd);

	/**
	 * Sends the command's request through the port and stores the reply in the command.
	 *
	 * @param stub the port
	 * @param cmd the command
	 * @return 0 on success, an error code otherwise
	 */
	protected abstract int sendVerb(Stub stub, WebServiceBackendCommand cmd);

	/**
	 * @return the code returned when the call fails inside the plug-in
	 */
	protected abstract int getInternalErrorCode();

	/**
	 * Drops the port.
	 */
	protected abstract void releaseConnection();

	/**
	 * @return the read timeout in milliseconds, null for the port's own
	 */
	protected abstract Integer getSoTimeout();

	/**
	 * @return the description of the connection for the host trace
	 */
	protected abstract String getConnectionInfoAsXml();

	/**
	 * @param stub the port
	 * @return true if the port needs no timeout set: here when there is no timeout to set
	 */
	protected boolean isConfigured(Stub stub)
	{
		return getSoTimeout() == null;
	}

	public void initConversation(DataMap conversationInfo)
	{
		// The returned port is discarded, so a subclass must keep whatever it needs from
		// initWebservice itself.
		initWebservice(conversationInfo);
	}

	/**
	 * Checks the port, sets its timeout when needed and sends the command.
	 *
	 * @return 0 on success, the code of {@link #assureConnection()} or {@link #sendVerb(Stub, WebServiceBackendCommand)}
	 *         otherwise, or {@link #getInternalErrorCode()} if the call threw
	 */
	public int sendAndReceive(BackendCommand cmd)
	{
		int returnCode = assureConnection();
		// A non-zero check result is returned untouched and no call is attempted.
		if (returnCode != 0)
		{
			return returnCode;
		}
		try
		{
			// A command of another type throws ClassCastException here, which the RuntimeException
			// catch below turns into the internal error code.
			WebServiceBackendCommand webServiceCommand = (WebServiceBackendCommand) cmd;
			Stub stub = getStub(webServiceCommand);
			// Only Axis stubs get a timeout; a null port or another stub type is sent as it is,
			// and getSoTimeout is read twice, so it must return the same non-null value both
			// times.
			if (stub instanceof org.apache.axis.client.Stub && !isConfigured(stub))
			{
				((org.apache.axis.client.Stub) stub).setTimeout(getSoTimeout().intValue());
			}
			return sendVerb(stub, webServiceCommand);
		}
		catch (RuntimeException e)
		{
			// Runtime failures from getStub or sendVerb are logged with the inherited service name
			// and never propagate.
			s_logger.error("Call to " + m_gdsName + " failed", e);
			return getInternalErrorCode();
		}
	}

	public void releaseConversation()
	{
		releaseConnection();
	}

	public String getTraceHeaderInfo()
	{
		return getConnectionInfoAsXml();
	}
}
