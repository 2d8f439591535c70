/*
 * Adapts the generic Java verb handler to web services: the plug-in that does the calls comes from
 * the subclass's getPlugIn, and verb names come from the command's method. The handler does not
 * send anything itself; all sending goes through the plug-in stored in the inherited m_plugIn.
 */
package com.dalrotia.ocg.standard.access.webservices;

import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.JavaVerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * A verb handler whose verbs are the methods of a web service. The subclass gives the
 * {@link WebServiceVerbHandlerPlugIn} that reaches the service; the verb name of a command is the
 * name of the service method it calls.
 */
public abstract class WebServiceVerbHandler extends JavaVerbHandler
{
	/**
	 * Needed by {@link java.io.Externalizable}; the plug-in is not created.
	 */
	public WebServiceVerbHandler()
	{
		super();
	}

	/**
	 * @param apiSiteParameters the site parameters, read by the plug-in when the conversation opens
	 * @throws BadClassInitException if the plug-in cannot be created
	 */
	public WebServiceVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
	{
		super(apiSiteParameters);
	}

	/**
	 * @param apiSiteParameters the site parameters
	 * @return a new plug-in for the service of this handler
	 */
	protected abstract WebServiceVerbHandlerPlugIn getPlugIn(DataMap apiSiteParameters);

	protected void createPlugIn(DataMap apiSiteParameters)
	{
		// Overrides the inherited creation hook so that the plug-in stored in m_plugIn is always
		// the subclass's own one.
		m_plugIn = getPlugIn(apiSiteParameters);
	}

	/**
	 * @return the service method called by the command, null if it is no web service command
	 */
	public String getVerbName(BackendCommand command)
	{
		return command instanceof WebServiceBackendCommand ? ((WebServiceBackendCommand) command).getMethod() : null;
	}
}
