/*
 * Holds pricing requests in insertion order up to a fixed limit, and isComplete reports when the
 * count reaches it. addRequest does not enforce the limit, so a caller must check isComplete
 * first.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * A group of {@link ProductPreference} requests, complete once it holds the maximum number of requests.
 * </p>
 */
public class RequestGrouping
{
	private byte m_maxNbOfRequests;
	private List m_requests;

	/**
	 * The byte limit caps the size at 127; a negative value makes the ArrayList constructor throw,
	 * and zero makes the grouping complete from the start.
	 */
	public RequestGrouping(final byte p_maxNbOfRequests)
	{
		m_maxNbOfRequests = p_maxNbOfRequests;
		m_requests = new ArrayList(p_maxNbOfRequests);
	}

	public boolean isEmpty()
	{
		if (m_requests == null)
		{
			return true;
		}
		return m_requests.isEmpty();
	}

	/**
	 * Uses >= so a grouping overfilled through addRequest still reports complete.
	 */
	public boolean isComplete()
	{
		if (m_requests == null)
		{
			return false;
		}
		return m_requests.size() >= m_maxNbOfRequests;
	}

	public void addRequest(final ProductPreference p_request)
	{
		if (m_requests == null)
		{
			m_requests = new ArrayList();
		}
		m_requests.add(p_request);
	}

	public ProductPreference getRequestAt(final int p_index)
	{
		if (m_requests == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (ProductPreference) m_requests.get(p_index);
	}

	public void clearElements()
	{
		if (m_requests != null)
		{
			m_requests.clear();
		}
	}

	/**
	 * Returns the live list's iterator, so adding a request while iterating makes its next call
	 * fail.
	 */
	public Iterator getRequestsIterator()
	{
		return m_requests.iterator();
	}

	public ProductPreference[] getRequestArray()
	{
		final int nbOfRequests = m_requests.size();
		final ProductPreference[] requestArray = new ProductPreference[nbOfRequests];

		for (int i = 0; i < nbOfRequests; i++)
		{
			requestArray[i] = (ProductPreference) m_requests.get(i);
		}
		return requestArray;
	}

}
