/*
 * Fetches from the async processor, in input order, the result for each Token (the kind
 * DeferredAvailabilityRequestSender returns), and flattens the wrapped responses into one list.
 * When a token has no result yet, it appends a placeholder DeferredProcessBusinessAvailability
 * marked as needing polling. That placeholder carries contextual data built from the token, and a
 * TimeOutException with everything collected so far is then thrown. When a result is present, it
 * is unwrapped from a ConcurrentCallResult into a list of Response wrappers. If a processResponse
 * is given, each wrapper's inner response gets a running index and is passed to it.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred.sender;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.util.TransactionalContextUtil;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.ConcurrentCallResult;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Result;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Synchronously "sends"/processes the request! Just like an actual "sender" polls
 * the processor - which is asynchronous, after all - for the results of the 
 * "sent" requests. 
 */
public class PollingRequestSender extends AsynchronousSender
{
	/**
	 * Hides the base class's static logger, so the methods below log under PollingRequestSender
	 * while the inherited open, close and execute(List) log under AsynchronousSender.
	 */
	static Logger s_logger = LoggerFactory.getLogger(PollingRequestSender.class);
	
	/// Constructors
	/// **********************************************************************
	
	/**
	 * Constructor. Will use the default namespace for the AsyncProcessor.
	 */
	public PollingRequestSender() throws FatalException
	{
		super();
	}
	
	public PollingRequestSender( String namespace ) throws FatalException
	{
		super( namespace );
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
			// Counts across all tokens and is never reset per token. For example, tokens yielding
			// 2 and 3 responses get indices 0 to 4.
			int requestIndex = 0;
			// loop on Requests ..
			for ( Iterator tokens = i_requests.iterator(); tokens.hasNext(); ) 
			{
				// get the Request Token ... 
				Token request = (Token) (tokens.next());
				
				// get next result ... 
				Result result = getProcessor().getNextResult( request );
				
				// A null result means this token timed out. Tokens after it are not fetched, and
				// the placeholder becomes the last element of the results.
				if (null == result ) 
				{
					//timeout expired. 
					
					// this a 'fake' business response which means 
					// delegate the polling to the dispatcher ...
					DeferredProcessBusinessAvailability response = new DeferredProcessBusinessAvailability();
					response.setPollingNeeded(true);
					results.add( response );
					
					// create & add polling token 
					BackendTransactionContextualData asyncPollingData = TransactionalContextUtil.createAsynchronousTransactionContextualData(request);
					
					// set the poll token to the response 
					response.setDeferredMoveDownJobTokens(Collections.singletonList( asyncPollingData));
					
					if (s_logger.isInfoEnabled()) {
						s_logger.info("PollingRequestSender.execute(List,ProcessResponse,long) : timeout expired!");
					}
					
					// The exception carries the responses from earlier tokens followed by the
					// placeholder.
					throw new TimeOutException(results); 	
				}
				else
				{
					// The result payload must be a ConcurrentCallResult; a null payload is treated
					// as fatal, not as a timeout.
					ConcurrentCallResult concurrentResult = (ConcurrentCallResult) result.getResult();
					if (null == concurrentResult) {
						if (s_logger.isWarnEnabled()) { 
							s_logger.warn("PollingRequestSender.execute(List,ProcessResponse) : no concurrent result received!");
						}
						throw new FatalException( "PollingRequestSender.execute(List,ProcessResponse) : no concurrent result received!" );
					}
					
					// The inner result must be a List of Response wrappers; null is fatal.
					List concurrentResponses = ((List)concurrentResult.getResult());
					if (null == concurrentResponses) {
						if (s_logger.isWarnEnabled()) { 
							s_logger.warn("PollingRequestSender.execute(List,ProcessResponse) : no list of concurrent responses received!");
						}
						throw new FatalException( "PollingRequestSender.execute(List,ProcessResponse) : no list of concurrent responses received!" );
					}
					
	
					// loop on Responses ...
					for ( Iterator outerResponses = concurrentResponses.iterator(); outerResponses.hasNext(); ) 
					{					
						// get response ... 
						com.dalrotia.ocg.util.concurrent.Response wrappingResponse = (com.dalrotia.ocg.util.concurrent.Response)outerResponses.next();
						// Each wrapper is added to the results whether or not a response processor
						// was supplied.
						results.add(wrappingResponse);					
						if (null != processResponse) {
							// The wrapper's payload is itself a Response, and the request payload
							// inside it must be an AirAvailabilityDeferredProcessRequest for this
							// cast to succeed.
							AirAvailabilityDeferredProcessRequest businessRequest = 
								(AirAvailabilityDeferredProcessRequest)(
									((com.dalrotia.ocg.util.concurrent.Response)wrappingResponse.getResponse()).getRequest().getRequest()
								);						
							
							// add "flatten" index to the request so the result may be easily synchronized 
							// during the following phases of response processing ...
							businessRequest.setRequestIndex(requestIndex++);							
							// The index is stamped on the request before process runs, so the
							// handler already sees it.
							processResponse.process( 
								(com.dalrotia.ocg.util.concurrent.Response)wrappingResponse.getResponse()
							); 
						}
					}
					
					if (null == processResponse) {
						if (s_logger.isDebugEnabled()) { 
							s_logger.info("PollingRequestSender.execute(List,ProcessResponse) : no response processor supplied...");
						}					
					}
				}
			}						
		} 
		else // no processor exists 
		{
			if (s_logger.isDebugEnabled()) { 
				s_logger.debug("PollingRequestSender.execute(List,ProcessResponse,long) : trying to execute inexistent (null) AsyncProcessor.");
			}				
		}
		// Empty when there is no processor or no tokens.
		return results;		
	}
	
}
