package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Base class designed to handle 1:n concurrent requests / response model
 *
 */
public abstract class ConcurrentFaringProcessCall
{
	private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFaringProcessCall.class);

	/**
	 * Concurrent requests
	 */
	protected List m_queries;

	/**
	 * Concurrent responses
	 */
	protected List m_responses;

	/**
	 * Concurrent process type
	 */
	protected String m_processType;

	/**
	 * Defaults to true, so a timeout fails the whole call unless a caller sets this to false
	 * before executeQueries.
	 */
	protected boolean m_discardAvailableResponsesOnTimeout = true;

	/**
	 * Default constructor
	 */
	public ConcurrentFaringProcessCall()
	{
		m_queries = new LinkedList();
		m_responses = new LinkedList();
		m_processType = null;
	}

	/**
	 * Preferred constructor
	 */
	public ConcurrentFaringProcessCall(String processType)
	{
		m_queries = new LinkedList();
		m_responses = new LinkedList();
		m_processType = processType;
	}

	/**
	 * Add a query to be executed
	 *
	 * @param request
	 */
	protected void addQuery(ConcurrentFaringRequest request)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("addQuery(ConcurrentFareRequest request)");
		}

		// The subclass supplies the receiver name when the query is added, and it becomes the
		// destination of the wrapped request.
		m_queries.add(new ConcurrentFaringProcessRequest(getConcurrentProcessReciever(), request));
	}


	/**
	 * abstract method to return the concurrent process receiver
	 *
	 * @return
	 */
	protected abstract String getConcurrentProcessReciever();

	/**
	 * Get all responses
	 *
	 * @return
	 */
	public List getConcurrentResponses()
	{
		// Returns the live list. The next executeQueries replaces it, so a list taken earlier is
		// not updated.
		return m_responses;
	}

	/**
	 * Wrapper to get the exceptions from all the encountered response exceptions
	 * @return
	 */
	public Exception[] getExceptions()
	{
		// Skips responses of other types and those without an exception. Returns an empty array
		// when no response failed.
		ArrayList exceptionsList = new ArrayList();

		Iterator iter = m_responses.iterator();
		while (iter.hasNext())
		{
			Response response = (Response) iter.next();
			if (response instanceof ConcurrentFaringResponse)
			{
				ConcurrentFaringResponse concurrentFaringResponse = (ConcurrentFaringResponse)response;

				if (concurrentFaringResponse.getException() != null)
				{
					exceptionsList.add(concurrentFaringResponse.getException());
				}
			}
		}

		return (Exception[])exceptionsList.toArray(new Exception[exceptionsList.size()]);
	}


	/**
	 *
	 * Executes all the queries
	 *
	 * @throws ConcurrentFareProcessCallException
	 */
	public void executeQueries() throws ConcurrentFareProcessCallException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("executeQueries()");
		}
		// check that at least one query has been submitted
		if (m_queries.size() == 0)
		{
			// An empty batch is rejected before any sender is opened.
			throw new ConcurrentFareProcessCallException("No query to be executed");
		}
		else
		{
			try {
				// A null process type falls back to the sequential sender. Otherwise the factory
				// picks the sender by type.
				if (m_processType != null)
				{
					executeConcurrentQueries(Factory.getSenderInstance(m_processType));
				}
				else
				{
					executeConcurrentQueries(new ConcurrentFareSequentialSender());
				}
				// post process the responses
				postProcessResponses();
			}
			catch (FatalException fe)
			{
				// executeConcurrentQueries already wraps its own FatalException, so only one
				// raised by the calls made directly in this try reaches here.
				throw new ConcurrentFareProcessCallException("concurrent fatal exception", fe);
			}
		}
	}

	/**
	 * Simply executes concurrent queries and retrieves the response objects
	 *
	 * @param sender
	 * @throws ConcurrentFareProcessCallException
	 */
	private void executeConcurrentQueries(Sender sender) throws ConcurrentFareProcessCallException
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("executeConcurrentQueries()");
		}

		try {
			ConcurrentFaringProcessResponse response = new ConcurrentFaringProcessResponse();
			sender.open();
			{
				if (s_logger.isInfoEnabled())
				{
					s_logger.info("Sending " + m_queries.size() + " requests");
				}

				// Replaces m_responses with the sender's list. On a timeout this assignment does
				// not happen, so handleTimeOutException appends to whatever list m_responses held
				// before.
				m_responses = sender.execute(m_queries, response);

				if (s_logger.isInfoEnabled())
				{
					s_logger.info("Got " + m_responses.size() + " responses: " + m_responses);
				}
			}
		}
		catch (MaximumLoadException mle)
		{
			throw new ConcurrentFareProcessCallException("maximum load reached", mle);
		}
		catch (FatalException fe)
		{
			throw new ConcurrentFareProcessCallException("concurrent fatal exception", fe);
		}
		catch (TimeOutException toe)
		{
			// Partial results are kept only when discarding is off and at least one response came
			// back. A null or empty list still throws.
			List processedResponses = toe.getResponses();
			if (!m_discardAvailableResponsesOnTimeout &&
				processedResponses != null && processedResponses.size() > 0)
			{
				//We are in non discard retrieved mode, but some responses got processed
				handleTimeOutException(processedResponses, m_queries.size());
			}
			else
			{
				throw new ConcurrentFareProcessCallException("concurrent time out", toe);
			}
		}
		finally
		{
			// Runs on every path, including the rethrown exceptions, so the sender is always
			// closed once opened.
			if (sender != null)
			{
				sender.close();
			}
		}
	}

	/**
	 * Defines if incomplete mode is allowed i.e. if TimeOutExceptions must immediately throw ConcurrentFareProcessCallExceptions
	 * or if they must keep going with the responses retrieved within the time frame allocated
	 * Default to true
	 */
	public void setDiscardAvailableResponsesOnTimeout(boolean discardAvailableResponsesOnTimeout)
	{
		this.m_discardAvailableResponsesOnTimeout = discardAvailableResponsesOnTimeout;
	}

	/**
	 * Wrapper for TimeOutExceptions processing
	 *
	 * @param successfulResponses list of responses that got processed before timeout
	 * @param nbOfRequests total number of requests sent to the receiver
	 */
	protected void handleTimeOutException(List successfulResponses, int nbOfRequests)
	{
		if (s_logger.isWarnEnabled())
		{
			s_logger.warn("TimeOutException occurred during request processing. " +
				"Retrieved " + successfulResponses.size() + " responses out of " + nbOfRequests + ". " +
				"Process will keep going nevertheless.");
		}
		// Appends rather than replaces. Together with the timeout path above, this is what
		// postProcessResponses then sees.
		m_responses.addAll(successfulResponses);
	}

	/**
	 * Post process all responses - discending from this class can override this method in order to enhance the
	 * responses as desired
	 */
	protected void postProcessResponses()
	{
		//base implementation does nothing
	}
}
