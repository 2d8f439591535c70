/*
 * Runs a batch of pricing review queries through the base concurrent call and indexes the outcomes
 * by their PricingInput. addQuery wraps each input into a request addressed to
 * ConcurrentPricingReviewProcessReceiver. After executeQueries has run the sender,
 * postProcessResponses splits the collected responses into an exception map and a response map.
 * The accessors here read only those maps, so they are empty until executeQueries has completed.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.util.concurrent.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConcurrentPricingReviewProcessCall extends ConcurrentFaringProcessCall
{
	private static Logger s_logger = LoggerFactory.getLogger(ConcurrentPricingReviewProcessCall.class);

	/**
	 * Equals the fully qualified name of ConcurrentPricingReviewProcessReceiver and becomes the
	 * destination of every request built by addQuery.
	 */
	protected static final String CONCURRENT_PRICING_REVIEW_PROCESS_RECEIVER = "com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentPricingReviewProcessReceiver";

	/**
	 * Keys are the exceptions or MiddlewarePricingResponse objects themselves, and values are the
	 * PricingInput they came from; under HashMap key rules, equal keys collapse into one entry.
	 */
	protected Map m_exceptionToRequestMapping = new HashMap();
	protected Map m_responseToRequestMapping = new HashMap();

	/**
	 * Default constructor
	 */
	public ConcurrentPricingReviewProcessCall()
	{
	}

	/**
	 * Constructor to force the use of a concurrent process type other than
	 * the default one
	 */
	public ConcurrentPricingReviewProcessCall(String processType)
	{
		super(processType);
	}

	/**
	 * Add a query to be executed
	 *
	 * @param pricingInput
	 * @param siteContext
	 */
	public void addQuery(PricingInput pricingInput, SiteContext siteContext)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("addQuery(PricingInput pricingInput, SiteContext siteContext)");
		}
		addQuery(new ConcurrentPricingReviewRequest(pricingInput, new ConcurrentFareSiteContext(siteContext)));
	}

	/**
	 * Returns the list of last responses if any
	 *
	 * @return the response list (may be empty)
	 */
	public List getResponses()
	{
		// The order follows the HashMap, not the order in which queries were added.
		Set responseSet = m_responseToRequestMapping.keySet();
		List responseList = new ArrayList(responseSet.size());
		responseList.addAll(responseSet);
		return responseList;
	}

	/**
	 * Wrapper to get the exceptions from all the encountered response exceptions
	 * @return
	 */
	public Exception[] getExceptions()
	{
		// Unlike the base version, which scans m_responses, this returns only exceptions recorded
		// by updateRequestMappings.
		Set exceptionSet = m_exceptionToRequestMapping.keySet();
		return (Exception[])exceptionSet.toArray(new Exception[exceptionSet.size()]);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFaringProcessCall#getConcurrentProcessReciever()
	 */
	protected String getConcurrentProcessReciever()
	{
		return CONCURRENT_PRICING_REVIEW_PROCESS_RECEIVER;
	}

	public Map getExceptionToRequestMapping()
	{
		return m_exceptionToRequestMapping;
	}

	public Map getResponseToRequestMapping()
	{
		return m_responseToRequestMapping;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFaringProcessCall#postProcessResponses()
	 */
	protected void postProcessResponses()
	{
		// Runs after the sender has finished, including the keep-going timeout path where
		// m_responses holds only the responses gathered in time, so the maps then cover just that
		// subset.
		super.postProcessResponses();

		updateRequestMappings();
	}

	protected void updateRequestMappings()
	{
		Iterator concRespIter = m_responses.iterator();
		while (concRespIter.hasNext())
		{
			Response concurrentResponse = (Response)concRespIter.next();
			if (concurrentResponse instanceof ConcurrentFaringResponse)
			{
				ConcurrentFaringResponse concurrentFaringResponse = (ConcurrentFaringResponse)concurrentResponse;
				if (concurrentFaringResponse.getRequest() instanceof ConcurrentFaringProcessRequest)
				{
					ConcurrentFaringProcessRequest concurrentFaringProcessRequest =
						(ConcurrentFaringProcessRequest)concurrentFaringResponse.getRequest();
					// Assumes the wrapped payload is a ConcurrentPricingReviewRequest, which the
					// public addQuery creates; any other type throws ClassCastException here.
					PricingInput request =
						((ConcurrentPricingReviewRequest)concurrentFaringProcessRequest.getRequest()).getPricingInput();
					// An embedded exception takes precedence, and a response carrying neither an
					// exception nor a MiddlewarePricingResponse, such as a null payload, lands in
					// neither map. For example, three responses with one exception, one null
					// payload and one pricing response give one entry in each map.
					if (concurrentFaringResponse.getException() != null)
					{
						m_exceptionToRequestMapping.put(concurrentFaringResponse.getException(), request);
					}
					else if (concurrentFaringResponse.getResponse() instanceof MiddlewarePricingResponse)
					{
						m_responseToRequestMapping.put(concurrentFaringResponse.getResponse(), request);
					}
				}
			}
		}

		if (s_logger.isDebugEnabled())
		{
			s_logger.debug("Out of the " + m_responses.size() + " concurrent responses received, " +
				m_responseToRequestMapping.size() + " contained " +
				"functional faring responses whereas " + m_exceptionToRequestMapping.size() +
				" were returned with embedded exceptions.");
		}
	}
}
