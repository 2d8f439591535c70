/*
 * A command holds the verb handler that runs it and the adapter that keeps its response. execute
 * runs the command's own preExecute hook, then the handler's preExecute, execute and postExecute,
 * in that order. Subclasses supply the XML request and response forms, the setter that stores a
 * reply, and the adapter. RRFileImage pairs a request string with its response for record/replay.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.api.adapter.IOAdapter;

import java.io.Serializable;

/**
 * A request sent to a backend through a {@link VerbHandler}, with the {@link IOAdapter} that converts its request
 * and response.
 */
public abstract class BackendCommand implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so a command read back from a stream has a null handler, while the adapter is
	 * serialized with it.
	 */
	protected transient VerbHandler m_verbHandler;
	protected IOAdapter m_adapter;

	/**
	 * @param vh the verb handler executing the command
	 * @param adapter the adapter of the request and response
	 */
	public BackendCommand(VerbHandler vh, IOAdapter adapter)
	{
		m_verbHandler = vh;
		m_adapter = adapter;
	}

	/**
	 * Prepares the command, then has its verb handler execute it.
	 *
	 * @throws ApiException if the command fails
	 */
	public void execute() throws ApiException
	{
		// An exception at any step stops the later ones, so postExecute is skipped when execute
		// throws.
		preExecute();
		m_verbHandler.preExecute(this);
		m_verbHandler.execute(this);
		m_verbHandler.postExecute(this);
	}

	/**
	 * Called before the command is executed.
	 */
	protected void preExecute() throws ApiException
	{
	}

	/**
	 * @return the verb handler executing the command
	 */
	public VerbHandler getVerbHandler()
	{
		return m_verbHandler;
	}

	/**
	 * @return the response, as held by the adapter
	 */
	public Serializable getResponse()
	{
		// Read from the adapter, not from what was passed to setResponse, so it is whatever the
		// adapter kept.
		return m_adapter.getResponse();
	}

	/**
	 * @param response the response received from the backend
	 */
	public abstract void setResponse(Serializable response) throws ApiException;

	public abstract String getXMLRequestRespresentation();

	public abstract String getXMLResponseRespresentation();

	/**
	 * @return the request for the HomonymTagRemover strategy
	 */
	public abstract String getXMLRequestRespresentationHT();

	/**
	 * @return the response for the HomonymTagRemover strategy
	 */
	public abstract String getXMLResponseRespresentationHT();

	public abstract IOAdapter getAdapter();

	/**
	 * The image of a command kept in a record/replay file: its request and its response.
	 */
	public static class RRFileImage implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String m_request;
		private final Serializable m_response;

		/**
		 * @param request the recorded request
		 * @param response the recorded response
		 */
		public RRFileImage(String request, Serializable response)
		{
			m_request = request;
			m_response = response;
		}

		public String getRequest()
		{
			return m_request;
		}

		public Serializable getResponse()
		{
			return m_response;
		}
	}
}
