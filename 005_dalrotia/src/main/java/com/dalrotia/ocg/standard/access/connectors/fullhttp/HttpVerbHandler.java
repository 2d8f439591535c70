/*
 * Base for verb handlers that turn a backend command into a single HTTP exchange. The subclass
 * fills the shared connection context from the site parameters when the handler is built.
 * executeCommand then casts the command, passes its request query to sendToHost and stores the
 * reply back on the same command. sendToHost gets the registered HttpHost and hands it the server
 * URI of the context. The other members keep per-handler modes and a timeout flag that
 * executeCommand clears before each exchange.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.connection.HttpConnectionContext;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpQuery;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;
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

/**
 * A verb handler sending HTTP queries (see {@link AbstractHttpCommand}) to one server, read by the
 * subclass from the site parameters. The exchange itself is {@link #sendToHost(HttpQuery)}: the
 * only place where a query leaves the process.
 */
public abstract class HttpVerbHandler extends VerbHandler
{
	/**
	 * Created with the handler and shared by every command it runs; the public constructor fills
	 * it through extractConnectivityParameters, while the no-argument constructor leaves its
	 * server URI null.
	 */
	private final HttpConnectionContext m_context = new HttpConnectionContext();
	/**
	 * Cleared at the start of each executeCommand and set once by setResponseTimedOut; a second
	 * set before the next command is refused.
	 */
	private boolean m_responseTimedOut;

	/**
	 * @param apiSiteParameters the site parameters
	 * @throws BadClassInitException if the parameters cannot be read
	 */
	public HttpVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
	{
		super(apiSiteParameters, DEFAULT_NAMESPACE);
		// Called from this constructor, so an overriding subclass runs it before its own field
		// initializers and constructor body; it can rely only on its arguments.
		extractConnectivityParameters(apiSiteParameters, m_context);
	}

	/**
	 * A handler without site parameters, whose connection context stays empty.
	 */
	protected HttpVerbHandler()
	{
		super(new DataMap(), DEFAULT_NAMESPACE);
	}

	/**
	 * Fills the connection context from the site parameters.
	 *
	 * @param apiSiteParameters the site parameters
	 * @param context the context to fill
	 */
	protected abstract void extractConnectivityParameters(DataMap apiSiteParameters, HttpConnectionContext context);

	/**
	 * @return the connection context
	 */
	public HttpConnectionContext getConnectionContext()
	{
		return m_context;
	}

	/**
	 * Sends the command's query and gives the reply to the command.
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		// Reset first, so that a timeout recorded for the previous command does not make
		// setResponseTimedOut reject one for this command.
		m_responseTimedOut = false;
		// The casts require a WebServiceBackendCommand whose request object is an HttpQuery; any
		// other command throws ClassCastException before anything is sent.
		WebServiceBackendCommand httpCommand = (WebServiceBackendCommand) cmd;
		httpCommand.setResponseObject(sendToHost((HttpQuery) httpCommand.getRequestObject()));
	}

	/**
	 * The seam where the query leaves the process for the server of the context, through the
	 * registered {@link HttpHost}.
	 *
	 * @param query the query
	 * @return the reply of the server
	 * @throws ApiException if no server is reachable or it cannot answer
	 */
	protected HttpReply sendToHost(HttpQuery query) throws ApiException
	{
		// Called on every exchange, but find returns the instance cached at first use, so no new
		// service scan happens here.
		HttpHost host = HttpHost.find();
		if (host == null)
		{
			// The server URI and the query URI are concatenated with no separator; a handler built
			// without site parameters shows the word null in place of the server part.
			throw new ApiException("No HTTP server is configured for " + query.getMethod() + " "
					+ m_context.getServerUri() + query.getURI());
		}
		return host.send(m_context.getServerUri(), query);
	}

	/**
	 * Synchronized so that two threads reporting a timeout cannot both see false: exactly one
	 * succeeds and the other gets InconsistentStateTransitionException.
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
	 * This setter and the trace and performance setters accept any value with no range check and
	 * always report success.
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
		// Trace header: the GDS name and the server URI of the context, separated by one blank.
		return getGdsName() + " " + m_context.getServerUri();
	}

	/**
	 * @return the HTTP method of the command's query
	 */
	public String getVerbName(BackendCommand command)
	{
		// Returns null for a command of any other type instead of failing on the cast.
		return command instanceof WebServiceBackendCommand ? ((WebServiceBackendCommand) command).getMethod() : null;
	}

	public void release()
	{
	}

	public XML2DMParser setParser() throws TransformationException
	{
		return new XmlToDataMapParser();
	}
}
