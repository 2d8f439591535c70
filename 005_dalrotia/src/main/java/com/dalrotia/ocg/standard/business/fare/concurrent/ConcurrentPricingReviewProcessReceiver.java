/*
 * Handles the receiving side of the pricing review call: for each ConcurrentFaringProcessRequest
 * it unwraps the PricingInput and SiteContext, runs ProcessFare.processPricingReview and packs the
 * result or the failure into a ConcurrentFaringResponse. The pre- and post-processing hooks only
 * log.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

public class ConcurrentPricingReviewProcessReceiver implements Receiver
{
	private static Logger s_logger = LoggerFactory.getLogger(ConcurrentPricingReviewProcessReceiver.class);

	public Response process(Request request)
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("process(Request request)");
		}

		ConcurrentFaringResponse concurrentFaringResponse = new ConcurrentFaringResponse();
		// A request of any other type throws ClassCastException here, outside the try, so the
		// error reaches the caller instead of being embedded in a response.
		ConcurrentFaringProcessRequest concurrentFaringProcessRequest = (ConcurrentFaringProcessRequest)request;
		ConcurrentPricingReviewRequest concurrentPricingReviewRequest =
			(ConcurrentPricingReviewRequest)concurrentFaringProcessRequest.getRequest();
		PricingInput pricingInput = concurrentPricingReviewRequest.getPricingInput();
		SiteContext siteContext = concurrentPricingReviewRequest.getSiteContext();
		ProcessFare processFare = new ProcessFare();
		// The request is attached before the call so that a failed response still carries it,
		// which lets ConcurrentPricingReviewProcessCall map the exception back to its
		// PricingInput.
		concurrentFaringResponse.setRequest(concurrentFaringProcessRequest);
		try
		{
			MiddlewarePricingResponse pricingResponse = processFare.processPricingReview(pricingInput, siteContext);
			concurrentFaringResponse.setResponse(pricingResponse);
		}
		catch (Exception e)
		{
			// Any Exception is stored in the response rather than thrown, so the failure travels
			// back as data and ends up in the caller's exception mapping; Errors still propagate.
			concurrentFaringResponse.setException(e);
		}

		return concurrentFaringResponse;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Receiver#postProcess()
	 */
	public void postProcess()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("postProcess()");
		}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Receiver#preProcess()
	 */
	public void preProcess()
	{
		if (s_logger.isInfoEnabled())
		{
			s_logger.info("preProcess()");
		}
	}
}
