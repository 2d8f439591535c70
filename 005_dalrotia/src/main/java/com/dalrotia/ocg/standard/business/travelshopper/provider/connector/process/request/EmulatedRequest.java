/*
 * Holds an EmulatedCommand until it is needed. setCommand stores the command, and preSendCommand
 * records an id and hands the command out, clearing the field. process wraps that id in an
 * EmulatedResponse. getCommandProcessingResponse builds the command result once and caches it in
 * m_finalResponse.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.EmulatedResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Request whose process() only returns its assigned id; the command itself
 * is executed once, when the command processing response is first requested.
 */
public class EmulatedRequest extends ProcessorRequest
{
	
	private static final long serialVersionUID = -304015282449221580L;
	
	public static class Response implements Serializable
	{
		
		private static final long serialVersionUID = 228877878348650758L; // UID
		
		private int id;
		
		public Response(int id)
		{
			this.id = id;
		}
		
		public int getId()
		{
			return this.id;
		}
		
	} // public static class Response implements Serializable
	
	private EmulatedCommand command = null;
	
	/**
	 * Stays -1 until preSendCommand assigns an id, so process called earlier reports -1.
	 */
	private int id = -1;
	
	public void setCommand(final EmulatedCommand command)
	{
		this.command = command;
	}
	
	public EmulatedCommand preSendCommand(final int id)
	{
		this.id = id;
		EmulatedCommand cmd = this.command;
		// After this call the request no longer holds the command; the caller receives it.
		this.command = null;
		return cmd;
	}

	@Override
	public ProcessorResponse process()
	{
		return new EmulatedResponse(this.id);
	}

	@Override
	public Collection<CommandProcessingResponse> _getCommandProcessingResponses(
			ProcessorResponse response)
	{
		ArrayList<CommandProcessingResponse> list = new ArrayList<CommandProcessingResponse>(1);
		// The response argument is ignored; the result comes from running the command here.
		list.add(getCommandProcessingResponse());
		return list;
	}

	public CommandProcessingResponse getCommandProcessingResponse()
	{
		// Only the first call executes; later calls return the cached object without running the
		// command again.
		if (m_finalResponse == null)
		{
			ProcessorResponse resp;
			try
			{
				Serializable o = this.command.execute();
				resp = new EmulatedResponse(o);
			}
			catch (Exception t)
			{
				// Only Exception is caught, so an Error still propagates and leaves nothing
				// cached.
				resp = buildExceptionResponse(t);
			}
			m_finalResponse = new CommandProcessingResponse(this.command, resp);
		}
		return m_finalResponse;
	}

	private CommandProcessingResponse m_finalResponse = null;

	@Override
	public void registerContextInfo(ProcessorContext context)
	{
	}
	
} // public class EmulatedRequest extends ProcessorRequest
