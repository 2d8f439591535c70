/*
 * Runs JAX-WS web service calls by reflection: each command's method name selects a method of the
 * port interface, and the implementation comes from ServiceLoader on every call. The subclass
 * fills the endpoint through setPort during construction, and here that endpoint only appears in
 * error and trace text. The record, trace and performance modes are stored in inherited fields
 * with no further effect in this class, and a timeout flag guards against being marked twice per
 * command.
 */
package com.dalrotia.ocg.standard.access.webservices.ng;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * A verb handler calling the methods of a JAX-WS web service, whose commands are
 * {@link WebServiceNGCommand}s. The subclass binds the port to its server in
 * {@link #setPort(DataMap, NGBindingProviderContext)}. The call itself is
 * {@link #sendToHost(String, Object)}: the only place where a request leaves the process, to the
 * implementation of the port interface ({@link #getPortClass()}) found through
 * java.util.ServiceLoader.
 */
public abstract class NGWebServiceVerbHandler extends VerbHandler
{
	private final NGBindingProviderContext m_context = new NGBindingProviderContext();
	/**
	 * Cleared at the start of each command and set once by setResponseTimedOut.
	 */
	private boolean m_responseTimedOut;

	/**
	 * @param argParameterMap the configuration parameters
	 * @throws BadClassInitException if the port cannot be bound
	 */
	public NGWebServiceVerbHandler(DataMap argParameterMap) throws BadClassInitException
	{
		super(argParameterMap, DEFAULT_NAMESPACE);
		// setPort is called from this constructor, so a subclass implementation runs before the
		// subclass's own field initializers and must not depend on them.
		setPort(argParameterMap, m_context);
	}

	/**
	 * Binds the port from the configuration parameters.
	 *
	 * @param argConfigParams the configuration parameters
	 * @param context the binding to fill
	 */
	protected abstract void setPort(DataMap argConfigParams, NGBindingProviderContext context);

	/**
	 * Calls the command's method with its request and gives the reply to the command.
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		m_responseTimedOut = false;
		// A command of another type throws ClassCastException, which is not wrapped in
		// ApiException.
		WebServiceBackendCommand webServiceCommand = (WebServiceBackendCommand) cmd;
		webServiceCommand.setResponseObject(sendToHost(webServiceCommand.getMethod(), webServiceCommand.getRequestObject()));
	}

	/**
	 * @return the port interface of the web service, null if the handler names none
	 */
	public Class<?> getPortClass()
	{
		// With this default every call fails in sendToHost with an ApiException, so a subclass
		// must return its port interface.
		return null;
	}

	/**
	 * The seam where the request leaves the process for the web service: the method of the port
	 * that has the name of the command is called with the request.
	 *
	 * @param method the web service method
	 * @param request the request of the method
	 * @return the reply of the method
	 * @throws ApiException if no port of the web service is reachable or the call fails
	 */
	protected Object sendToHost(String method, Object request) throws ApiException
	{
		Class<?> portClass = getPortClass();
		// ServiceLoader.load runs on each call, and only the first provider found is used.
		Iterator<?> ports = portClass == null ? null : ServiceLoader.load(portClass).iterator();
		if (ports == null || !ports.hasNext())
		{
			throw new ApiException("No " + getGdsName() + " server is configured for " + method + " at "
					+ m_context.getServer_endpoint());
		}
		try
		{
			// getMethod needs an exact parameter type match: a request of class X only reaches a
			// method declared with a parameter of type X, not of a supertype.
			return portClass.getMethod(method, request.getClass()).invoke(ports.next(), request);
		}
		catch (InvocationTargetException e)
		{
			// This catch must stay ahead of ReflectiveOperationException, which
			// InvocationTargetException extends; the failure thrown by the port is unwrapped as
			// the cause.
			throw new ApiException(getGdsName() + " " + method + " failed: " + e.getCause().getMessage(), e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw new ApiException(getGdsName() + " has no method " + method, e);
		}
	}

	public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
	{
		// A second mark before the next executeCommand reset throws instead of passing silently.
		if (m_responseTimedOut)
		{
			throw new InconsistentStateTransitionException("The response has already timed out");
		}
		m_responseTimedOut = true;
	}

	protected boolean setLocalHostRecordReplayMode(int mode)
	{
		m_mode = mode;
		// Every mode value is accepted.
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
		return getGdsName() + " " + m_context.getServer_endpoint();
	}

	/**
	 * @return the web service method called by the command
	 */
	public String getVerbName(BackendCommand command)
	{
		return command instanceof WebServiceBackendCommand ? ((WebServiceBackendCommand) command).getMethod() : null;
	}

	/**
	 * Nothing to release; no connection is held between calls.
	 */
	public void release()
	{
	}

	public XML2DMParser setParser() throws TransformationException
	{
		// A new parser is returned on each call.
		return new XmlToDataMapParser();
	}
}
