/*
 * Wraps one ConcurrentFaringRequest together with the destination name that the sender framework
 * reads through the Request interface; ConcurrentFaringProcessCall.addQuery builds one of these
 * per query, using the receiver name that the subclass supplies.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

class ConcurrentFaringProcessRequest implements Request
{
	protected String m_destination;

	ConcurrentFaringRequest m_request;

	public ConcurrentFaringProcessRequest(String destination, ConcurrentFaringRequest request)
	{
		m_destination = destination;
		m_request = request;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Request#getDestination()
	 */
	public String getDestination()
	{
		return this.m_destination;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Request#setDestination(java.lang.String)
	 */
	public void setDestination(String destination)
	{
		this.m_destination = destination;
	}

	/**
	 * Every request reports the same priority, 1, so none is favoured over another.
	 */
	public int getPriority()
	{
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Request#setRequest(java.io.Serializable)
	 */
	public void setRequest(Serializable request)
	{
		// Values of any other type are ignored without error, and the previously held request
		// stays in place.
		if (request instanceof ConcurrentFaringRequest)
		{
			this.m_request = (ConcurrentFaringRequest)request;
		}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.Request#getRequest()
	 */
	public Object getRequest()
	{
		return m_request;
	}
}
