/*
 * Provides the shared base for senders that work through an AsyncProcessor built by AsyncFactory
 * for a namespace. The processor is created eagerly in the constructor, and open and close hand it
 * on to that processor. When no processor is set, both methods only log at debug level. Close logs
 * a FatalException as a warning, while open lets it propagate. The timeout-taking execute and the
 * single-list execute both route into the two-argument execute that each subclass supplies.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.sender;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncFactory;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncProcessor;

import java.util.List;

/**
 * This class is base implementation for an asynchronous sender 
 */
abstract class AsynchronousSender implements Sender
{
	static Logger s_logger = LoggerFactory.getLogger(AsynchronousSender.class);
	///
	/// Members
	/// **********************************************************************
	// asynchronous processor 
	private AsyncProcessor 	m_processor 			= null;
	/**
	 * Read only by execute(List), which passes it on as the response handler; it stays null unless
	 * setResponseProcessor is called.
	 */
	private ProcessResponse m_responseProcessor		= null;
	
	/// Constructors
	/// **********************************************************************
	public AsynchronousSender( ) throws FatalException
	{
		// Uses the same "async_processing" namespace that DeferredAvailabilityRequestSender uses
		// as its default.
		this( "async_processing" );
	}

	public AsynchronousSender( String namespace ) throws FatalException
	{
		// A FatalException from the factory escapes the constructor, so no sender exists without a
		// processor unless setProcessor(null) is called later.
		setProcessor( AsyncFactory.createProcessor(namespace) );
	}
	
	/// Methods
	/// **********************************************************************

	/**
	 * @see com.dalrotia.ocg.util.concurrent.Sender#close() 
	 */	
	public void close( )
	{
		if ( null != getProcessor() ) 
		{
			// close it 
			try {
				// A failure here is logged and not rethrown, so close never throws a
				// FatalException to its caller.
				getProcessor().close();
			} catch (FatalException ex) {
				if (s_logger.isWarnEnabled()) {
					s_logger.warn("PollingRequestSender.close() : failed to close AsyncProcessor!", ex);
				}
			}
		} 
		else // no processor exists 
		{
			if (s_logger.isDebugEnabled()) { 
				s_logger.debug("PollingRequestSender.close() : trying to close inexistent (null) AsyncProcessor.");
			}				
		}
	}
	
	
	/**
	 * @see com.dalrotia.ocg.util.concurrent.Sender#open() 
	 */		
	public void open() throws FatalException
	{
		// Unlike close, a FatalException from opening the processor propagates to the caller.
		if ( null != getProcessor() ) 
		{
			// open it 
			getProcessor().open();
		} 
		else // no processor exists 
		{
			if (s_logger.isDebugEnabled()) { 
				s_logger.debug("PollingRequestSender.open() : trying to open inexistent (null) AsyncProcessor.");
			}				
		}
	}

	
	/// Access Methods
	/// **********************************************************************
	public AsyncProcessor getProcessor() {
		return m_processor;
	}
	public void setProcessor(AsyncProcessor processor) {
		this.m_processor = processor;
	}

	public void setResponseProcessor(ProcessResponse responseProcessor) {
		this.m_responseProcessor = responseProcessor;
	}
	public ProcessResponse getResponseProcessor() {
		return this.m_responseProcessor;
	}
	
	/**
	 * @see com.dalrotia.ocg.util.concurrent.Sender#execute(List, ProcessResponse, long) . 
	 * Does not take into account the 'timeout' parameter!
	 */	
	public List execute(List i_requests, ProcessResponse processResponse, long timeout) throws TimeOutException, FatalException, MaximumLoadException
	{
		// The timeout is ignored; the subclass's two-argument execute decides when a timeout
		// happens.
		return execute( i_requests, processResponse );
	}
	
	/**
	 * @see com.dalrotia.ocg.util.concurrent.Sender#execute(List)
	 */		
	public void execute(List requests) throws FatalException, MaximumLoadException 
	{
		try {
			// The response processor may be null here. A TimeOutException is caught and its
			// partial results are dropped, so this overload gives the caller no sign of a timeout.
			execute( requests, getResponseProcessor() );
		} catch (TimeOutException ex) {
			if (s_logger.isWarnEnabled()) { 
				s_logger.warn("PollingRequestSender.execute(List) : timeout expired!", ex);
			}				
		}
	}
	
}
