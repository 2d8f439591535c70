/*
 * Submits each payload in a list to the async processor as a Request addressed to the receiver
 * name, and returns the tokens in submission order. Those tokens are what
 * PollingRequestSender.execute expects, since it casts each input element to Token. The
 * processResponse argument is not used here. The first null token stops the loop with a
 * TimeOutException that carries the tokens gathered so far.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.sender;

import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncProcessor;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeferredAvailabilityRequestSender extends AsynchronousSender
{
	///
	/// Members
	/// **********************************************************************
	
	private static final String NAMESPACE_ARD_ASYNC_AIR_AVAILABILITY = "async_processing";
	
	/**
	 * Becomes the destination of every request built in execute; it stays null when the
	 * no-argument constructor is used.
	 */
	private String 	m_receiverName 	= null;
	
	/// Constructors
	/// **********************************************************************
	
	public DeferredAvailabilityRequestSender( ) throws FatalException
	{
		super( NAMESPACE_ARD_ASYNC_AIR_AVAILABILITY );
	}
	
	public DeferredAvailabilityRequestSender( String receiverClassName ) throws FatalException
	{
		// Uses the default namespace first, then sets the receiver.
		this();
		setReceiverName( receiverClassName );
	}
	
	public DeferredAvailabilityRequestSender( String namespace, String receiverClassName ) throws FatalException
	{
		super( namespace );
		setReceiverName( receiverClassName );
	}

	/// Methods
	/// **********************************************************************
	
	/**
	 * @see com.dalrotia.ocg.util.concurrent.Sender#execute(List, ProcessResponse) 
	 */
	public List execute(List i_requests, ProcessResponse processResponse) throws FatalException, TimeOutException, MaximumLoadException 
	{
		List results = new ArrayList();

		if ( null != getProcessor() ) 
		{
			// loop on Requests ..
			for ( Iterator concurrentRequests = i_requests.iterator(); concurrentRequests.hasNext(); ) 
			{
				// create Request ... 
				Request request = Factory.createRequest();
				request.setDestination( getReceiverName() );
				// Every element of the input list must be Serializable, or this cast throws
				// ClassCastException.
				request.setRequest( (Serializable) concurrentRequests.next() );
				
				// start process ... 
				Token token = null;
				// The lock is the AsyncProcessor class object, so startProcess calls from every
				// sender in the JVM run one at a time, across all instances and namespaces.
				synchronized(AsyncProcessor.class)
				{
					token = getProcessor().startProcess(request);
				}
				
				// A null token counts as a timeout. For example, if the third request gets no
				// token, the exception carries the two tokens from the first two requests.
				if (null == token) 	// timeout ? 
				{
					if (s_logger.isInfoEnabled()) {
						s_logger.info("DeferredAvailabilityRequestSender.execute(List,ProcessResponse,long) : timeout expired!");
					}					
					throw new TimeOutException( results ); // don't need to process old results ...
				}
				else
				if (s_logger.isDebugEnabled()) {
					// token.get() is only called when debug logging is on.
					Object realToken = token.get();
					s_logger.debug("DeferredAvailabilityRequestSender created asynch request with token: " +
							((realToken != null) ? realToken.toString() : " null"));			
				}
				results.add( token );
			}						
		} 
		else // no processor exists 
		{
			if (s_logger.isDebugEnabled()) { 
				s_logger.debug("DeferredAvailabilityRequestSender.execute(List,ProcessResponse,long) : trying to execute inexistent (null) AsyncProcessor.");
			}				
		}		
		// Empty when there is no processor or the input list is empty.
		return results;	
	}
		
	/// Access Methods
	/// **********************************************************************
	
	public void setReceiverName(String receiverName) {
		this.m_receiverName = receiverName;
	}
	
	public String getReceiverName() {
		return this.m_receiverName;
	}

}
