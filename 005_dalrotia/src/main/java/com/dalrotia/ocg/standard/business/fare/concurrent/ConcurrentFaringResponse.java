/*
 * Result holder that a receiver returns for one request: either the payload or the caught
 * exception, plus the originating process request so that callers can map the outcome back to its
 * input.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

public class ConcurrentFaringResponse implements Response
{
	protected Object m_response = null;
	protected ConcurrentFaringProcessRequest m_request = null;
	protected Exception m_exception = null;

	public void setRequest(Request request)
	{
		// Other Request types are ignored, so getRequest then stays null and
		// ConcurrentPricingReviewProcessCall skips this response when building its mappings.
		if (request instanceof ConcurrentFaringProcessRequest)
		{
			this.m_request = (ConcurrentFaringProcessRequest)request;
		}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Response#setResponse(java.io.Serializable)
	 */
	public void setResponse(Serializable response)
	{
		m_response = response;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Response#getRequest()
	 */
	public Request getRequest()
	{
		return m_request;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Response#getResponse()
	 */
	public Object getResponse()
	{
		return m_response;
	}

	/**
	 * Exception setter
	 *
	 * @param e
	 */
	public void setException(Exception e)
	{
		m_exception = e;
	}

	/**
	 * Exception getter
	 *
	 * @return
	 */
	public Exception getException()
	{
		return m_exception;
	}
}
